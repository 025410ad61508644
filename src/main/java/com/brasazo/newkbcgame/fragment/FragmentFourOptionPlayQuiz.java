/*
 * Supplies the Play Quiz hooks of QuizPlayFragment. loadQuestions picks the questions, onAnswer
 * collects each answer and onQuizFinished settles the round. Everything outside the fragment comes
 * through mListener, which must be set with setListener before a level round loads, since
 * loadQuestions then asks it for the user level. The answered list is cleared on each load, so a
 * replayed round starts with an empty score board.
 */
package com.brasazo.newkbcgame.fragment;

import android.os.Bundle;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.CurrentAffairQuestion;
import com.brasazo.newkbcgame.beans.GameData;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;
import com.brasazo.newkbcgame.handler.QuestionsDAO;

import java.util.ArrayList;

/**
 * Play Quiz: a round of questions at the player's level, or of one category when the bundle's
 * isCategory is true (cate_index names it). At the end the result goes into GameData, the answered
 * questions to the score board, and the completed screen is shown.
 */
public class FragmentFourOptionPlayQuiz extends QuizPlayFragment {

    public interface Listener {
        int getUserLevel();

        GameData getGameData();

        void saveDataToCloud();

        void unlockAchievement(int achivmentId, String acivmentName);

        void updateLeaderboards(int score, boolean isOffline);

        FragmentQuizCompleted getQuizCompletedFragment();

        void setPlayQuizCAQuestionsScoreBoard(ArrayList<CurrentAffairQuestion> CAQuestionsScoreBoard);
    }

    /**
     * Null until setListener is called; loadQuestions in a level round and onQuizFinished call it
     * without a null check.
     */
    Listener mListener = null;
    /**
     * Filled by onAnswer in the order questions are answered, and handed to the score board at the
     * end.
     */
    private final ArrayList<CurrentAffairQuestion> answered = new ArrayList<>();

    public static FragmentFourOptionPlayQuiz newInstance(Bundle bundle) {
        FragmentFourOptionPlayQuiz fragment = new FragmentFourOptionPlayQuiz();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    ArrayList<PlayQuizQuestion> loadQuestions() {
        QuestionsDAO questionsDAO = new QuestionsDAO(getActivity());
        answered.clear();
        // getArguments() must be non-null, so build the fragment with newInstance. A missing
        // isCategory reads as false and plays the level round.
        if (getArguments().getBoolean("isCategory")) {
            return questionsDAO.getPlayQuizQuestionsByCategory(getArguments().getInt("cate_index"));
        }
        return questionsDAO.getPlayQuizQuestions(mListener.getUserLevel());
    }

    @Override
    void onAnswer(PlayQuizQuestion question, String answer, boolean isRight) {
        answered.add(new CurrentAffairQuestion(question.getQuestion(), question.getTrueAns(), answer));
    }

    @Override
    void onQuizFinished() {
        // Wrong answers are counted as all questions minus right ones. Example: 10 questions with
        // 6 right give 60 points, and outside a category round this completes the level because
        // 6*2 >= 10.
        mListener.getGameData().addQuizResult(rightAnswers, questions.size() - rightAnswers, getArguments().getBoolean("isCategory"));
        // The result goes into GameData before saveDataToCloud is called, so whatever that saves
        // includes this round.
        mListener.saveDataToCloud();
        mListener.setPlayQuizCAQuestionsScoreBoard(answered);
        // The replace is added to the back stack, so Back from the result screen comes back to
        // this fragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.ha_flContentContainer, mListener.getQuizCompletedFragment())
                .addToBackStack("tag").commit();
    }
}
