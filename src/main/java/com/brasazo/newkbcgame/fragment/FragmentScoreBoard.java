/*
 * Shows the finished round's answered questions, which it gets from the listener, and hands the
 * two button taps back to that listener. The host must call setListener before the view is made,
 * because onCreateView asks mListener for the questions straight away. newInstance stores the
 * bundle as arguments, and onClick reads isCategory and cate_index from it to choose between
 * playAgain and playAgainCategory.
 */
package com.brasazo.newkbcgame.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.CurrentAffairQuestion;

import java.util.ArrayList;

/**
 * The answered questions of the last round, each with the player's answer and the right one. Play
 * Again starts the same kind of round: the bundle it shares with the play screen says whether that
 * was a category (isCategory, cate_index).
 */
public class FragmentScoreBoard extends Fragment implements View.OnClickListener {

    public interface Listener {
        ArrayList<CurrentAffairQuestion> getCAScoreBoardQuestion();

        void playAgain();

        void playAgainCategory(int cate_index);

        void displyHomeScreen();
    }

    /**
     * Stays null until setListener is called, and both onCreateView and onClick call through it.
     */
    Listener mListener = null;

    public static FragmentScoreBoard newInstance(Bundle bundle) {
        FragmentScoreBoard fragment = new FragmentScoreBoard();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_board, container, false);
        ((ListView) view.findViewById(R.id.lvScoreBoard)).setAdapter(new ScoreBoardAdapter(mListener.getCAScoreBoardQuestion()));
        view.findViewById(R.id.btnPlayAgain).setOnClickListener(this);
        view.findViewById(R.id.btnScoreBoardHome).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the home button counts as Play Again, so only the two buttons
        // wired in onCreateView should use this listener. A bundle without isCategory reads as
        // false and plays a normal round. A bundle with isCategory true but no cate_index passes
        // 0.
        if (v.getId() == R.id.btnScoreBoardHome) {
            mListener.displyHomeScreen();
        } else if (getArguments().getBoolean("isCategory")) {
            mListener.playAgainCategory(getArguments().getInt("cate_index"));
        } else {
            mListener.playAgain();
        }
    }

    /**
     * Rows of question and answers, the answer line green when right and red when wrong.
     */
    class ScoreBoardAdapter extends ArrayAdapter<CurrentAffairQuestion> {
        ScoreBoardAdapter(ArrayList<CurrentAffairQuestion> questions) {
            super(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, questions);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The superclass inflates or reuses the two-line row and puts the item's toString in
            // text1; the next lines replace it with the numbered question, so position 0 reads "1.
            // " and then the question.
            View row = super.getView(position, convertView, parent);
            CurrentAffairQuestion question = getItem(position);
            ((TextView) row.findViewById(android.R.id.text1)).setText((position + 1) + ". " + question.getQuestion());
            TextView answers = (TextView) row.findViewById(android.R.id.text2);
            answers.setText("Your answer: " + question.getUserAns() + "   Right answer: " + question.getTrueAns());
            // The colour is set on every bind, so a reused row never keeps the colour of the
            // answer it showed before.
            answers.setTextColor(question.isRight() ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
            return row;
        }
    }
}
