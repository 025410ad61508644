/*
 * Opens the category grid from the home button btn5 and checks its five entries and that no row
 * overlaps the one above. It taps position 1 and plays the ten questions of category "3", then
 * plays again from the scoreboard. It reuses PlayQuizTest's answer and text helpers.
 */
package com.brasazo.newkbcgame.fragment;

import android.widget.GridView;
import android.widget.TextView;

import com.brasazo.newkbcgame.AppTestBase;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The category grid from the database; a tapped category plays its questions, and play
 * again keeps to that category. Text is measured as on a device, so a name that wraps shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTest extends AppTestBase {

    @Test
    public void aTappedCategoryPlaysItsQuestionsAndPlaysThemAgain() {
        HomeActivity home = startHome();
        tapHomeButton(home, R.id.btn5);
        GridView grid = home.findViewById(R.id.grid);
        assertEquals(5, grid.getCount());
        // A label is the name, a newline and the question count in brackets; position 1 is the
        // category whose questions carry id "3" below.
        assertEquals("Computer\n(14)", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
        idle(100);
        // The loop treats the grid as two columns: the previous row of tile i starts at i - i % 2
        // - 2, so for i = 5 the loop checks tiles 2 and 3. Each tile's top must be at or below
        // their bottoms, so a taller tile holding a wrapped name pushes its row down and does not
        // overlap it.
        for (int i = 2; i < grid.getChildCount(); i++) {
            for (int above = i - i % 2 - 2; above < i - i % 2; above++) {
                assertTrue("tile " + i + " leaves tile " + above + " whole", grid.getChildAt(i).getTop() >= grid.getChildAt(above).getBottom());
            }
        }

        grid.performItemClick(null, 1, 1);
        idle(500);
        FragmentFourOptionPlayQuiz play = (FragmentFourOptionPlayQuiz) shown(home);
        assertEquals(10, play.questions.size());
        for (PlayQuizQuestion question : play.questions) {
            assertEquals("3", question.getCategoryIDStr());
        }
        PlayQuizTest.answer(home, play, 0);
        assertEquals("a category round completes no level", "Quiz Completed", PlayQuizTest.text(home, R.id.txtCompletedTitle));

        home.findViewById(R.id.btnScoreBoard).performClick();
        idle(500);
        home.findViewById(R.id.btnPlayAgain).performClick();
        idle(500);
        FragmentFourOptionPlayQuiz again = (FragmentFourOptionPlayQuiz) shown(home);
        // Play again keeps isCategory true in the new fragment's arguments, and its questions
        // still all come from category "3".
        assertTrue(again.getArguments().getBoolean("isCategory"));
        for (PlayQuizQuestion question : again.questions) {
            assertEquals("3", question.getCategoryIDStr());
        }
    }
}
