/*
 * Carries one quiz question as seven strings: the question, four options, the right answer and a
 * category. Each field has a plain getter and setter, with no checks on what is stored. The empty
 * constructor leaves every field null until its setter runs, and the full constructor takes the
 * values in field order.
 */
package com.brasazo.newkbcgame.kbc_app;

/**
 * A quiz question of kbc_QuizDbHelper and kbc_level_1_QuizDbHelper. answerNr holds the text of the
 * right option, not its number.
 */
public class Question {
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answerNr;
    private String category;

    public Question() {
    }

    /**
     * All seven parameters are String, so values passed out of order still compile; the right
     * answer comes after option4, and the category comes last.
     */
    public Question(String question, String option1, String option2, String option3, String option4,
                    String answerNr, String category) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answerNr = answerNr;
        this.category = category;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAnswerNr() {
        return answerNr;
    }

    public void setAnswerNr(String answerNr) {
        this.answerNr = answerNr;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
