package com.brasazo.newkbcgame.beans;

import java.util.ArrayList;

/**
 * The questions of one round of the online quiz.
 */
public class PlayQuizLevel {
    private final ArrayList<PlayQuizQuestion> question;

    public PlayQuizLevel(ArrayList<PlayQuizQuestion> question) {
        this.question = question;
    }

    public ArrayList<PlayQuizQuestion> getQuestion() {
        return question;
    }
}
