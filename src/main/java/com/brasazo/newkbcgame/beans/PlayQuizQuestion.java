/*
 * Mutable model of one quiz question, filled through setters while questions load and then read by
 * the quiz fragments. The options list is created empty with the object. It has no setter, so it
 * is filled by adding to the list that getOptions returns.
 */
package com.brasazo.newkbcgame.beans;

import java.util.ArrayList;

/**
 * A four option question of the GK quiz. Options 0 to 3 are a to d; trueAns is the text of the
 * right option.
 */
public class PlayQuizQuestion {
    private int questionID;
    private String question;
    /**
     * Final and never replaced, so callers add options in a, b, c, d order. The getter returns
     * this same list.
     */
    private final ArrayList<String> options = new ArrayList<>();
    /**
     * Kept as text, not as an option index. CurrentAffairQuestion.isRight compares it with the
     * player's answer, ignoring case.
     */
    private String trueAns;
    /**
     * FragmentLetsLearnPlayQuiz flips this only after updateBookmark reports success, which keeps
     * it in step with the stored bookmark.
     */
    private boolean isBookmark;
    /**
     * A category id held as a String.
     */
    private String categoryIDStr;
    private int userLevel;
    private int question_type;

    public int getQuestionID() {
        return questionID;
    }

    public void setQuestionID(int questionID) {
        this.questionID = questionID;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getTrueAns() {
        return trueAns;
    }

    public void setTrueAns(String trueAns) {
        this.trueAns = trueAns;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public void setIsBookmark(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    public String getCategoryIDStr() {
        return categoryIDStr;
    }

    public void setCategoryIDStr(String categoryIDStr) {
        this.categoryIDStr = categoryIDStr;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }
}
