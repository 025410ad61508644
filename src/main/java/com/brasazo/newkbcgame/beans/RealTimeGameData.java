/*
 * Plain holder of the values RealTimeActivity.broadcastScore sends. These are a final-score flag,
 * the score, the start and current question indexes, a restart flag and a home-button flag. The
 * score and the three flags are bytes, so they hold -128 to 127; casting a score of 130 to byte,
 * for example, gives -126.
 */
package com.brasazo.newkbcgame.beans;

/**
 * The state RealTimeActivity.broadcastScore packs for the other players.
 */
public class RealTimeGameData {
    /**
     * The flags are bytes rather than booleans and start at 0; writer and reader must agree on
     * which value means set.
     */
    private byte isFinalScore;
    private byte mScore;
    /**
     * The indexes are ints, unlike the byte fields, so values above 127 need no narrowing.
     */
    private int mQuestionStartIndex;
    private int mQuestionIndex;
    private byte isRestartGame;
    private byte isHomeButtonPress;

    public byte getIsFinalScore() {
        return isFinalScore;
    }

    public void setIsFinalScore(byte isFinalScore) {
        this.isFinalScore = isFinalScore;
    }

    public byte getmScore() {
        return mScore;
    }

    public void setmScore(byte mScore) {
        this.mScore = mScore;
    }

    public int getmQuestionStartIndex() {
        return mQuestionStartIndex;
    }

    public void setmQuestionStartIndex(int mQuestionStartIndex) {
        this.mQuestionStartIndex = mQuestionStartIndex;
    }

    public int getmQuestionIndex() {
        return mQuestionIndex;
    }

    public void setmQuestionIndex(int mQuestionIndex) {
        this.mQuestionIndex = mQuestionIndex;
    }

    public byte getIsRestartGame() {
        return isRestartGame;
    }

    public void setIsRestartGame(byte isRestartGame) {
        this.isRestartGame = isRestartGame;
    }

    public byte getIsHomeButtonPress() {
        return isHomeButtonPress;
    }

    public void setIsHomeButtonPress(byte isHomeButtonPress) {
        this.isHomeButtonPress = isHomeButtonPress;
    }
}
