/*
 * Holds a question's text, its right answer and the player's answer, all fixed when the object is
 * built.
 */
package com.brasazo.newkbcgame.beans;

/**
 * An answered question as the score board lists it.
 */
public class CurrentAffairQuestion {
    private final String question;
    private final String trueAns;
    private final String userAns;

    public CurrentAffairQuestion(String question, String trueAns, String userAns) {
        this.question = question;
        this.trueAns = trueAns;
        this.userAns = userAns;
    }

    public String getQuestion() {
        return question;
    }

    public String getTrueAns() {
        return trueAns;
    }

    public String getUserAns() {
        return userAns;
    }

    /**
     * Case is ignored, so Paris and paris count as right. trueAns must not be null; a null userAns
     * gives false.
     */
    public boolean isRight() {
        return trueAns.equalsIgnoreCase(userAns);
    }
}
