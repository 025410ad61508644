package com.brasazo.newkbcgame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;

import java.util.ArrayList;

/**
 * Plays four option questions one at a time: a tapped option is checked against the true answer
 * (ignoring case) and the next question follows. The subclasses load the questions and act on the
 * answers and the end of the round.
 */
abstract class QuizPlayFragment extends Fragment implements View.OnClickListener {
    static final int[] OPTION_IDS = {R.id.btnOption1, R.id.btnOption2, R.id.btnOption3, R.id.btnOption4};

    ArrayList<PlayQuizQuestion> questions;
    int questionIndex = 0;
    int rightAnswers = 0;
    View rootView;

    abstract ArrayList<PlayQuizQuestion> loadQuestions();

    abstract void onAnswer(PlayQuizQuestion question, String answer, boolean isRight);

    abstract void onQuizFinished();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_play_quiz, container, false);
        // A view made again (Back from the next screen) plays a new round.
        questions = loadQuestions();
        questionIndex = 0;
        rightAnswers = 0;
        for (int id : OPTION_IDS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        showQuestion();
        return rootView;
    }

    void showQuestion() {
        PlayQuizQuestion question = questions.get(questionIndex);
        ((TextView) rootView.findViewById(R.id.txtPlayCount)).setText("Question " + (questionIndex + 1) + " of " + questions.size());
        ((TextView) rootView.findViewById(R.id.txtPlayScore)).setText("Right: " + rightAnswers);
        ((TextView) rootView.findViewById(R.id.txtPlayQuestion)).setText(question.getQuestion());
        for (int i = 0; i < OPTION_IDS.length; i++) {
            ((TextView) rootView.findViewById(OPTION_IDS[i])).setText(question.getOptions().get(i));
        }
    }

    @Override
    public void onClick(View v) {
        PlayQuizQuestion question = questions.get(questionIndex);
        String answer = ((TextView) v).getText().toString();
        boolean isRight = answer.equalsIgnoreCase(question.getTrueAns());
        if (isRight) {
            rightAnswers++;
        }
        onAnswer(question, answer, isRight);
        questionIndex++;
        if (questionIndex < questions.size()) {
            showQuestion();
        } else {
            onQuizFinished();
        }
    }
}
