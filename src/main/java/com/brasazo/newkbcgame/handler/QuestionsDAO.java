package com.brasazo.newkbcgame.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.brasazo.newkbcgame.beans.Category;
import com.brasazo.newkbcgame.beans.PlayQuizLevel;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the questions, categories and bookmarks of the question database. Each method
 * opens the database and closes it again.
 */
public class QuestionsDAO {
    /**
     * Questions in each Let's Learn level; level n holds the n-th block of questions by id.
     */
    public static final int LETS_LEARN_LEVEL_SIZE = 20;
    /**
     * Questions in a Play Quiz round.
     */
    public static final int PLAY_QUIZ_SIZE = 10;

    private static final String QUESTION_COLUMNS =
            "queid, question, optiona, optionb, optionc, optiond, rightans, catid, qlevel, qtype, isbookmark";

    private final Context context;
    private final DatabaseHelper dbHelper;

    public QuestionsDAO(Context context) {
        this.context = context;
        this.dbHelper = new DatabaseHelper(context);
    }

    public int getTotalQuestions() {
        return intForQuery("SELECT COUNT(*) FROM questions", null);
    }

    public int getTotalQuestionByUserLevel(int userLevel) {
        return intForQuery("SELECT COUNT(*) FROM questions WHERE qlevel = ?", new String[]{String.valueOf(userLevel)});
    }

    public int getLastQuestionID() {
        return intForQuery("SELECT IFNULL(MAX(queid), 0) FROM questions", null);
    }

    /**
     * The number of Let's Learn levels: only full blocks of LETS_LEARN_LEVEL_SIZE make a level.
     */
    public int getTotalSingleAnswareQuestionLevel() {
        return getTotalQuestions() / LETS_LEARN_LEVEL_SIZE;
    }

