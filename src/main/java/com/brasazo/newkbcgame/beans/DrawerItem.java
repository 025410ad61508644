/*
 * Mutable holder filled through setters. Only the drawable and the name have getters, and
 * CustomDrawerAdapter reads those two to draw the row.
 */
package com.brasazo.newkbcgame.beans;

/**
 * A drawer row. The name doubles as the key that HomeActivity's drawer click listener matches.
 */
public class DrawerItem {
    private int categoryId;
    private int categoryImageDrawable;
    private String categoryName;
    private int categoryType;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryImageDrawable() {
        return categoryImageDrawable;
    }

    public void setCategoryImageDrawable(int categoryImageDrawable) {
        this.categoryImageDrawable = categoryImageDrawable;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Renaming an item needs the same change in the drawer listener's names, or the item no longer
     * matches its key.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }
}
