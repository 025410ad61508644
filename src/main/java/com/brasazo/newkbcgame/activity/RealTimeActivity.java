/*
 * Runs a timed ten-question quiz round inside a fragment. It starts from a menu of three buttons
 * that bounce into view one after another. Tapping a menu button plays a shared zoom animation,
 * and onAnimationEnd routes to the wait screen or to startQuickGame according to buttonIndex. A
 * waiting-room result of RESULT_OK calls startGame, which loads questions from QuestionsDAO and
 * starts a one-second Handler tick counting down mSecondsLeft. Answer taps compare option text
 * with the true answer and advance mQuestionIndex. When the timer hits zero, updateScoreDisplay
 * shows the next question, or ends the round once the index passes NO_OF_QUESTION_ON_GAME.
 * resetGameVars must run before startGame, because it creates questionsDao, picks
 * mQuestionStartIndex and binds timer_progress.
 */
package com.brasazo.newkbcgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.application.MainApplication;
import com.brasazo.newkbcgame.beans.PlayQuizLevel;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;
import com.brasazo.newkbcgame.beans.RealTimeGameData;
import com.brasazo.newkbcgame.handler.QuestionsDAO;
import com.google.android.gms.games.WaitingRoomActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RealTimeActivity extends Fragment implements View.OnClickListener, Animation.AnimationListener {

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    static final int RC_SELECT_PLAYERS = 10000;
    static final int RC_INVITATION_INBOX = 10001;
    static final int RC_WAITING_ROOM = 10002;
    /**
     * Tag which menu button started animZoomInOut, so onAnimationEnd knows what to do once the
     * zoom finishes.
     */
    public static final int BUTTON_INDEX_1 = 1;
    public static final int BUTTON_INDEX_2 = 2;
    public static final int BUTTON_INDEX_3 = 3;
    /**
     * When non-null, leaveRoom clears it and shows the wait screen instead of the main screen.
     */
    String mRoomId = null;
    /**
     * Written in onClick right after the zoom animation starts; read later in onAnimationEnd,
     * which fires after the click handler has returned.
     */
    int buttonIndex = BUTTON_INDEX_1;
    /**
     * One handler per menu button, each posting that button's reveal task in switchToMainScreen.
     */
    final Handler handler1 = new Handler();
    final Handler handler2 = new Handler();
    final Handler handler3 = new Handler();
    /**
     * Overwritten by each reveal task, so it holds the handle of the most recent bounce animation.
     */
    public YoYo.YoYoString rope;
    private Context context;
    /**
     * Read once from the fragment arguments; when true, onCreateView skips showing the main
     * screen.
     */
    boolean isOnlinePlay = false;
    // Are we playing in multiplayer mode?
    boolean mMultiplayer = false;

    // Local convenience pointers
    public View rootView;

    // My participant ID in the currently active game
    String mMyId = null;
    // If non-null, this is the id of the invitation we received
    String mIncomingInvitationId = null;
    // Current state of the game:
    int mScore = 0; // user's current score

    // Animation Instance
    Animation animZoomInOut;
    /**
     * First question offset passed to the DAO; resetGameVars(false) sets it to a random value
     * between 1 and the level's question count.
     */
    int mQuestionStartIndex = 1;
    /**
     * Zero-based position in level's question list; scoreOnePoint raises it after every answer,
     * right or wrong.
     */
    int mQuestionIndex = 0;
    Map<String, Integer> mParticipantScore = new HashMap<String, Integer>();
    Map<String, Integer> mParticipantScoreQuestionIndex = new HashMap<String, Integer>();
    Map<String, Integer> mQuestionIndexMap = new HashMap<String, Integer>();
    Set<String> mFinishedParticipants = new HashSet<String>();

    /**
     * Blink effect for answered buttons: alpha 1 to 0 over 500 ms, reversing forever until
     * gameTick clears it.
     */
    private Animation animation;
    /**
     * Set true on the home button and in onStop; cleared before any new room or game starts.
     */
    boolean isRoomLeave = false;
    /**
     * Questions for the current round; null before startGame, after play-again and after a
     * home-button broadcast, and showQuestion is skipped while it is null.
     */
    private PlayQuizLevel level;
    /**
     * Countdown ring; bound in resetGameVars with max GAME_DURATION and updated every tick.
     */
    DonutProgress timer_progress;
    public int[] time_frame_1;

    /**
     * Every view given this fragment as click listener, in onCreateView and again in startGame;
     * each id must exist in the layout or findViewById returns null.
     */
    final static int[] CLICKABLES = {R.id.button_accept_popup_invitation,
            R.id.button_invite_players, R.id.button_quick_game,
            R.id.button_see_invitations, R.id.btnOpt1, R.id.btnOpt2,
            R.id.btnOpt3, R.id.btnOpt4, R.id.button_game_over_play_again,
            R.id.button_game_over_btn_home};
    /**
     * Screens toggled by switchToScreen; screen_game_over also hosts the question UI, since
     * startGame switches to it, and the invitation popup is handled separately.
     */
    final static int[] SCREENS = {R.id.screen_game_over, R.id.screen_main,
            R.id.screen_wait, R.id.screen_game_over};
    /**
     * Logs under MainApplication's simple name rather than this class's.
     */
    public static String TAG = MainApplication.class.getSimpleName();

    /**
     * Returns a uniform int in [min, max] inclusive: nextInt(max - min + 1) gives 0..max-min, then
     * min is added; randInt(0, 7) draws from nextInt(8), so 0 to 7. max must be at least min,
     * because Random.nextInt throws IllegalArgumentException for a bound of zero or less.
     */
    public static int randInt(int min, int max) {
        Log.i(TAG, "User LEvel : " + max);
        Random rand = new Random();

        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Implemented by the host: getUserLevel selects both the question count and the question set
     * used by resetGameVars and startGame.
     */
    public interface Listener {
        public int getUserLevel();

        void displyHomeScreen();
    }

    Listener mListener = null;
    /**
     * Created by startGame; the play-again and game-end paths call removeCallbacks on it, so they
     * rely on startGame having run first.
     */
    Handler gameHandler;
    Runnable gameTickRunnable;

    /**
     * Only animZoomInOut has this fragment as listener, and the identity check keeps other
     * animations from triggering navigation. The first two buttons both go to the wait screen, and
     * the quick-game button goes straight to startQuickGame.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        switch (buttonIndex) {
            case BUTTON_INDEX_1:
                if (anim == animZoomInOut) {
                    isRoomLeave = false;
                    switchToScreen(R.id.screen_wait);
                }
                break;
            case BUTTON_INDEX_2:
                if (anim == animZoomInOut) {
                    isRoomLeave = false;
                    switchToScreen(R.id.screen_wait);
                }
                break;
            case BUTTON_INDEX_3:
                if (anim == animZoomInOut) {
                    isRoomLeave = false;
                    startQuickGame();
                }
                break;
        }

    }

    /**
     * Only logs; nothing else here depends on it.
     */
    public void onConnected(Bundle arg0) {

        Log.i(TAG, "Connect;;;;;;;");

    }

    public void onConnectionSuspended(int i) {
    }

    /**
     * Screen last shown by switchToScreen, -1 before the first switch; updateScoreDisplay reads it
     * to decide whether to broadcast, and onInvitationRemoved redraws it.
     */
    int mCurScreen = -1;

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() must be non-null, as newInstance arranges; a missing "is_request_online"
        // key reads as false.
        View view = inflater.inflate(R.layout.fragment_real_time_play_quiz, container, false);
        context = getActivity();
        rootView = view;

        isOnlinePlay = getArguments().getBoolean("is_request_online");
        animZoomInOut = AnimationUtils.loadAnimation(getActivity(), R.anim.my_btn_animation);

        animZoomInOut.setAnimationListener(this);


        // An AlphaAnimation from 1 to 0 with REVERSE and INFINITE repeats blinks the answered
        // button until clearAnimation is called in gameTick.
        animation = new AlphaAnimation(1, 0); // Change alpha from fully
        // visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator()); // do not alter
        // animation
        // rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        animation.setRepeatMode(Animation.REVERSE);
        isRoomLeave = false;

        // Drawn from 0 to 7 and only logged.
        int index = randInt(0, 7);

        // Loaded from resources here; the rest of this class does not read it.
        time_frame_1 = getActivity().getApplicationContext().getResources()
                .getIntArray(R.array.time_frame_1);
        Log.i(TAG, "Index: " + index);

        // set click listeners
        for (int id : CLICKABLES) {
            view.findViewById(id).setOnClickListener(this);
        }

        // show the main screen unless an online game was requested
        if (!isOnlinePlay) {
            switchToMainScreen();
        }

        return view;

    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Menu buttons only start the zoom animation and record buttonIndex, and the real action waits
     * for onAnimationEnd. The four option buttons lock all options so a second tap cannot score
     * twice for one question, then check the tapped option against the true answer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_accept_popup_invitation:
                isRoomLeave = false;
                // user wants to accept the invitation shown on the invitation
                // popup
                acceptInviteToRoom(mIncomingInvitationId);
                // Cleared after accepting so switchToScreen stops showing the invitation popup.
                mIncomingInvitationId = null;
                break;
            case R.id.button_invite_players:
                rootView.findViewById(R.id.button_invite_players).startAnimation(animZoomInOut);
                buttonIndex = BUTTON_INDEX_1;
                break;
            case R.id.button_see_invitations:
                rootView.findViewById(R.id.button_see_invitations).startAnimation(animZoomInOut);
                buttonIndex = BUTTON_INDEX_2;
                break;
            case R.id.button_quick_game:
                rootView.findViewById(R.id.button_quick_game).startAnimation(animZoomInOut);
                buttonIndex = BUTTON_INDEX_3;
                break;
            // Unlike the other three options, this case locks the buttons only when a question
            // remains at mQuestionIndex.
            case R.id.btnOpt1:
                Log.i(TAG, "Button Click: " + level.getQuestion().size());
                if (level.getQuestion().size() > mQuestionIndex) {
                    rootView.findViewById(R.id.btnOpt1).setClickable(false);
                    rootView.findViewById(R.id.btnOpt2).setClickable(false);
                    rootView.findViewById(R.id.btnOpt3).setClickable(false);
                    rootView.findViewById(R.id.btnOpt4).setClickable(false);
                    Log.i(TAG,
                            "Button Click: "
                                    + level.getQuestion()
                                    .get(mQuestionIndex).getOptions().get(0)
                                    .equalsIgnoreCase(level.getQuestion()
                                            .get(mQuestionIndex).getTrueAns()));
                    // Option 0 of the current question is compared case-insensitively with
                    // getTrueAns; v is the tapped button, and findViewById on a view returns the
                    // view itself when its id matches.
                    if (level.getQuestion().get(mQuestionIndex).getOptions()
                            .get(0)
                            .equalsIgnoreCase(level.getQuestion()
                                    .get(mQuestionIndex).getTrueAns())) {
                        scoreOnePoint(true);
                        v.findViewById(R.id.btnOpt1).setBackgroundResource(R.color.green);
                        v.findViewById(R.id.btnOpt1).startAnimation(animation);
                    } else {
                        v.findViewById(R.id.btnOpt1).setBackgroundResource(R.color.red);
                        v.findViewById(R.id.btnOpt1).startAnimation(animation);
                        // wrongeQuestion must run before scoreOnePoint, because it reads the
                        // question at mQuestionIndex; after the increment it would check the next
                        // question's answer.
                        wrongeQuestion();

                        scoreOnePoint(false);
                    }
                }
                break;
            case R.id.btnOpt2:
                rootView.findViewById(R.id.btnOpt1).setClickable(false);
                rootView.findViewById(R.id.btnOpt2).setClickable(false);
                rootView.findViewById(R.id.btnOpt3).setClickable(false);
                rootView.findViewById(R.id.btnOpt4).setClickable(false);
                if (level.getQuestion().size() > mQuestionIndex) {
                    if (level.getQuestion().get(mQuestionIndex).getOptions()
                            .get(1)
                            .equalsIgnoreCase(level.getQuestion()
                                    .get(mQuestionIndex).getTrueAns())) {
                        scoreOnePoint(true);
                        v.findViewById(R.id.btnOpt2).setBackgroundResource(R.color.green);
                        v.findViewById(R.id.btnOpt2).startAnimation(animation);
                    } else {
                        v.findViewById(R.id.btnOpt2).setBackgroundResource(R.color.red);
                        v.findViewById(R.id.btnOpt2).startAnimation(animation);
                        wrongeQuestion();
                        scoreOnePoint(false);
                    }
                }
                break;
            case R.id.btnOpt3:
                rootView.findViewById(R.id.btnOpt1).setClickable(false);
                rootView.findViewById(R.id.btnOpt2).setClickable(false);
                rootView.findViewById(R.id.btnOpt3).setClickable(false);
                rootView.findViewById(R.id.btnOpt4).setClickable(false);
                if (level.getQuestion().size() > mQuestionIndex) {
                    if (level.getQuestion().get(mQuestionIndex).getOptions()
                            .get(2)
                            .equalsIgnoreCase(level.getQuestion()
                                    .get(mQuestionIndex).getTrueAns())) {
                        scoreOnePoint(true);
                        v.findViewById(R.id.btnOpt3).setBackgroundResource(R.color.green);
                        v.findViewById(R.id.btnOpt3).startAnimation(animation);

                    } else {
                        v.findViewById(R.id.btnOpt3).setBackgroundResource(R.color.red);
                        v.findViewById(R.id.btnOpt3).startAnimation(animation);

                        wrongeQuestion();

                        scoreOnePoint(false);
                    }
                }
                break;
            case R.id.btnOpt4:
                rootView.findViewById(R.id.btnOpt1).setClickable(false);
                rootView.findViewById(R.id.btnOpt2).setClickable(false);
                rootView.findViewById(R.id.btnOpt3).setClickable(false);
                rootView.findViewById(R.id.btnOpt4).setClickable(false);

                if (level.getQuestion().size() > mQuestionIndex) {
                    if (level.getQuestion().get(mQuestionIndex).getOptions()
                            .get(3)
                            .equalsIgnoreCase(level.getQuestion()
                                    .get(mQuestionIndex).getTrueAns())) {
                        scoreOnePoint(true);
                        v.findViewById(R.id.btnOpt4).setBackgroundResource(R.color.green);
                        v.findViewById(R.id.btnOpt4).startAnimation(animation);

                    } else {
                        v.findViewById(R.id.btnOpt4).setBackgroundResource(R.color.red);
                        v.findViewById(R.id.btnOpt4).startAnimation(animation);

                        wrongeQuestion();

                        scoreOnePoint(false);
                    }
                }
                break;
            // Stops the old tick before startGame posts a new one, so two countdowns never run
            // together. mQuestionStartIndex set to 0 is replaced at once by the random draw in
            // resetGameVars(false).
            case R.id.button_game_over_play_again:
                mQuestionStartIndex = 0;
                mQuestionIndex = 0;
                mParticipantScore.clear();
                mParticipantScoreQuestionIndex.clear();
                mQuestionIndexMap.clear();

                gameHandler.removeCallbacks(gameTickRunnable);
                resetGameVars(false);
                // Clearing level before broadcastScore and startGame makes startGame load a fresh
                // question set.
                level = null;

                broadcastScore(false, true, false);
                startGame();
                updateScoreDisplay();
                updatePeerScoresDisplay();

                break;

            // The home broadcast with isHomeButtonPress re-enables the options, nulls level and
            // resets mQuestionIndex when in multiplayer. leaveRoom then sets mSecondsLeft to 0,
            // which ends the tick loop.
            case R.id.button_game_over_btn_home:
                broadcastScore(true, false, true);

                Log.d(TAG, "**** got onStop");
                isRoomLeave = true;
                // if we're in a room, leave it.
                leaveRoom();

                // stop trying to keep the screen on
                stopKeepingScreenOn();
                switchToScreen(R.id.screen_main);

                break;
        }

    }

    /**
     * Highlights in blinking green every option button whose label equals the true answer,
     * ignoring case. It compares the button text rather than the options list, so it relies on
     * showQuestion having put the current question's options on the buttons.
     */
    private void wrongeQuestion() {

        if (((TextView) rootView.findViewById(R.id.btnOpt1)).getText()
                .toString()
                .equalsIgnoreCase(level.getQuestion().get(mQuestionIndex).getTrueAns())) {
            rootView.findViewById(R.id.btnOpt1).setBackgroundResource(R.color.green);
            rootView.findViewById(R.id.btnOpt1).startAnimation(animation);

        }
        if (((TextView) rootView.findViewById(R.id.btnOpt2)).getText()
                .toString()
                .equalsIgnoreCase(level.getQuestion().get(mQuestionIndex).getTrueAns())) {
            rootView.findViewById(R.id.btnOpt2).setBackgroundResource(R.color.green);
            rootView.findViewById(R.id.btnOpt2).startAnimation(animation);

        }
        if (((TextView) rootView.findViewById(R.id.btnOpt3)).getText()
                .toString()
                .equalsIgnoreCase(level.getQuestion().get(mQuestionIndex).getTrueAns())) {
            rootView.findViewById(R.id.btnOpt3).setBackgroundResource(R.color.green);
            rootView.findViewById(R.id.btnOpt3).startAnimation(animation);

        }
        if (((TextView) rootView.findViewById(R.id.btnOpt4)).getText()
                .toString()
                .equalsIgnoreCase(level.getQuestion().get(mQuestionIndex).getTrueAns())) {
            rootView.findViewById(R.id.btnOpt4).setBackgroundResource(R.color.green);
            rootView.findViewById(R.id.btnOpt4).startAnimation(animation);

        }

    }

    /**
     * Shows the wait screen, keeps the display awake and draws a new question offset before
     * opening the waiting room. The game itself starts only when RC_WAITING_ROOM returns
     * RESULT_OK.
     */
    public void startQuickGame() {
        switchToScreen(R.id.screen_wait);
        keepScreenOn();
        resetGameVars(false);

        rootView.findViewById(R.id.btnOpt1).setClickable(true);
        rootView.findViewById(R.id.btnOpt2).setClickable(true);
        rootView.findViewById(R.id.btnOpt3).setClickable(true);
        rootView.findViewById(R.id.btnOpt4).setClickable(true);
        // The waiting room stand-in (stubs/) answers for Play Games' real-time room.
        startActivityForResult(new Intent(getActivity(), WaitingRoomActivity.class), RC_WAITING_ROOM);
    }

    /**
     * Any other response from the waiting room leaves the room and returns to the main screen.
     * Request codes not listed fall through with no action.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        switch (requestCode) {
            case RC_SELECT_PLAYERS:
                handleSelectPlayersResult(responseCode, intent);
                break;
            case RC_INVITATION_INBOX:
                handleInvitationInboxResult(responseCode, intent);
                break;
            case RC_WAITING_ROOM:
                if (responseCode == Activity.RESULT_OK) {
                    Log.d(TAG, "Starting game (waiting room returned OK).");
                    startGame();
                } else {
                    leaveRoom();
                }
                break;
            case RC_SIGN_IN:
                Log.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
                        + responseCode + ", intent=" + intent);
                // After a sign-in result, both sign-in flags go back to false so a later attempt
                // starts from a clean state.
                mSignInClicked = false;
                mResolvingConnectionFailure = false;
                break;
        }
        super.onActivityResult(requestCode, responseCode, intent);
    }

    public void updatePeerScoresDisplay() {

    }

    QuestionsDAO questionsDao;

    /**
     * Resets the countdown to GAME_DURATION, the score and the question index, and empties the
     * current level's question list in place. Unless isHomePress is set, it picks a new start
     * offset; example: with 50 questions at the user's level, randInt(1, 50) yields 1 to 50. The
     * count must be at least 1 or randInt throws. questionsDao is created lazily here, which
     * startGame needs.
     */
    public void resetGameVars(boolean isHomePress) {
        mSecondsLeft = GAME_DURATION;// 10
        mScore = 0;

        mQuestionIndex = 0;

        mParticipantScore.clear();
        mFinishedParticipants.clear();
        if (level != null && level.getQuestion() != null) {
            level.getQuestion().clear();
        }
        if (!isHomePress) {
            if (questionsDao == null) {
                questionsDao = new QuestionsDAO(context);
            }
            mQuestionStartIndex = randInt(1,
                    questionsDao.getTotalQuestionByUserLevel(mListener.getUserLevel()));
            Log.i(TAG, "QuestionID Generate : " + mQuestionStartIndex);
        }

        timer_progress = (DonutProgress) rootView
                .findViewById(R.id.timer_progress);
        // The max matches the seconds in mSecondsLeft, so the ring shows the fraction of time
        // left.
        timer_progress.setMax(GAME_DURATION);// 10

        rootView.findViewById(R.id.btnOpt1).setClickable(true);
        rootView.findViewById(R.id.btnOpt2).setClickable(true);
        rootView.findViewById(R.id.btnOpt3).setClickable(true);
        rootView.findViewById(R.id.btnOpt4).setClickable(true);

        // The font is loaded from assets on every reset and applied to the two game-over texts.
        Typeface olivier_font = Typeface.createFromAsset(getActivity()
                .getBaseContext().getAssets(), "olivier_demo.ttf");
        ((TextView) rootView.findViewById(R.id.txt_screen_over_congratulation))
                .setTypeface(olivier_font);
        ((TextView) rootView.findViewById(R.id.txt_screen_over_win))
                .setTypeface(olivier_font);

    }

    /**
     * Loads NO_OF_QUESTION_ON_GAME + 1 = 10 questions from mQuestionStartIndex, shows the first
     * through updateScoreDisplay and switches to screen_game_over, where the question UI lives.
     * The first tick comes one second later on a new Handler. questionsDao must already exist from
     * resetGameVars.
     */
    public void startGame() {
        // Set before broadcastScore, which does nothing while mMultiplayer is false.
        mMultiplayer = true;
        level = questionsDao.getQuestionsByUserLevel(mListener.getUserLevel(), mQuestionStartIndex, NO_OF_QUESTION_ON_GAME + 1);
        updateScoreDisplay();

        broadcastScore(false, false, false);
        switchToScreen(R.id.screen_game_over);
        for (int id : CLICKABLES) {
            rootView.findViewById(id).setOnClickListener(this);
            rootView.findViewById(id).setClickable(true);

        }
        gameHandler = new Handler();

        gameTickRunnable = new GameTickTask();
        gameHandler.postDelayed(gameTickRunnable, 1000);
    }

    /**
     * Starts at -1 until resetGameVars sets GAME_DURATION; a value of 0, as leaveRoom sets, stops
     * the tick loop.
     */
    int mSecondsLeft = -1; // seconds left on the question timer

    final static int GAME_DURATION = 10; // timer length per question, seconds.
    /**
     * The round ends once mQuestionIndex exceeds 9, that is after ten answers, matching the ten
     * questions startGame loads.
     */
    final static int NO_OF_QUESTION_ON_GAME = 9;


    /**
     * Reschedules itself every 1000 ms only while mSecondsLeft is positive at entry. gameTick
     * refills the timer to GAME_DURATION when it reaches zero, so the loop continues until
     * leaveRoom zeroes it or removeCallbacks cancels it.
     */
    class GameTickTask implements Runnable {
        @Override
        public void run() {
            if (mSecondsLeft > 0) {
                gameTick();
                gameHandler.postDelayed(this, 1000);
            }
        }
    }

    // Game tick -- update countdown, check if time ran out.
    public void gameTick() {
        // The guard keeps the count from dropping below zero.
        if (mSecondsLeft > 0)
            --mSecondsLeft;

        // Ring color by seconds left: 0 to 2 red, 3 to 5 orange, 6 and above green; e.g. 4 gives
        // orange and 2 gives red.
        if (mSecondsLeft < 3) {
            timer_progress.setFinishedStrokeColor(getResources().getColor(
                    R.color.red));
        } else if (mSecondsLeft >= 3 && mSecondsLeft <= 5) {
            timer_progress.setFinishedStrokeColor(getResources().getColor(
                    R.color.orange));
        } else {
            timer_progress.setFinishedStrokeColor(getResources().getColor(
                    R.color.green));
        }

        timer_progress.setProgress(mSecondsLeft);
        timer_progress.setPrefixText("");
        timer_progress.setSuffixText("");

        // When time runs out, the buttons are unlocked and restored to the default background, and
        // the blink stops. updateScoreDisplay then shows the question at mQuestionIndex, which has
        // already moved on if the player answered; with no answer the same question stays.
        if (mSecondsLeft <= 0) {
            // time is up: restart the timer and reset the option buttons
            mSecondsLeft = GAME_DURATION;
            rootView.findViewById(R.id.btnOpt1).setClickable(true);
            rootView.findViewById(R.id.btnOpt2).setClickable(true);
            rootView.findViewById(R.id.btnOpt3).setClickable(true);
            rootView.findViewById(R.id.btnOpt4).setClickable(true);

            updateScoreDisplay();
            updatePeerScoresDisplay();

            rootView.findViewById(R.id.btnOpt1).setBackgroundResource(R.color.toolbar_background_color);
            rootView.findViewById(R.id.btnOpt2).setBackgroundResource(R.color.toolbar_background_color);
            rootView.findViewById(R.id.btnOpt3).setBackgroundResource(R.color.toolbar_background_color);
            rootView.findViewById(R.id.btnOpt4).setBackgroundResource(R.color.toolbar_background_color);


            rootView.findViewById(R.id.btnOpt1).clearAnimation();
            rootView.findViewById(R.id.btnOpt2).clearAnimation();
            rootView.findViewById(R.id.btnOpt3).clearAnimation();
            rootView.findViewById(R.id.btnOpt4).clearAnimation();

        }
    }

    // advances to the next question, adding a point if the answer was right
    public void scoreOnePoint(boolean isScore) {
        // Moves to the next question whether or not the answer was right; the new question appears
        // only when the timer next reaches zero.
        if (isScore) {
            ++mScore;
        }
        ++mQuestionIndex;
    }

    /**
     * One object reused for every broadcast; each call overwrites all six fields.
     */
    RealTimeGameData tempRealTime = new RealTimeGameData();

    /**
     * Does nothing unless mMultiplayer is true. Each flag is encoded as one of two fixed byte
     * values, and the score is cast to a byte, so values above 127 wrap. The fields go to an
     * ObjectOutputStream in a fixed order (byte, byte, int, int, byte, byte), which any reader
     * must follow.
     */
    public void broadcastScore(boolean finalScore, boolean restartGame,
                        boolean isHomeButtonPress) {

        if (mMultiplayer) {

            tempRealTime.setIsFinalScore((byte) (finalScore == true ? 70
                    : 85));
            tempRealTime.setmScore((byte) mScore);
            tempRealTime.setmQuestionStartIndex(mQuestionStartIndex);
            tempRealTime.setmQuestionIndex(mQuestionIndex);
            tempRealTime.setIsRestartGame((byte) (restartGame == true ? 82
                    : 78));
            tempRealTime.setIsHomeButtonPress((byte) (isHomeButtonPress == true ? 89
                    : 78));

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream os = new ObjectOutputStream(bos);
                os.writeByte(tempRealTime.getIsFinalScore());
                os.writeByte(tempRealTime.getmScore());
                os.writeInt(tempRealTime.getmQuestionStartIndex());
                os.writeInt(tempRealTime.getmQuestionIndex());
                os.writeByte(tempRealTime.getIsRestartGame());
                os.writeByte(tempRealTime.getIsHomeButtonPress());

                // Closing the object stream flushes its buffered data into bos; a write failure is
                // only logged.
                os.close();
                bos.close();
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }

            // A home press unlocks the options and drops the loaded questions.
            if (isHomeButtonPress) {
                rootView.findViewById(R.id.btnOpt1).setClickable(true);
                rootView.findViewById(R.id.btnOpt2).setClickable(true);
                rootView.findViewById(R.id.btnOpt3).setClickable(true);
                rootView.findViewById(R.id.btnOpt4).setClickable(true);
                level = null;
            }
            // A final broadcast resets the index, so a following updateScoreDisplay does not end
            // the round again.
            if (finalScore) {
                mQuestionIndex = 0;
            }
            Log.i(TAG, "Brodacase: " + tempRealTime.getmQuestionIndex()
                    + " Is Final " + tempRealTime.getIsFinalScore()
                    + " :Question S. Index: "
                    + tempRealTime.getmQuestionStartIndex());
        }

    }

    private boolean mAutoStartSignInFlow = true;

    private boolean mResolvingConnectionFailure = false;

    private boolean mSignInClicked = false;

    /**
     * Shows only screenId among SCREENS and records it in mCurScreen. The invitation popup is
     * visible only while an invitation is pending and no multiplayer game has started.
     */
    public void switchToScreen(int screenId) {

        for (int id : SCREENS) {
            rootView.findViewById(id).setVisibility(
                    screenId == id ? View.VISIBLE : View.GONE);
        }
        mCurScreen = screenId;

        // should we show the invitation popup?

        if (mIncomingInvitationId != null && !mMultiplayer) {
            // show invitation popup

            if (mCurScreen == R.id.screen_game_over) {
                // Result text follows the sign of mScore: e.g. 3 gives "You Win", 0 gives "You Are
                // Lucky", and only a negative score gives the red "You Loss".
                if (mScore > 0) {
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_win))
                            .setText("You Win");
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_win))
                            .setTextColor(getResources()
                                    .getColor(R.color.green));
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_congratulation))
                            .setText("Congratulation");
                } else if (mScore == 0) {
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_win))
                            .setText("You Are Lucky");
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_win))
                            .setTextColor(getResources()
                                    .getColor(R.color.green));
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_congratulation))
                            .setText("Congratulation");
                } else if (mScore < 0) {
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_win))
                            .setText("You Loss");
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_win))
                            .setTextColor(getResources().getColor(R.color.red));
                    ((TextView) rootView
                            .findViewById(R.id.txt_screen_over_congratulation))
                            .setText("ooops!!!");
                }

            }

            Log.i(TAG, "Show Popup : " + true);
            rootView.findViewById(R.id.invitation_popup).setVisibility(
                    View.VISIBLE);

        } else {
            Log.i(TAG, "Show Popup : " + false);
            rootView.findViewById(R.id.invitation_popup).setVisibility(
                    View.GONE);
        }
    }

    /**
     * Cancelling returns to the animated main screen; success shows the wait screen and prepares
     * new game variables.
     */
    private void handleSelectPlayersResult(int response, Intent data) {
        if (response != Activity.RESULT_OK) {
            Log.w(TAG, "*** select players UI cancelled, " + response);
            switchToMainScreen();
            return;
        }

        Log.d(TAG, "Select players UI succeeded.");

        switchToScreen(R.id.screen_wait);
        keepScreenOn();
        resetGameVars(false);
        Log.d(TAG, "Room created, waiting for it to be ready...");
    }

    /**
     * Only a cancelled inbox changes the screen; success just logs.
     */
    private void handleInvitationInboxResult(int response, Intent data) {
        if (response != Activity.RESULT_OK) {
            Log.w(TAG, "*** invitation inbox UI cancelled, " + response);
            switchToMainScreen();
            return;
        }

        Log.d(TAG, "Invitation inbox UI succeeded.");

    }

    // Accept the given invitation.
    public void acceptInviteToRoom(String invId) {
        // The invitation id is only logged; accepting shows the wait screen and resets the game
        // variables.
        Log.d(TAG, "Accepting invitation: " + invId);

        switchToScreen(R.id.screen_wait);
        keepScreenOn();
        resetGameVars(false);

    }

    /**
     * Leaves the room and restores the main screen before the fragment stops, so the tick loop
     * halts and the keep-awake flag is cleared.
     */
    @Override
    public void onStop() {

        Log.d(TAG, "**** got onStop");
        isRoomLeave = true;

        // if we're in a room, leave it.
        leaveRoom();

        // stop trying to keep the screen on
        stopKeepingScreenOn();

        switchToScreen(R.id.screen_main);


        super.onStop();
    }

    // Leave the room.
    public void leaveRoom() {
        Log.d(TAG, "Leaving room.");
        // Zeroing the countdown makes GameTickTask stop rescheduling itself on its next run.
        mSecondsLeft = 0;
        stopKeepingScreenOn();
        if (mRoomId != null) {
            mRoomId = null;
            switchToScreen(R.id.screen_wait);
        } else {
            switchToMainScreen();
        }
    }

    /**
     * Redrawing the current screen hides the invitation popup once the pending invitation is
     * cleared.
     */
    public void onInvitationRemoved(String invitationId) {
        if (mIncomingInvitationId.equals(invitationId)) {
            mIncomingInvitationId = null;
            switchToScreen(mCurScreen);
        }
    }

    public void onLeftRoom(int statusCode, String roomId) {
        // we have left the room; return to main screen.
        Log.d(TAG, "onLeftRoom, code " + statusCode);
        switchToMainScreen();
    }

    public void showGameError() {
        switchToMainScreen();
    }

    /**
     * Hides the three menu buttons, then posts their reveals 0, 50 and 100 ms later, so they
     * bounce in one after another.
     */
    public void switchToMainScreen() {
        switchToScreen(R.id.screen_main);
        rootView.findViewById(R.id.button_invite_players).setVisibility(View.INVISIBLE);
        handler1.postDelayed(new InvitePlayersRevealTask(), 0);

        rootView.findViewById(R.id.button_quick_game).setVisibility(View.INVISIBLE);
        handler2.postDelayed(new QuickGameRevealTask(), 50);

        rootView.findViewById(R.id.button_see_invitations).setVisibility(View.INVISIBLE);
        handler3.postDelayed(new SeeInvitationsRevealTask(), 100);
    }

    // ends the game after the last question, otherwise re-enables the options
    public void updateScoreDisplay() {

        Log.i(TAG, "Update Score Display " + "Question Index:"
                + mQuestionIndex + " of " + NO_OF_QUESTION_ON_GAME
                + " Total Question: " + level);
        if (level != null) {
            Log.i(TAG, " Total Question: " + level.getQuestion().size());
        }

        Log.i(TAG, "" + (mQuestionIndex > NO_OF_QUESTION_ON_GAME));

        if (mQuestionIndex > NO_OF_QUESTION_ON_GAME) {
            Log.i(TAG, " broad ccast call at 1217: ");

            if (mCurScreen != R.id.screen_game_over) {
                broadcastScore(true, false, false);
            }
            gameHandler.removeCallbacks(gameTickRunnable);

            switchToScreen(R.id.screen_game_over);
        } else {
            rootView.findViewById(R.id.btnOpt1).setClickable(true);
            rootView.findViewById(R.id.btnOpt2).setClickable(true);
            rootView.findViewById(R.id.btnOpt3).setClickable(true);
            rootView.findViewById(R.id.btnOpt4).setClickable(true);
            Log.i(TAG, " broad ccast call at 1229: ");

            if (mQuestionIndex != 0 && mCurScreen != R.id.screen_game_over) {
                Log.i(TAG, " Game OVer broat 1333");
                broadcastScore(false, false, false);
            }
        }
        // The question text and options are refreshed on every call, including right after the
        // round ends.
        if (level != null) {
            showQuestion();
        }
    }

    /**
     * Shows the current question and puts its options on the option buttons, or the final score
     * once every question is answered.
     */
    private void showQuestion() {
        // When the index is past the list, showQuestion shows the formatted score instead of a
        // question. Each question must have at least four options, one per button.
        TextView txtQuestion = (TextView) rootView.findViewById(R.id.txt_question);
        if (mQuestionIndex >= level.getQuestion().size()) {
            txtQuestion.setText("Game Over! Score: " + formatScore(mScore));
            return;
        }
        PlayQuizQuestion question = level.getQuestion().get(mQuestionIndex);
        txtQuestion.setText(question.getQuestion());
        int[] options = {R.id.btnOpt1, R.id.btnOpt2, R.id.btnOpt3, R.id.btnOpt4};
        for (int i = 0; i < options.length; i++) {
            ((TextView) rootView.findViewById(options[i])).setText(question.getOptions().get(i));
        }
    }

    // formats a score as an at least two-digit number
    public String formatScore(int i) {
        // Negative scores show as 00; 7 gives "07", 42 stays "42" and 123 stays "123".
        if (i < 0)
            i = 0;
        String s = String.valueOf(i);
        return s.length() == 1 ? "0" + s : s.length() == 2 ? "" + s : s;
    }


    /**
     * Sets FLAG_KEEP_SCREEN_ON on the host window; the fragment must be attached, since
     * getActivity() is used.
     */
    public void keepScreenOn() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // Clears the flag that keeps the screen on.
    public void stopKeepingScreenOn() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The bundle should carry "is_request_online", which onCreateView reads from these arguments.
     */
    public static RealTimeActivity newInstance(Bundle argumetns) {
        RealTimeActivity fragment = new RealTimeActivity();
        fragment.setArguments(argumetns);
        return fragment;
    }

    /**
     * Starts a 700 ms BounceIn on the invite button, then makes it visible again after
     * switchToMainScreen hid it.
     */
    class InvitePlayersRevealTask implements Runnable {

        @Override
        public void run() {

            rope = YoYo
                    .with(Techniques.BounceIn)
                    .duration(700)
                    .playOn(rootView.findViewById(R.id.button_invite_players));
            rootView.findViewById(R.id.button_invite_players).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same reveal for the quick-game button, posted 50 ms after the first.
     */
    class QuickGameRevealTask implements Runnable {

        @Override
        public void run() {
            rope = YoYo
                    .with(Techniques.BounceIn)
                    .duration(700)
                    .playOn(rootView.findViewById(R.id.button_quick_game));
            rootView.findViewById(R.id.button_quick_game).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same reveal for the see-invitations button, posted 100 ms after the first.
     */
    class SeeInvitationsRevealTask implements Runnable {

        @Override
        public void run() {

            rope = YoYo
                    .with(Techniques.BounceIn)
                    .duration(700)
                    .playOn(rootView.findViewById(R.id.button_see_invitations));
            rootView.findViewById(R.id.button_see_invitations).setVisibility(View.VISIBLE);
        }
    }
}
