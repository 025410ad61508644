/*
 * Shows quiz questions one at a time, from a category or from the bookmarked set, and lets the
 * user move through them with buttons, horizontal swipes or a jump dialog, reveal the answer and
 * toggle a bookmark. onActivityCreated reads the arguments, loads the list through QuestionsDAO
 * and binds the views. Every navigation path then changes selectedQuestion, the one index all
 * handlers share, and calls setSelectedQuoteText to redraw the question, answer, counter, bookmark
 * icon and end-of-list button states. Two default SharedPreferences flags decide whether a beep
 * plays on navigation and whether the answer shows without pressing the button.
 */
package com.brasazo.newkbcgame.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;
import com.brasazo.newkbcgame.handler.QuestionsDAO;

import java.util.List;

/**
 * Implements both listener interfaces so a single onClick and a single onTouch serve every
 * registered view, dispatching on the view id.
 */
public class FragmentSingleAnswareQuiz extends Fragment implements View.OnClickListener, View.OnTouchListener {

    public String TAG = FragmentSingleAnswareQuiz.class.getSimpleName();

    /**
     * The bundle must be non-null, because getBundleArguments and setQuestionList read from
     * getArguments() without checking it. It should carry "isBookmark" and, when that is false,
     * "cate_index".
     */
    public static FragmentSingleAnswareQuiz newInstance(Bundle bundle) {

        FragmentSingleAnswareQuiz fragment = new FragmentSingleAnswareQuiz();
        fragment.setArguments(bundle);
        return fragment;
    }

    private TextView txtQuestion, txtCount,txtAnsware;

    List<PlayQuizQuestion> questionsList;

    /**
     * Static, so it is shared by every instance, and each onActivityCreated overwrites it from the
     * preference.
     */
    public static boolean setSound = true;

    public ImageView btnPrev, btnNext;
    Animation in, out;
    private ImageView btnJump, btnBookmark;
    private Button btnshowanswer;

    private AdView mAdView;

    private boolean isBookMarkScreen = false;
    /**
     * Zero-based position into questionsList, kept between 0 and size - 1 by the next, previous,
     * jump and bookmark paths.
     */
    public int selectedQuestion = 0;

    /**
     * x1 is set on ACTION_DOWN and x3 on ACTION_UP; moveCount holds the horizontal distance
     * between them that decides a swipe.
     */
    private float x1=0, x2=0, x3=0, y1=0, y2=0, y3=0, moveCount;

    private RelativeLayout rl;

