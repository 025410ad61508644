/*
 * Opens the Let's Learn list from the home screen and plays level 2. It toggles that round's
 * bookmark on, off and on again, then answers the round. Afterwards the list must show the new
 * score, and the question must still be bookmarked in the database.
 */
package com.brasazo.newkbcgame.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasazo.newkbcgame.AppTestBase;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.handler.QuestionsDAO;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Let's Learn levels with their scores; a level's play keeps its score and lets a
 * question be bookmarked.
 */
public class LetsLearnTest extends AppTestBase {

    private static String row(ListView levels, int position) {
        // Builds the row straight from the adapter with no recycled view, so it works even before
        // the list is laid out; the rows must carry android.R.id.text1 and text2.
        View row = levels.getAdapter().getView(position, null, levels);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " / " + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void aPlayedLevelKeepsItsScoreAndItsBookmark() {
        HomeActivity home = startHome();
        tapHomeButton(home, R.id.btn4);
        ListView levels = home.findViewById(R.id.activity_main_listview);
        assertEquals("43 questions make two full levels of 20", 2, levels.getCount());
        assertEquals("Level 2 - GK - Quiz / 20 Questions, Score: 0", row(levels, 1));

        // Clicks position 1, level 2, with a null view, so the item listener must not rely on the
        // view.
        levels.performItemClick(null, 1, 1);
        idle(500);
        FragmentLetsLearnPlayQuiz play = (FragmentLetsLearnPlayQuiz) shown(home);
        // With 20 questions per level, level 2 starts at question 21.
        assertEquals(21, play.questions.get(0).getQuestionID());
        assertEquals(20, play.questions.size());

        ImageView bookmark = home.findViewById(R.id.img_bookmark);
        bookmark.performClick();
        assertEquals(R.drawable.ic_bookmark_on, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        assertEquals(21, new QuestionsDAO(home).getBookmarkQuestions().get(0).getQuestionID());
        bookmark.performClick();
        assertEquals(R.drawable.ic_bookmark_off, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        assertTrue(new QuestionsDAO(home).getBookmarkQuestions().isEmpty());
        // The third click leaves the question bookmarked, which the last assertion checks after
        // the round.
        bookmark.performClick();

        // Thirteen wrong out of 20 leaves 7 right, and the row shows Score: 7, one point per right
        // answer in this mode.
        PlayQuizTest.answer(home, play, 13);
        // Looked up again, since the round's end brings the levels screen back.
        levels = home.findViewById(R.id.activity_main_listview);
        assertEquals("Level 2 - GK - Quiz / 20 Questions, Score: 7", row(levels, 1));
        assertEquals("Level 1 - GK - Quiz / 20 Questions, Score: 0", row(levels, 0));
        assertEquals(21, new QuestionsDAO(home).getBookmarkQuestions().get(0).getQuestionID());
    }
}
