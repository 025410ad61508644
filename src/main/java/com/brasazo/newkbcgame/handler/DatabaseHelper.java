package com.brasazo.newkbcgame.handler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the question database that HomeActivity.checkDB copies from the bundled asset. The asset
 * already holds the tables at this version, so there is nothing to create or upgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, "/data/data/" + context.getPackageName() + "/databases/database1.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
