package com.brasazo.newkbcgame.handler;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.brasazo.newkbcgame.beans.GKInfo;

/**
 * Reads the GK news items of the question database.
 */
public class GKinfoDAO {
    private final DatabaseHelper dbHelper;

    public GKinfoDAO(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * The number of news items.
     */
    public int getTotalNoOfLevel() {
        int total = (int) DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "gk_news");
        dbHelper.close();
        return total;
    }

    /**
     * The news item with this id; an empty one when there is none.
     */
    public GKInfo getGKNesByStoryID(int newsId) {
        GKInfo info = new GKInfo();
        Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT newsid, title, description, imglink, imgcredit, uname, date"
                + " FROM gk_news WHERE newsid = ?", new String[]{String.valueOf(newsId)});
        if (c.moveToFirst()) {
            info.setGkid(c.getInt(0));
            info.setGkInfoTitle(c.getString(1));
            info.setGkInfoDesc(c.getString(2));
            info.setGkInfoImgLink(c.getString(3));
            info.setImageCredit(c.getString(4));
            info.setPostBy(c.getString(5));
            info.setImagePostDate(c.getString(6));
        }
        c.close();
        dbHelper.close();
        return info;
    }
}
