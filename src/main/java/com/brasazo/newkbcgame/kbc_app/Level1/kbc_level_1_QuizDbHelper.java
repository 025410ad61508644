/*
 * Stores and serves one level's quiz questions in a local SQLite table through Android's
 * SQLiteOpenHelper. The first time the database is opened, onCreate builds the table and seeds it
 * with twenty fixed questions. Callers can add more questions with addQuestion or addQuestions,
 * and read every row back as Question objects with getAllQuestions. All writes go through
 * insertQuestion, which uses the shared db field, so each public entry point must set that field
 * before it inserts.
 */
package com.brasazo.newkbcgame.kbc_app.Level1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brasazo.newkbcgame.kbc_app.Question;

import java.util.ArrayList;
import java.util.List;

public class kbc_level_1_QuizDbHelper extends SQLiteOpenHelper{
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "MYDATABASE_LEVEL1.db";

    // Table Name
    public static final String TABLE_NAME = "quiz_questions";

    /**
     * Shared connection used by insertQuestion. onCreate, addQuestion, addQuestions and
     * getAllQuestions each assign it before use, because insertQuestion never opens a database
     * itself.
     */
    private SQLiteDatabase db;

    /**
     * Opening does not happen here; the file is created or upgraded on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public kbc_level_1_QuizDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Column Names
    public static final String ID = "ID";
    /**
     * Column names used both in the CREATE TABLE statement and in the ContentValues and cursor
     * lookups, so renaming one here changes all three consistently.
     */
    public static final String COLUMN_QUESTION = "question";
    public static final String COLUMN_OPTION1 = "option1";
    public static final String COLUMN_OPTION2 = "option2";
    public static final String COLUMN_OPTION3 = "option3";
    public static final String COLUMN_OPTION4 = "option4";
    /**
     * Holds the topic label passed as the last constructor argument of each seeded question, such
     * as "Maths" or "General Knowledge".
     */
    public static final String CATEGORY = "Category";
    public static final String COLUMN_ANSWER_NR = "answer_nr";

