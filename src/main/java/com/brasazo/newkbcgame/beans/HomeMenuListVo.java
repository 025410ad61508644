package com.brasazo.newkbcgame.beans;

/**
 * A row of the toolbar popup menu: its icon and its name, which is also what the click reports.
 */
public class HomeMenuListVo {
    private int menuIcon;
    private String menuName;

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
