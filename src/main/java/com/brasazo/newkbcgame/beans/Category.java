package com.brasazo.newkbcgame.beans;

/**
 * A question category with the drawable its grid tile shows and its number of questions.
 */
public class Category {
    private final int cateogoryID;
    private final String category;
    private final int drawable;
    private final int totalQuestion;

    public Category(int cateogoryID, String category, int drawable, int totalQuestion) {
        this.cateogoryID = cateogoryID;
        this.category = category;
        this.drawable = drawable;
        this.totalQuestion = totalQuestion;
    }

    public int getCateogoryID() {
        return cateogoryID;
    }

    public String getCategory() {
        return category;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }
}
