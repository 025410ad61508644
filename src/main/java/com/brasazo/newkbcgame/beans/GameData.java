package com.brasazo.newkbcgame.beans;

import android.content.SharedPreferences;
import android.util.Log;

import com.brasazo.newkbcgame.activity.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player's progress, read from and written back to the "preferences" file under the key
 * constants of HomeActivity. The Let's Learn scores are kept as one JSON array of
 * {lvlID, lvlScr} objects.
 */
public class GameData {
    /**
     * Points for each right answer in Play Quiz.
     */
    public static final int POINTS_PER_RIGHT_ANSWER = 10;

    private int levelCompleted;
    private int totalScore;
    private int lastLevelScore;
    private int lastLevelTrueAns;
    private int lastLevelFalseAns;
    private boolean isLastLevelCompleted;
    private JSONArray letLearnScores;

    public GameData(SharedPreferences settings) {
        levelCompleted = settings.getInt(HomeActivity.LEVEL_COMPLETED, 0);
        totalScore = settings.getInt(HomeActivity.TOTAL_SCORE, 0);
        lastLevelScore = settings.getInt(HomeActivity.LAST_LEVEL_SCORE, 0);
        lastLevelTrueAns = settings.getInt(HomeActivity.LAST_LEVE_TRUE_ANS, 0);
        lastLevelFalseAns = settings.getInt(HomeActivity.LAST_LEVE_FALSE_ANS, 0);
        isLastLevelCompleted = settings.getBoolean(HomeActivity.IS_LAST_LEVEL_COMPLETED, false);
        try {
            letLearnScores = new JSONArray(settings.getString(HomeActivity.LETS_LEARN_SCORE, "[]"));
        } catch (JSONException e) {
            Log.e(HomeActivity.TAG, "Let's Learn scores unreadable: " + e.getMessage());
            letLearnScores = new JSONArray();
        }
    }

    public int getLevelCompleted() {
        return levelCompleted;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getLastLevelScore() {
        return lastLevelScore;
    }

    public int getLastLevelTrueAns() {
        return lastLevelTrueAns;
    }

    public int getLastLevelFalseAns() {
        return lastLevelFalseAns;
    }

    public boolean isLastLevelCompleted() {
        return isLastLevelCompleted;
    }

    /**
     * Records a finished Play Quiz round. A round at the player's level completes that level when
     * at least half of its answers are right; a category round only adds to the score.
     */
    public void addQuizResult(int trueAns, int falseAns, boolean isCategory) {
        lastLevelTrueAns = trueAns;
        lastLevelFalseAns = falseAns;
        lastLevelScore = trueAns * POINTS_PER_RIGHT_ANSWER;
        totalScore += lastLevelScore;
        isLastLevelCompleted = !isCategory && trueAns * 2 >= trueAns + falseAns;
        if (isLastLevelCompleted) {
            levelCompleted++;
        }
    }

    /**
     * The stored score of a Let's Learn level; 0 for a level not played yet.
     */
    public LetLeranScore getLetLearnScoreByLevelID(int levelId) {
        JSONObject entry = findLetLearnScore(levelId);
        return new LetLeranScore(levelId, entry == null ? 0 : entry.optInt(HomeActivity.LEVEL_SCORE));
    }

    /**
     * Keeps the latest score of a Let's Learn level.
     */
    public void setLetLearnScore(int levelId, int score) {
        try {
            JSONObject entry = findLetLearnScore(levelId);
            if (entry == null) {
                entry = new JSONObject().put(HomeActivity.LEVEL_ID, levelId);
                letLearnScores.put(entry);
            }
            entry.put(HomeActivity.LEVEL_SCORE, score);
        } catch (JSONException e) {
            Log.e(HomeActivity.TAG, "Let's Learn score not kept: " + e.getMessage());
        }
    }

    private JSONObject findLetLearnScore(int levelId) {
        for (int i = 0; i < letLearnScores.length(); i++) {
            JSONObject entry = letLearnScores.optJSONObject(i);
            if (entry != null && entry.optInt(HomeActivity.LEVEL_ID) == levelId) {
                return entry;
            }
        }
        return null;
    }

    public void saveDataLocal(SharedPreferences settings) {
        settings.edit()
                .putInt(HomeActivity.LEVEL_COMPLETED, levelCompleted)
                .putInt(HomeActivity.TOTAL_SCORE, totalScore)
                .putInt(HomeActivity.LAST_LEVEL_SCORE, lastLevelScore)
                .putInt(HomeActivity.LAST_LEVE_TRUE_ANS, lastLevelTrueAns)
                .putInt(HomeActivity.LAST_LEVE_FALSE_ANS, lastLevelFalseAns)
                .putBoolean(HomeActivity.IS_LAST_LEVEL_COMPLETED, isLastLevelCompleted)
                .putString(HomeActivity.LETS_LEARN_SCORE, letLearnScores.toString())
                .apply();
    }
}
