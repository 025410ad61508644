/*
 * Immutable row model for the Let's Learn list: the level's id and title, its question count and
 * its stored score. GameData.getLetLearnScoreByLevelID supplies such a score, with 0 for an
 * unplayed level.
 */
package com.brasazo.newkbcgame.beans;

/**
 * A row of the Let's Learn level list.
 */
public class LearnListData {
    private final int id;
    private final String title;
    private final int totalQuestion;
    /**
     * Its levelId is separate from id, and nothing here keeps the two equal.
     */
    private final LetLeranScore letLeranScore;

    public LearnListData(int id, String title, int totalQuestion, LetLeranScore letLeranScore) {
        this.id = id;
        this.title = title;
        this.totalQuestion = totalQuestion;
        this.letLeranScore = letLeranScore;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public LetLeranScore getLetLeranScore() {
        return letLeranScore;
    }
}