    /**
     * Runs only when the database file does not exist yet, on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Must come before fillQuestionsTable, because insertQuestion writes through this field;
        // without it the seed inserts would run on an unset connection.
        this.db = db;

        // Every data column is TEXT, including answer_nr, which holds the answer's text rather
        // than an index. The ID column is filled by AUTOINCREMENT since insertQuestion never
        // supplies it.
        final String SQL_CREATE_QUESTIONS_TABLE = "CREATE TABLE " +
                kbc_level_1_QuizDbHelper.TABLE_NAME + " ( " +
                kbc_level_1_QuizDbHelper.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                kbc_level_1_QuizDbHelper.COLUMN_QUESTION + " TEXT, " +
                kbc_level_1_QuizDbHelper.COLUMN_OPTION1 + " TEXT, " +
                kbc_level_1_QuizDbHelper.COLUMN_OPTION2 + " TEXT, " +
                kbc_level_1_QuizDbHelper.COLUMN_OPTION3 + " TEXT, " +
                kbc_level_1_QuizDbHelper.COLUMN_OPTION4 + " TEXT, " +
                kbc_level_1_QuizDbHelper.CATEGORY + " TEXT, " +
                kbc_level_1_QuizDbHelper.COLUMN_ANSWER_NR + " TEXT" +
                ")";

        db.execSQL(SQL_CREATE_QUESTIONS_TABLE);
        fillQuestionsTable();
    }

    /**
     * Called only when DATABASE_VERSION is raised above the version stored in the file. The table
     * is dropped and rebuilt from the seed list, so any rows added through addQuestion or
     * addQuestions are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Seeds twenty questions in order, one insert each. In every seeded question the fifth text
     * repeats one of the four options exactly, for example "5" as both the first option and the
     * answer of question 0.
     */
    private void fillQuestionsTable() {
        // Question 0
        Question q1 = new Question("How many Sides Of pantagon??",
                "5", "4", "6", "7", "5", "Maths");
        insertQuestion(q1);

        // Question 1
        Question q2 = new Question("Which is the national food of India?",
                "Khichdi", "Roti", "Dal", "None of these", "Khichdi", "Social Media");
        insertQuestion(q2);

        // Question 2
        Question q3 = new Question("Which state is largest producer of wheat?",
                "Bihar", "Uttar Pradesh", "Gujarat", "Punjab", "Uttar Pradesh", "Computer");
        insertQuestion(q3);

        // Question 3
        Question q4 = new Question("Which term is used to identify a number?",
                "Constant", "Variable", "Both a and b", "None of these.", "Both a and b", "Maths");
        insertQuestion(q4);

        //Question 4
        Question q5 = new Question("Who developed Yahoo?",
                "Dennis Ritchie & Ken Thompson", "David Filo & Jerry Yang", "Vint Cerf & Robert Kahn", "Steve Case & Jeff Bezos", "David Filo & Jerry Yang", "Computer");
        insertQuestion(q5);

        //Question 5
        Question q6 = new Question("The Rathas of Mahabalipuram was built during the reign of the……",
                "Palas", "Cholas", "Rashtrakutas", "Pallavas", "Pallavas", "History");
        insertQuestion(q6);

        //Question 6
        Question q7 = new Question("Who was victorious in ‘Dasrajan’ war? ",
                "Sudas ", "Bhalnas ", "Shivi ", "Turvas ", "Sudas ", "Computer");
        // The answer "Sudas " keeps the trailing space of the first option, so the stored answer
        // text still matches that option character for character.
        insertQuestion(q7);

        //Question 7
        Question q8 = new Question("The speed of your net access is defined in terms of...",
                "RAM", "MHz", "Kbps", "Megabytes", "Kbps", "netWorking");
        insertQuestion(q8);

        //Question 8
        Question q9 = new Question("The Constitution of India provides a...",
                "Presidential form Govt ", "Cabinet System of Government", "Parliamentry System", "Bicameral System of government",
                "Cabinet System of Government", "Constitution");
        insertQuestion(q9);

        //Question 9
        Question q10= new Question("Which of these is a valid e-mail address?",
                "professor.at.learnthenet", "www.learnthenet.com", "professor@learnthenet.com", "professor@learnthenet",
                "professor@learnthenet.com", "Computer");
        insertQuestion(q10);

        //Question 10
        Question q11= new Question("Where is the headquarters of Oil and Natural Gas Commission?",
                "Dehradun", "Vadodara", "Digboi", "Mumbai",
                "Dehradun", "General Knowledge");
        insertQuestion(q11);

        //Question 11
        Question q12= new Question("Golden Temple is situated in",
                "New Delhi", "Agra", "Amritsar", "Mumbai",
                "Amritsar", "General Knowledge");
        insertQuestion(q12);

        //Question 12
        Question q13= new Question("Which country has recently imposed Carbon Tax",
                "south Africa", "India", "USA", "UK",
                "south Africa", "General Knowledge");
        insertQuestion(q13);

        //Question 13
        Question q14= new Question("Where is the official home of Santa Claus?",
                "USA", "Finland", "Canada", "Norway",
                "Finland", "General Knowledge");
        insertQuestion(q14);

        //Question 14
        Question q15= new Question("Which is the smallest country in the world?",
                "Vanuatu", "Vatican", "Luxembourg", "Monaco",
                "Vatican", "General Knowledge");
        insertQuestion(q15);

        //Question 15
        Question q16= new Question("Which of the following country has given first time voting rights to women?",
                "New Zealand", "India", "USA", "France",
                "New Zealand", "General Knowledge");
        insertQuestion(q16);

        //Question 16
        Question q17= new Question("In the year ______, Victoria becomes queen of British empire.",
                "1837 AD", "1857 AD", "1850 AD", "1847 AD",
                "1837 AD", "General Knowledge");
        insertQuestion(q17);

        //Question 17
        Question q18= new Question("World War I commenced in",
                "1885", "1900", "1905", "1914",
                "1914", "General Knowledge");
        insertQuestion(q18);

        //Question 18
        Question q19= new Question("“Parliamentary Government” is also known as....",
                "Cabinet Government", "Responsible Government", "Westminster forms of government", "All of the above",
                "All of the above", "General Knowledge");
        insertQuestion(q19);

        //Question 19
        Question q20= new Question(" Which service is used for sending or receiving mail on the internet?",
                "Internet", "Email", "Whatsapp", "Skype",
                "Email", "General Knowledge");
        insertQuestion(q20);
    }

