/*
 * Mutable record of one GK news post, each value a plain field with a getter and setter: an id, a
 * title, a description, an image link, the image credit, the poster and the post date.
 */
package com.brasazo.newkbcgame.beans;

/**
 * A GK news item.
 */
public class GKInfo {
    /**
     * Every field is 0 or null until its setter runs, so readers must allow for missing values.
     */
    private int gkid;
    private String gkInfoTitle;
    private String gkInfoDesc;
    /**
     * Kept as a String; nothing here loads or checks the link.
     */
    private String gkInfoImgLink;
    private String imageCredit;
    private String postBy;
    /**
     * Kept as the text given, not parsed, so no date format is checked here.
     */
    private String imagePostDate;

    public int getGkid() {
        return gkid;
    }

    public void setGkid(int gkid) {
        this.gkid = gkid;
    }

    public String getGkInfoTitle() {
        return gkInfoTitle;
    }

    public void setGkInfoTitle(String gkInfoTitle) {
        this.gkInfoTitle = gkInfoTitle;
    }

    public String getGkInfoDesc() {
        return gkInfoDesc;
    }

    public void setGkInfoDesc(String gkInfoDesc) {
        this.gkInfoDesc = gkInfoDesc;
    }

    public String getGkInfoImgLink() {
        return gkInfoImgLink;
    }

    public void setGkInfoImgLink(String gkInfoImgLink) {
        this.gkInfoImgLink = gkInfoImgLink;
    }

    public String getImageCredit() {
        return imageCredit;
    }

    public void setImageCredit(String imageCredit) {
        this.imageCredit = imageCredit;
    }

    public String getPostBy() {
        return postBy;
    }

    public void setPostBy(String postBy) {
        this.postBy = postBy;
    }

    public String getImagePostDate() {
        return imagePostDate;
    }

    public void setImagePostDate(String imagePostDate) {
        this.imagePostDate = imagePostDate;
    }
}
