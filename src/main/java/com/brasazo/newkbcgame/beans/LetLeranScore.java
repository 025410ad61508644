/*
 * Immutable pair of a Let's Learn level id and its score, which GameData builds from the stored
 * JSON.
 */
package com.brasazo.newkbcgame.beans;

/**
 * The score kept for one Let's Learn level.
 */
public class LetLeranScore {
    private final int levelId;
    private final int score;

    public LetLeranScore(int levelId, int score) {
        this.levelId = levelId;
        this.score = score;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        // Example: level 3 with score 7 gives Level 3: 7.
        return "Level " + levelId + ": " + score;
    }
}