    /**
     * Opens a writable connection first, since insertQuestion relies on the db field being set.
     */
    public void addQuestion(Question question) {
        db = getWritableDatabase();
        insertQuestion(question);
    }

    /**
     * An empty list inserts nothing. Each question is a separate insert with no enclosing
     * transaction, so a failure partway leaves the earlier rows in place.
     */
    public void addQuestions(List<Question> questions) {
        db = getWritableDatabase();

        for (Question question : questions) {
            insertQuestion(question);
        }
    }

    /**
     * Maps each getter to its column. Column order in ContentValues does not matter because values
     * are matched by name, and the nullColumnHack argument is null because the values are never
     * empty.
     */
    private void insertQuestion(Question question) {
        ContentValues cv = new ContentValues();
        cv.put(kbc_level_1_QuizDbHelper.COLUMN_QUESTION, question.getQuestion());
        cv.put(kbc_level_1_QuizDbHelper.COLUMN_OPTION1, question.getOption1());
        cv.put(kbc_level_1_QuizDbHelper.COLUMN_OPTION2, question.getOption2());
        cv.put(kbc_level_1_QuizDbHelper.COLUMN_OPTION3, question.getOption3());
        cv.put(kbc_level_1_QuizDbHelper.COLUMN_OPTION4, question.getOption4());
        cv.put(kbc_level_1_QuizDbHelper.COLUMN_ANSWER_NR, question.getAnswerNr());
        cv.put(kbc_level_1_QuizDbHelper.CATEGORY, question.getCategory());
        db.insert(kbc_level_1_QuizDbHelper.TABLE_NAME, null, cv);
    }


    /**
     * Reads every row with no ORDER BY and no filter, so callers get the table's natural order.
     * The ID column is not copied into the Question objects.
     */
    public List<Question> getAllQuestions() {
        List<Question> questionList = new ArrayList<>();
        // On a fresh install this call triggers onCreate, so the first read already returns the
        // twenty seeded questions.
        db = getReadableDatabase();

        // The second argument is null because the query has no ? placeholders.
        Cursor c = db.rawQuery("SELECT * FROM " + kbc_level_1_QuizDbHelper.TABLE_NAME, null);

        // moveToFirst returns false on an empty table, which skips the loop and returns an empty
        // list rather than null.
        if (c.moveToFirst()) {
            do {
                Question question = new Question();
                // Columns are looked up by name rather than position, so SELECT * works whatever
                // order the table's columns have.
                question.setQuestion(c.getString(c.getColumnIndex(kbc_level_1_QuizDbHelper.COLUMN_QUESTION)));
                question.setOption1(c.getString(c.getColumnIndex(kbc_level_1_QuizDbHelper.COLUMN_OPTION1)));
                question.setOption2(c.getString(c.getColumnIndex(kbc_level_1_QuizDbHelper.COLUMN_OPTION2)));
                question.setOption3(c.getString(c.getColumnIndex(kbc_level_1_QuizDbHelper.COLUMN_OPTION3)));
                question.setOption4(c.getString(c.getColumnIndex(kbc_level_1_QuizDbHelper.COLUMN_OPTION4)));
                question.setCategory(c.getString(c.getColumnIndex(kbc_level_1_QuizDbHelper.CATEGORY)));
                question.setAnswerNr(c.getString(c.getColumnIndex(kbc_level_1_QuizDbHelper.COLUMN_ANSWER_NR)));

                questionList.add(question);
            } while (c.moveToNext());
        }

        // Closed once all rows are copied out, since the returned Question objects do not depend
        // on the cursor.
        c.close();
        return questionList;
    }

}
