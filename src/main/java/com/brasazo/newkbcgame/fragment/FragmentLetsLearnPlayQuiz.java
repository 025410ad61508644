/*
 * Runs a Let's Learn level on QuizPlayFragment's flow and adds a bookmark toggle. loadQuestions
 * shows and wires the bookmark icon in the already inflated rootView, then loads the level's
 * questions. showQuestion is extended so the icon matches the current question. Each answer only
 * gets a toast. At the end GameData stores rightAnswers as the level score, replacing any older
 * one, saveDataToCloud is called and the back stack is popped.
 */
package com.brasazo.newkbcgame.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.GameData;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;
import com.brasazo.newkbcgame.handler.QuestionsDAO;

import java.util.ArrayList;

/**
 * Plays a Let's Learn level (letslearn_level_id). The current question can be bookmarked. At the
 * end the level's score, its number of right answers, is kept and the level list comes back.
 */
public class FragmentLetsLearnPlayQuiz extends QuizPlayFragment {

    public interface Listener {
        GameData getGameData();

        void saveDataToCloud();
    }

    Listener mListener = null;
    /**
     * Set in loadQuestions; showQuestion and the click listener depend on that having run first.
     */
    private ImageView imgBookmark;

    public static FragmentLetsLearnPlayQuiz newInstance(Bundle bundle) {
        FragmentLetsLearnPlayQuiz fragment = new FragmentLetsLearnPlayQuiz();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    ArrayList<PlayQuizQuestion> loadQuestions() {
        // rootView must already be inflated here, since the icon is looked up in it.
        imgBookmark = (ImageView) rootView.findViewById(R.id.img_bookmark);
        imgBookmark.setVisibility(View.VISIBLE);
        imgBookmark.setOnClickListener(new BookmarkClickListener());
        return new QuestionsDAO(getActivity()).getLetsLearnQuestions(getArguments().getInt("letslearn_level_id"));
    }

    @Override
    void showQuestion() {
        super.showQuestion();
        // This runs after the base class has shown the question, so questionIndex points at the
        // question on screen.
        imgBookmark.setImageResource(questions.get(questionIndex).isBookmark() ? R.drawable.ic_bookmark_on : R.drawable.ic_bookmark_off);
    }

    @Override
    void onAnswer(PlayQuizQuestion question, String answer, boolean isRight) {
        // Example: a wrong answer whose true answer is Delhi shows Right answer: Delhi.
        Toast.makeText(getActivity(), isRight ? "Right answer" : "Right answer: " + question.getTrueAns(), Toast.LENGTH_SHORT).show();
    }

    @Override
    void onQuizFinished() {
        int levelId = getArguments().getInt("letslearn_level_id");
        // Example: 7 right answers store 7; a later replay with 4 overwrites it with 4 rather than
        // keeping the best score.
        mListener.getGameData().setLetLearnScore(levelId, rightAnswers);
        mListener.saveDataToCloud();
        // popBackStack is asynchronous, so the pop takes effect after this method returns.
        getFragmentManager().popBackStack();
    }

    /**
     * Flips the current question's bookmark in the database and on the icon.
     */
    class BookmarkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            PlayQuizQuestion question = questions.get(questionIndex);
            // The in-memory flag and the icon change only when the database update reports
            // success, so a failed write leaves both as they were.
            if (new QuestionsDAO(getActivity()).updateBookmark(question.getQuestionID(), !question.isBookmark())) {
                question.setIsBookmark(!question.isBookmark());
                // showQuestion is reused to refresh the icon, so the current question is drawn
                // again too.
                showQuestion();
            }
        }
    }
}
