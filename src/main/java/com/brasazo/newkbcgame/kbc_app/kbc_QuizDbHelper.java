/*
 * Creates and fills a local SQLite quiz table and hands its rows out as Question objects. The
 * framework calls onCreate the first time the database is opened; it builds the table and seeds
 * forty fixed questions, and a version change drops the table and repeats that seeding. Outside
 * inserts go through addQuestion or addQuestions, and reads go through getAllQuestions. All writes
 * share the db field, which must point at an open database before insertQuestion runs, so onCreate
 * and both add methods set it first.
 */
package com.brasazo.newkbcgame.kbc_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class kbc_QuizDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MYDATABASE.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older
     * database, and here that rebuilds and reseeds the table, so rows added at run time are lost.
     */
    private static final int DATABASE_VERSION=2;

    /**
     * Shared handle used by insertQuestion; onCreate, addQuestion, addQuestions and
     * getAllQuestions each assign it, and the last assignment wins.
     */
    private SQLiteDatabase db;

    public static final String TABLE_NAME = "quiz_questions";
    public static final String ID = "ID";
    public static final String COLUMN_QUESTION = "question";
    public static final String COLUMN_OPTION1 = "option1";
    public static final String COLUMN_OPTION2 = "option2";
    public static final String COLUMN_OPTION3 = "option3";
    public static final String COLUMN_OPTION4 = "option4";
    public static final String CATEGORY = "Category";
    /**
     * Holds the text of the correct option rather than its position: every seed row passes an
     * answer string equal to one of its four options, and the column is declared TEXT.
     */
    public static final String COLUMN_ANSWER_NR = "answer_nr";


    /**
     * A null cursor factory gives the default cursor; the database file is only opened or created
     * later, on the first getWritableDatabase or getReadableDatabase call.
     */
    public kbc_QuizDbHelper(Context context) {
        super(context, DATABASE_NAME, null,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Stored before seeding because fillQuestionsTable reaches the database only through this
        // field, and calling getWritableDatabase from inside onCreate would re-enter the helper
        // while it is still opening.
        this.db=db;

        // ID is an AUTOINCREMENT key, so SQLite assigns it on each insert; every other column, the
        // answer included, is plain TEXT.
        final String SQL_CREATE_QUESTIONS_TABLE = "CREATE TABLE " +
                TABLE_NAME + " ( " +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_QUESTION + " TEXT, " +
                COLUMN_OPTION1 + " TEXT, " +
                COLUMN_OPTION2 + " TEXT, " +
                COLUMN_OPTION3 + " TEXT, " +
                COLUMN_OPTION4 + " TEXT, " +
                CATEGORY + " TEXT, " +

                COLUMN_ANSWER_NR + " TEXT" +
                ")";

        db.execSQL(SQL_CREATE_QUESTIONS_TABLE);
        // onCreate runs inside the helper's open transaction, so the table and its seed rows are
        // committed together before the opening call returns.
        fillQuestionsTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discards every stored row, seeded or added, whatever the old and new versions are;
        // onCreate then rebuilds the schema and reseeds it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Each Question is built from seven strings: the question, four options, a string repeating
     * one option, and a category label. Categories are stored exactly as written, so "Computer"
     * and "Computer Knowledge" are distinct values to any query matching this column.
     */
    private void fillQuestionsTable(){

        // The answer argument "5" equals the first option's text, so the answer column stores "5",
        // not an option number.
        Question q1=new Question("How many Sides Of pantagon??", "5","4", "6", "7","5", "Maths");
        insertQuestion(q1);

        Question q2=new Question("“Who is the founder of Facebook?", "Denis Ricchie","steve jobs", "Mark Zukarburg", "Elon Musk","Mark Zukarburg", "Social Media");
        insertQuestion(q2);

        Question q3=new Question("\'OS' computer abbreviation usually means ?", "Order of Significance","Open Software", "Operating System", "Optical Sensor","Operating System", "Computer");
        insertQuestion(q3);

        Question q4=new Question("'.MOV' extension refers usually to what kind of file?", "Image file","Animation/movie file", "Audio file", "MS Office document","Animation/movie file", "Computer");
        insertQuestion(q4);

        Question q5=new Question("Who developed Yahoo?", "Dennis Ritchie & Ken Thompson","David Filo & Jerry Yang", "Vint Cerf & Robert Kahn", "Steve Case & Jeff Bezos","David Filo & Jerry Yang", "Computer");
        insertQuestion(q5);

        Question q6=new Question("'DB' computer abbreviation usually means ?", "Database","Double Byte", "Data Block", "Driver Boot","Database", "Programmetically");
        insertQuestion(q6);

        Question q7=new Question("How many bits is a byte?", "4","8", "16", "32","8","Computer");
        insertQuestion(q7);

        Question q8=new Question("The speed of your net access is defined in terms of...", "RAM","MHz", "Kbps", "Megabytes","Kbps","netWorking");
        insertQuestion(q8);

        Question q9=new Question("Which of these is a search engine?", "FTP","Google", "Archie", "ARPANET","Google","Computer");
        insertQuestion(q9);

        Question q10=new Question("Which of these is a valid e-mail address?", "professor.at.learnthenet","www.learnthenet.com", "professor@learnthenet.com", "professor@learnthenet","professor@learnthenet.com","Computer");
        insertQuestion(q10);

        Question q11=new Question("Where is the headquarters of Oil and Natural Gas Commission?", "Dehradun","Vadodara", "Digboi", "Mumbai","Dehradun", "General Knowledge");
        insertQuestion(q11);

        Question q12=new Question("Golden Temple is situated in", "New Delhi","Agra", "Amritsar", "Mumbai","Amritsar", "General Knowledge");
        insertQuestion(q12);

        Question q13=new Question("'Vijay Stambha' is situated in", "Jaipur","Agra", "Delhi", "Chittor","Chittor", "General Knowledge");
        insertQuestion(q13);

        Question q14=new Question("Which IIT institute will start 'Vastu Shastra' classes for architecture students?", "IIT Kharagpur","IIT Bombay", "IIT Madras", "IIT Indore","IIT Kharagpur", "General Knowledge");
        insertQuestion(q14);

        Question q15=new Question("When is the World's Diabetes Day?", "11th December","14th November", "15th October", "1st July","14th November", "General Knowledge");
        insertQuestion(q15);

        Question q16=new Question("When does Russia celebrates its Independence Day?", "14th November","8th October", "9th August", "12th June","12th June", "General Knowledge");
        insertQuestion(q16);

        Question q17=new Question("When did France became Republic?", "1789 AD","1798 AD", "1792 AD", "1729 AD","1792 AD","General Knowledge");
        insertQuestion(q17);

        Question q18=new Question("What is the range of missile 'Akash'?", "4 km","25 km", "100 km", "1000km","25 km","General Knowledge");
        insertQuestion(q18);

        Question q19=new Question("Reliance Jio has launched which digital wallet service for peoples?", "JioMoney","Reliance Money", " Airtal", "Jio app","JioMoney", "General Knowledge");
        insertQuestion(q19);

        Question q20=new Question(" Which service is used for sending or receiving mail on the internet?", "Internet","Email", "Whatsapp", "Skype","Email","General Knowledge");
        insertQuestion(q20);

        Question q21=new Question(" Which planet have the ‘Great Red Spot’?", "Mars","Neptune", "Jupiter","venus","Jupiter","General Knowledge");
        insertQuestion(q21);

        Question q22=new Question("The World Largest desert is ?", "Thar","Kalahari", "Sahara", "Sonoran","Sahara","General Knowledge");
        insertQuestion(q22);

        Question q23=new Question("Country that has the highest in Barley Production ?", "China","France", "India", "Russia","Russia","General Knowledge");
        insertQuestion(q23);

        Question q24=new Question("Mount Everest is located in ?", "China","India", "Nepal", "Bhutan","Nepal","General Knowledge");
        insertQuestion(q24);

        Question q25=new Question("The device used for measuring altitudes is ?", "altimeter","ammeter", "audiometer", "galvanometer","altimeter","Technology");
        insertQuestion(q25);

        Question q26=new Question("The Gate way of India is ?", "Mumbai","Kolkatta", "Chennai", "New Delhi","Mumbai","General Knowledge");
        insertQuestion(q26);

        Question q27=new Question("The first chairman of the Atomic Energy Commission was ?", "Dr.C.V.Raman","Dr.H.J.Bhabha", "Dr.A.P.J.Abdul Kalam", "Dr.Vickram Sarabha","Dr.H.J.Bhabha", "General Knowledge");
        insertQuestion(q27);

        Question q28=new Question(" Which is considered as the biggest port of India ?", "Kolkata","Cochin", "Chennai", "Mumbai","Mumbai","General Knowledge");
        insertQuestion(q28);

        Question q29=new Question("Country that was called as Land of Rising Sun ?", "Russia","Japan", "Hong Kong", "Holland","Japan", "General Knowledge");
        insertQuestion(q29);

        Question q30=new Question("Pink city in India is ?", "Jaipur","Mysoure", "Kolkatta", "hydrabad","Jaipur","General Knowledge");
        insertQuestion(q30);

        Question q31=new Question(" CD–ROM is a kind of?", "Optical disk","Magneto–Optical disk", "Magnetic disk", "None of these","Optical disk", "Computer Knowledge");
        insertQuestion(q31);

        Question q32=new Question("What is the full form of lP ?", "Interface program","Interface protocol", "Internet program", "Internet protocol","Internet protocol", "Computer Knowledge");
        insertQuestion(q32);

        Question q33=new Question(" The term“Googly” is associated with ?", "Cricket","Football", "Badminton", "Hockey","Cricket", "Sports");
        insertQuestion(q33);

        Question q34=new Question(" In 1924 the first winter Olympics was held in ?", "Italy","France", "Canada", "Austria","France", "Sports");
        insertQuestion(q34);

        Question q35=new Question("Icc’s 2007, the World Cup Cricket was held in ?", "Australia","West Indies", " New Zealand", "South Africa","West Indies", "Sports");
        insertQuestion(q35);

        Question q36=new Question(" Wankhede Stadium is at ?", " New Delhi","Chennai", "Mumbai", "Kolkata","Mumbai","General Knowledge");
        insertQuestion(q36);

        Question q37=new Question("When is the Earth Day celebrated?", " 1st January","30th April", "22nd April", "None of these","22nd April", "General Knowledge");
        insertQuestion(q37);

        Question q38=new Question("When was the first television first introduced in India?", "1947","1971", "1959", "1975","1959", "General Knowledge");
        insertQuestion(q38);

        Question q39=new Question("The President of the Constituent Assembly was ?", "Dr.K.M.Munshi","Dr.B.R.Ambedkar", "Dr.Rajendra Prasad", " Jawaharlal Nehru","Dr.Rajendra Prasad", "Indian Parliament");
        insertQuestion(q39);

        Question q40=new Question("Indian Constitution has been divided under", "10 parts","20 parts", "29 parts", "24 parts","24 parts", "Indian Parliament");
        insertQuestion(q40);

    }

    /**
     * Opens for writing and points the shared field at the handle before inserting, since
     * insertQuestion has none of its own; if the file does not exist yet, this open runs onCreate
     * and its seeding first.
     */
    public void addQuestion(Question question){
        db=getWritableDatabase();
        insertQuestion(question);
    }

    /**
     * Opens once and reuses the handle for each element; an empty list inserts nothing, and with
     * no transaction around the loop each insert commits on its own.
     */
    public void addQuestions(List<Question> questions){
        db=getWritableDatabase();

        for(Question question:questions){
            insertQuestion(question);
        }
    }

    /**
     * Puts values by column name, so their order does not matter; ID is left out so SQLite assigns
     * it.
     */
    private void insertQuestion(Question question) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_QUESTION, question.getQuestion());
        cv.put(COLUMN_OPTION1, question.getOption1());
        cv.put(COLUMN_OPTION2, question.getOption2());
        cv.put(COLUMN_OPTION3, question.getOption3());
        cv.put(COLUMN_OPTION4, question.getOption4());
        cv.put(COLUMN_ANSWER_NR, question.getAnswerNr());
        cv.put(CATEGORY, question.getCategory());

        // A null nullColumnHack is enough here because cv always holds seven keys.
        db.insert(TABLE_NAME, null, cv);
    }

    /**
     * Reads every row with SELECT * into a new Question each. With no ORDER BY, the list follows
     * SQLite's scan order, and the ID column is not copied. An empty table gives an empty list.
     */
    public List<Question> getAllQuestions(){
        List<Question> questionList=new ArrayList<>();
        db=getReadableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME,null);

        // moveToFirst returns false when there are no rows, which skips the do-while that would
        // otherwise read from an invalid position.
        if(c.moveToFirst()){
            do{
                Question question = new Question();
                // Each column is looked up by name, so the result does not depend on the column
                // order in the CREATE statement.
                question.setQuestion(c.getString(c.getColumnIndex(COLUMN_QUESTION)));
                question.setOption1(c.getString(c.getColumnIndex(COLUMN_OPTION1)));
                question.setOption2(c.getString(c.getColumnIndex(COLUMN_OPTION2)));
                question.setOption3(c.getString(c.getColumnIndex(COLUMN_OPTION3)));
                question.setOption4(c.getString(c.getColumnIndex(COLUMN_OPTION4)));
                question.setCategory(c.getString(c.getColumnIndex(CATEGORY)));
                question.setAnswerNr(c.getString(c.getColumnIndex(COLUMN_ANSWER_NR)));
                questionList.add(question);
            }while(c.moveToNext());
        }

        // Releases the cursor once all rows are copied; the database handle itself stays open in
        // the field.
        c.close();
        return questionList;
    }
}