    /**
     * Every category, in id order, with its number of questions.
     */
    public List<Category> getAllCategory() {
        List<Category> categories = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT c.catid, c.catname, COUNT(q.queid) FROM category c"
                + " LEFT JOIN questions q ON q.catid = c.catid GROUP BY c.catid ORDER BY c.catid", null);
        while (c.moveToNext()) {
            categories.add(new Category(c.getInt(0), c.getString(1), 0, c.getInt(2)));
        }
        c.close();
        dbHelper.close();
        return categories;
    }

    public List<PlayQuizQuestion> getBookmarkQuestions() {
        return questions("WHERE isbookmark = 1 ORDER BY queid", null);
    }

    /**
     * A Play Quiz round: questions of the player's level in random order.
     */
    public ArrayList<PlayQuizQuestion> getPlayQuizQuestions(int userLevel) {
        return questions("WHERE qlevel = ? ORDER BY RANDOM() LIMIT " + PLAY_QUIZ_SIZE, new String[]{String.valueOf(userLevel)});
    }

    /**
     * A Play Quiz round of one category, in random order.
     */
    public ArrayList<PlayQuizQuestion> getPlayQuizQuestionsByCategory(int categoryId) {
        return questions("WHERE catid = ? ORDER BY RANDOM() LIMIT " + PLAY_QUIZ_SIZE, new String[]{String.valueOf(categoryId)});
    }

    /**
     * Every question of one category, in id order.
     */
    public ArrayList<PlayQuizQuestion> getQuestionsByCategory(int categoryId) {
        return questions("WHERE catid = ? ORDER BY queid", new String[]{String.valueOf(categoryId)});
    }

    /**
     * The questions of a Let's Learn level, levels counted from 1.
     */
    public ArrayList<PlayQuizQuestion> getLetsLearnQuestions(int levelId) {
        return questions("ORDER BY queid LIMIT " + LETS_LEARN_LEVEL_SIZE + " OFFSET ?",
                new String[]{String.valueOf((levelId - 1) * LETS_LEARN_LEVEL_SIZE)});
    }

    /**
     * count questions of a user level, from the startIndex-th (counted from 1) in id order, going
     * on from the first one when the level's questions run out.
     */
    public PlayQuizLevel getQuestionsByUserLevel(int userLevel, int startIndex, int count) {
        ArrayList<PlayQuizQuestion> all = questions("WHERE qlevel = ? ORDER BY queid", new String[]{String.valueOf(userLevel)});
        ArrayList<PlayQuizQuestion> round = new ArrayList<>();
        for (int i = 0; i < count && !all.isEmpty(); i++) {
            round.add(all.get((startIndex - 1 + i) % all.size()));
        }
        return new PlayQuizLevel(round);
    }

    /**
     * Sets or clears a question's bookmark; true when the question exists.
     */
    public boolean updateBookmark(int questionId, boolean isBookmark) {
        ContentValues values = new ContentValues();
        values.put("isbookmark", isBookmark ? 1 : 0);
        int rows = dbHelper.getWritableDatabase().update("questions", values, "queid = ?", new String[]{String.valueOf(questionId)});
        dbHelper.close();
        return rows > 0;
    }

    public void addQuestion(PlayQuizQuestion question) {
        ContentValues values = new ContentValues();
        values.put("queid", question.getQuestionID());
        values.put("question", question.getQuestion());
        values.put("optiona", question.getOptions().get(0));
        values.put("optionb", question.getOptions().get(1));
        values.put("optionc", question.getOptions().get(2));
        values.put("optiond", question.getOptions().get(3));
        values.put("rightans", question.getTrueAns());
        values.put("catid", question.getCategoryIDStr());
        values.put("qlevel", question.getUserLevel());
        values.put("qtype", question.getQuestion_type());
        values.put("isbookmark", question.isBookmark() ? 1 : 0);
        dbHelper.getWritableDatabase().insert("questions", null, values);
        dbHelper.close();
    }

    /**
     * The ids of the questions bookmarked in the old bookmark database.
     */
    public List<Integer> getOLDBookmarkedQuestionIDs() {
        List<Integer> ids = new ArrayList<>();
        SQLiteDatabase db = openOldBookmarkDatabase();
        Cursor c = db.rawQuery("SELECT queid FROM questions WHERE isbookmark = ?", new String[]{"1"});
        while (c.moveToNext()) {
            ids.add(c.getInt(0));
        }
        c.close();
        db.close();
        return ids;
    }

    public void updateOLDBookmark(int questionId, String isBookmark) {
        SQLiteDatabase db = openOldBookmarkDatabase();
        db.execSQL("UPDATE questions SET isbookmark = ? WHERE queid = ?", new Object[]{isBookmark, questionId});
        db.close();
    }

    private SQLiteDatabase openOldBookmarkDatabase() {
        return SQLiteDatabase.openDatabase("/data/data/" + context.getPackageName() + "/databases/gkingujaratibookmark.db",
                null, SQLiteDatabase.OPEN_READWRITE);
    }

    private int intForQuery(String sql, String[] args) {
        int result = (int) DatabaseUtils.longForQuery(dbHelper.getReadableDatabase(), sql, args);
        dbHelper.close();
        return result;
    }

    private ArrayList<PlayQuizQuestion> questions(String where, String[] args) {
        ArrayList<PlayQuizQuestion> list = new ArrayList<>();
        Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT " + QUESTION_COLUMNS + " FROM questions " + where, args);
        while (c.moveToNext()) {
            PlayQuizQuestion question = new PlayQuizQuestion();
            question.setQuestionID(c.getInt(0));
            question.setQuestion(c.getString(1));
            for (int i = 2; i <= 5; i++) {
                question.getOptions().add(c.getString(i));
            }
            question.setTrueAns(c.getString(6));
            question.setCategoryIDStr(c.getString(7));
            question.setUserLevel(c.getInt(8));
            question.setQuestion_type(c.getInt(9));
            question.setIsBookmark(c.getInt(10) == 1);
            list.add(question);
        }
        c.close();
        dbHelper.close();
        return list;
    }
}