    public FragmentSingleAnswareQuiz() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_answer, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        // Order matters: isBookMarkScreen must be read before setQuestionList chooses its source,
        // and the list must be loaded before setViews draws the first question.
        getBundleArguments();
        setAnimation();
        setSound = getSoundStatus();
        setQuestionList();
        setViews(view);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.i(TAG,"Gk in Hindi Single Answer");
    }

    private void setViews(View view) {
        txtQuestion = (TextView) view.findViewById(R.id.txtQuote);
        txtQuestion.setOnTouchListener(this);
        txtCount = (TextView) view.findViewById(R.id.txtConunt);
        btnNext = (ImageView) view.findViewById(R.id.btn_next);
        btnPrev = (ImageView) view.findViewById(R.id.btn_prev);
        btnJump = (ImageView) view.findViewById(R.id.btn_jump);
        btnBookmark = (ImageView) view.findViewById(R.id.img_bookmark);
        btnshowanswer=(Button) view.findViewById(R.id.btnshowanswer);
        btnshowanswer.setOnClickListener(this);
        txtAnsware= (TextView) view.findViewById(R.id.txtAnsware);
        setSelectedQuoteText();
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        btnJump.setOnClickListener(this);
        btnBookmark.setOnClickListener(this);

        Log.i(TAG,"IS Bookmark Screen: " + isBookMarkScreen);
        if(isBookMarkScreen){
            btnBookmark.setImageResource(R.drawable.ic_bookmark_on);
        }
    }

    /**
     * Replaces questionsList with a fresh DAO query, so any in-memory bookmark flags are rebuilt
     * from the stored data.
     */
    private void setQuestionList(){
        Bundle bundle = getArguments();
        QuestionsDAO questionsDAO = new QuestionsDAO(getActivity());
        if(isBookMarkScreen) {
            questionsList = questionsDAO.getBookmarkQuestions();
        } else {
            // Bundle.getInt returns 0 when the key is absent, so a missing category id queries
            // category 0.
            int selectedItemID = bundle.getInt("cate_index");
            Log.i(HomeActivity.TAG,"IS Category ID: "+selectedItemID);
            questionsList = questionsDAO.getQuestionsByCategory(selectedItemID);
        }
    }

    /**
     * Returns the question text at the index, or a fallback message when the list is null, empty
     * or shorter than the index. The bookmark screen uses a different fallback.
     */
    private String getSelectedQuote(int selectedQuestion){
        Log.i(TAG,"Current Quesiton INdex: " + selectedQuestion + " QuestionList: "
                + (questionsList != null ? questionsList.size() : 0));
        String errorMessage = "एक भी सवाल नहीं है";
        if(isBookMarkScreen)
            errorMessage = "एक भी पसंदगी का सवाल नहीं है";
        if(questionsList != null && questionsList.size()>0){
            if(questionsList.size() > selectedQuestion){
                return questionsList.get(selectedQuestion).getQuestion();
            } else {
                return errorMessage;
            }
        } else {
            return errorMessage;
        }
    }

    /**
     * Returns -1 for an empty or null list. A non-empty list is indexed directly, so callers must
     * keep selectedQuestion in range.
     */
    private int getSelectedQuoteId(int selectedQuestion){
        if(questionsList != null && questionsList.size()>0){
            return questionsList.get(selectedQuestion).getQuestionID();
        } else {
            return -1;
        }
    }

    private boolean isQuoteBookMark(int selectedQuestion){
        if(questionsList != null && questionsList.size()>0){
            return questionsList.get(selectedQuestion).isBookmark();
        } else {
            return false;
        }
    }


    /**
     * Bundle.getBoolean returns false when the key is missing, which selects category mode.
     */
    private void getBundleArguments(){
        Bundle args = getArguments();
        isBookMarkScreen = args.getBoolean("isBookmark");
    }

    /**
     * Reads the navigation-sound preference and defaults to true when it was never set.
     */
    private boolean getSoundStatus(){
        android.content.SharedPreferences prfs = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        System.out.println("Sound: "+prfs.getBoolean("next_previous_sound", true));
        boolean sound = prfs.getBoolean("next_previous_sound", true);
        return sound;
    }

    /**
     * Two 1000 ms alpha animations, one fading in and one fading out, reused on every navigation.
     */
    private void setAnimation(){
        in = new AlphaAnimation(0.0f, 1.0f);
        in.setDuration(1000);
        out = new AlphaAnimation(1.0f, 0.0f);
        out.setDuration(1000);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        Log.v("click","");

        switch(v.getId()) {
            case R.id.btn_next:

                Log.v("Cick n next", "");
                setNextQuote();
                break;


            case R.id.btn_prev:
                setPrevQuote();
                break;

            case R.id.btnshowanswer:
                // Fills the answer view on demand. setSelectedQuoteText clears it again on the
                // next move unless direct-answer mode is on.
                if(questionsList!=null &&questionsList.size()>0 ) {
                    txtAnsware.setText(questionsList.get(selectedQuestion).getTrueAns());
                }
                break;

            case R.id.btn_jump:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final EditText editText = new EditText(getActivity());
                // DigitsKeyListener limits typing to digits, so parseInt fails only for empty text
                // or a number too large for an int.
                editText.setKeyListener(new DigitsKeyListener());
                builder.setView(editText);
                builder.setTitle(R.string.go_to).setMessage(R.string.enter_question_no)
                        .setPositiveButton("Go", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                int go;
                                try {
                                    go = Integer.parseInt(editText.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    // empty or out-of-range input
                                    return;
                                }
                                // Accepts 1-based numbers only. For example, with 50 questions, 50
                                // maps to index 49 and disables Next, while 0 or 51 is ignored.
                                if(go > 0 && go <= getQuoteListCount()){
                                    selectedQuestion = go - 1;
                                    // Both buttons are re-enabled first because
                                    // setSelectedQuoteText only ever disables them. Without this,
                                    // a button disabled at one end would stay off after a jump to
                                    // the middle.
                                    btnNext.setEnabled(true);
                                    btnPrev.setEnabled(true);
                                    setSelectedQuoteText();
                                    if(go == getQuoteListCount()){
                                        btnNext.setEnabled(false);
                                        btnPrev.setEnabled(true);
                                    }
                                    if(go == 1){
                                        btnPrev.setEnabled(false);
                                        btnNext.setEnabled(true);
                                    }
                                    Log.v(TAG, "===selectedQuestion====" + selectedQuestion);
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new CancelDialogListener())
                        .show();
                break;

            case R.id.img_bookmark:
                QuestionsDAO questionsDAO = new QuestionsDAO(getActivity());
                // Writes the flipped flag to the DAO first and changes the icon and in-memory flag
                // only if that write reports success. The icon follows the old state, so a
                // question that was bookmarked now shows the off icon.
                if(questionsDAO.updateBookmark(getSelectedQuoteId(selectedQuestion), !isQuoteBookMark(selectedQuestion))){
                    if(isQuoteBookMark(selectedQuestion)){
                        btnBookmark.setImageResource(R.drawable.ic_bookmark_off);
                    } else {
                        btnBookmark.setImageResource(R.drawable.ic_bookmark_on);
                    }
                    // Flips the cached PlayQuizQuestion flag so setBookMarkIcon and the next
                    // toggle agree with the stored value without reloading.
                    if(questionsList.size() > 0){
                        questionsList.get(selectedQuestion).setIsBookmark(!isQuoteBookMark(selectedQuestion));
                    }
                }
                // On the bookmark screen the list is reloaded from the DAO and the current
                // position, kept within the shorter list, is redrawn.
                if(isBookMarkScreen){
                    setQuestionList();
                    // Clamps the index into the reloaded list. For example, with index 4 and a
                    // list that shrank to 4 items, min(4, 3) gives 3. With an empty list, max(0,
                    // -1) gives 0.
                    selectedQuestion = Math.max(0, Math.min(selectedQuestion, getQuoteListCount() - 1));
                    setSelectedQuoteText();
                }
                break;
            default:
        }
    }


    private void setNextQuote() {

        // A new MediaPlayer is created for each press and released by its completion listener. The
        // beep plays even when the index cannot advance.
        if (setSound == true) {
            MediaPlayer mediaPlayer;
            mediaPlayer = MediaPlayer.create(getActivity().getBaseContext(), R.raw.beep1);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new NextSoundCompletionListener());
        }

        if( selectedQuestion >= 1 && selectedQuestion%20==0) {
            Log.i(TAG, "Ads Going to display");
            Log.i(TAG, "Ads load success fully");
        }

        Log.v(TAG, "===selectedQuestion====" + selectedQuestion);
        Log.v(TAG, "===getQuoteListCount()====" + getQuoteListCount());
        // Advances only while a later question exists: with 10 questions, index 9 stays put.
        // Disabling Next at the end is left to setSelectedQuoteText.
        if(selectedQuestion + 1 < getQuoteListCount()) {

            selectedQuestion+=1;
            setSelectedQuoteText();
            btnPrev.setEnabled(true);

            // View.startAnimation replaces any running animation, so the second call supersedes
            // the first and the fade-in is what runs.
            txtQuestion.startAnimation(out);
            txtQuestion.startAnimation(in);

            txtAnsware.startAnimation(out);
            txtAnsware.startAnimation(in);

        }
    }

    /**
     * Chooses the bookmark drawable from the cached flag of the current question. An empty list
     * gives false and shows the off icon.
     */
    private void setBookMarkIcon(){
        if(isQuoteBookMark(selectedQuestion)){
            btnBookmark.setImageResource(R.drawable.ic_bookmark_on);
        } else {
            btnBookmark.setImageResource(R.drawable.ic_bookmark_off);
        }
    }

    /**
     * Moves to the previous quote
     */
    private void setPrevQuote() {

        if (setSound == true) {
            MediaPlayer mediaPlayer;
            mediaPlayer = MediaPlayer.create(getActivity().getBaseContext(), R.raw.beep1);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new PrevSoundCompletionListener());
        }

        Log.v(TAG, "===selectedQuestion====" + selectedQuestion);
        Log.v(TAG, "===getQuoteListCount()====" + getQuoteListCount());
        // Moves back only when the index is at least 1. Disabling Prev at the start is handled by
        // setSelectedQuoteText.
        if(selectedQuestion - 1 > -1) {
            selectedQuestion-=1;
            setSelectedQuoteText();
            btnNext.setEnabled(true);

            txtQuestion.startAnimation(out);
            txtQuestion.startAnimation(in);

            txtAnsware.startAnimation(out);
            txtAnsware.startAnimation(in);


        }
    }


    /**
     * Sets the selected quote text
     * to the {@link TextView}
     */

    public void setSelectedQuoteText() {
        txtQuestion.setText(getSelectedQuote(selectedQuestion));
        // When direct-answer mode is off, the answer from the previous question is cleared so it
        // does not show beside the new one.
        if(!IsDirectAnswerShow()){
            txtAnsware.setText("");
        }else{
            if(questionsList!=null &&questionsList.size()>0 ) {
                txtAnsware.setText(questionsList.get(selectedQuestion).getTrueAns());
            }
        }

        // An empty or null list hides the counter instead of showing "1 of 0".
        if(questionsList == null || questionsList.size()<=0){
            txtCount.setVisibility(View.INVISIBLE);
        } else {
            txtCount.setText((selectedQuestion+1) + " of " + getQuoteListCount());
        }
        setBookMarkIcon();
        // These checks only disable buttons. Re-enabling is done by the callers when they move
        // away from an end. With an empty list, count - 1 is -1, so Next stays enabled.
        if(selectedQuestion < 1)
            btnPrev.setEnabled(false);
        if(selectedQuestion==(getQuoteListCount()-1))
            btnNext.setEnabled(false);
    }

    /**
     * Returns the total quote List count
     *
     * @return {@link Integer}
     */
    public int getQuoteListCount() {
        // A null list counts as 0, which keeps the bounds checks in navigation and the jump dialog
        // false.
        if(questionsList != null){
            return questionsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for the question view consumes ACTION_DOWN, which the framework requires
        // before it delivers the later MOVE and UP events that touchChangeQuote measures.
        int viewId = v.getId();

        switch (viewId) {
            case R.id.txtQuote:
                touchChangeQuote(v,event);
                return true;
        }

        return false;
    }

    public boolean touchChangeQuote(View v,MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                x3 = event.getX();
                y3 = event.getY();
                // swipe to the left shows the next quote
                if (x1 > x3) {
                    // A swipe must cover more than 150 pixels. For example, down at x=400 and up
                    // at x=200 gives 200 and moves forward. The second check then computes -200
                    // and does nothing, so at most one direction fires.
                    moveCount = x1 - x3;
                    if (moveCount > 150)
                        setNextQuote();
                }
                // swipe to the right shows the previous quote
                moveCount = x3 - x1;
                if (moveCount > 150)
                    setPrevQuote();
                break;

            case MotionEvent.ACTION_MOVE:
                x2 = event.getX();
                y2 = event.getY();
                break;
        }

        return false;
    }


    /**
     * Listener class for the
     * MediaPlayer when a track is complete
     */
    class NextSoundCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Releases the per-press player once the beep ends, so each MediaPlayer created in
            // setNextQuote or setPrevQuote frees its resources.
            mp.release();
        }
    }

    class PrevSoundCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    }

    class CancelDialogListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int sumthin) {
            dialog.cancel();
        }
    }


    /**
     * Reads the direct-answer preference on every redraw and defaults to false, so answers stay
     * hidden until the button is pressed.
     */
    private boolean IsDirectAnswerShow(){
        android.content.SharedPreferences prfs = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        return prfs.getBoolean("is_direct_answer_show",false);
    }
}
