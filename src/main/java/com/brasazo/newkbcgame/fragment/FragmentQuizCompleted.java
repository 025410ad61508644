/*
 * Builds its view from the GameData the listener returns, so addQuizResult must already have run
 * for this round. The title names the level only when the round completed one; otherwise it is
 * generic. Both buttons use this fragment as their click listener: the score board button pushes
 * the listener's score board fragment onto the back stack, and any other click goes home through
 * displyHomeScreen.
 */
package com.brasazo.newkbcgame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.GameData;

/**
 * The result of the last Play Quiz round, read from GameData, with the way to the score board and
 * home.
 */
public class FragmentQuizCompleted extends Fragment implements View.OnClickListener {

    public interface Listener {
        GameData getGameData();

        FragmentScoreBoard getQuizFragmentScoreBoard();

        void displyHomeScreen();

        void onSignInButtonClicked();

        void onSignOutButtonClicked();
    }

    /**
     * Must be set with setListener before the view is created, because onCreateView reads it at
     * once.
     */
    Listener mListener = null;

    public static FragmentQuizCompleted newInstance(Bundle bundle) {
        FragmentQuizCompleted fragment = new FragmentQuizCompleted();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_completed, container, false);
        // Example: after a passing round that raises levelCompleted to 4, the title reads Level 4
        // Completed!, because addQuizResult has already counted the level. A score of 60 with a
        // total of 250 reads Score: 60  (Total: 250).
        GameData gameData = mListener.getGameData();
        ((TextView) view.findViewById(R.id.txtCompletedTitle)).setText(gameData.isLastLevelCompleted()
                ? "Level " + gameData.getLevelCompleted() + " Completed!" : "Quiz Completed");
        ((TextView) view.findViewById(R.id.txtCompletedScore)).setText("Score: " + gameData.getLastLevelScore()
                + "  (Total: " + gameData.getTotalScore() + ")");
        ((TextView) view.findViewById(R.id.txtCompletedAnswers)).setText("Right: " + gameData.getLastLevelTrueAns()
                + "  Wrong: " + gameData.getLastLevelFalseAns());
        view.findViewById(R.id.btnScoreBoard).setOnClickListener(this);
        view.findViewById(R.id.btnCompletedHome).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only btnScoreBoard is checked by id; every other view routed here, which is
        // btnCompletedHome, goes home.
        if (v.getId() == R.id.btnScoreBoard) {
            // The replace is added to the back stack, so Back from the score board returns to this
            // result.
            getFragmentManager().beginTransaction()
                    .replace(R.id.ha_flContentContainer, mListener.getQuizFragmentScoreBoard())
                    .addToBackStack("tag").commit();
        } else {
            mListener.displyHomeScreen();
        }
    }
}
