/*
 * Starts HomeActivity with the database files removed and checks what its database preparation
 * leaves on disk: the copied question database, the column that later starts add, and the
 * bookmarks moved from the old bookmark file.
 */
package com.brasazo.newkbcgame;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.brasazo.newkbcgame.handler.QuestionsDAO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * HomeActivity prepares the question database on every start.
 */
public class DatabaseTest extends AppTestBase {

    private static boolean hasPlayedColumn() {
        // Opens the file read-only by its path. getColumnIndex gives -1 for a column the result
        // lacks, and SELECT * reports the table's columns even when the table has no rows.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(DATABASES, "database1.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT * FROM ca_level_info", null);
        boolean has = c.getColumnIndex("ca_is_level_play") >= 0;
        c.close();
        db.close();
        return has;
    }

    @Test
    public void firstStartCopiesTheBundledDatabaseAndLaterStartsAddTheColumn() {
        startHome();
        assertEquals(43, new QuestionsDAO(RuntimeEnvironment.getApplication()).getTotalQuestions());
        assertFalse(hasPlayedColumn());
        // Question 7 is bookmarked now so the later starts can show that the file was not copied
        // again.
        new QuestionsDAO(RuntimeEnvironment.getApplication()).updateBookmark(7, true);

        startHome();
        assertTrue(hasPlayedColumn());
        // A third start must not fail on a column that already exists.
        startHome();
        assertTrue(hasPlayedColumn());
        assertEquals("the file is kept", 7, new QuestionsDAO(RuntimeEnvironment.getApplication()).getBookmarkQuestions().get(0).getQuestionID());
    }

    @Test
    public void oldBookmarksMoveToTheNewDatabase() {
        // The directory may not exist yet, since the base class only deletes the files.
        DATABASES.mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(DATABASES, "gkingujaratibookmark.db"), null);
        old.execSQL("CREATE TABLE questions (queid INTEGER PRIMARY KEY, isbookmark TEXT)");
        // isbookmark is text here, as the old database stores '1' and '0', so rows 5 and 9 are the
        // bookmarked ones.
        old.execSQL("INSERT INTO questions VALUES (5, '1'), (6, '0'), (9, '1')");
        old.close();

        startHome();
        QuestionsDAO questionsDAO = new QuestionsDAO(RuntimeEnvironment.getApplication());
        assertEquals(2, questionsDAO.getBookmarkQuestions().size());
        assertEquals(5, questionsDAO.getBookmarkQuestions().get(0).getQuestionID());
        assertEquals(9, questionsDAO.getBookmarkQuestions().get(1).getQuestionID());
        // After the move, the old file has no '1' flags left, so a later start has nothing to move
        // a second time.
        assertTrue(questionsDAO.getOLDBookmarkedQuestionIDs().isEmpty());
        old = SQLiteDatabase.openDatabase(new File(DATABASES, "gkingujaratibookmark.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(0, DatabaseUtils.longForQuery(old, "SELECT COUNT(*) FROM questions WHERE isbookmark = '1'", null));
        old.close();
    }
}
