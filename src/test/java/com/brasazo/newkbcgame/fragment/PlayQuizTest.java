/*
 * Plays Play Quiz rounds through the views of a Robolectric HomeActivity. The rounds run to the
 * completed screen, and from there to the score board, play again, back and home. GameData's rules
 * are also checked directly: when a level counts as completed, the running total, saving and
 * reloading, and the user level derived from the completed count. The answer helper is shared with
 * LetsLearnTest, so it works on any QuizPlayFragment.
 */
package com.brasazo.newkbcgame.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.brasazo.newkbcgame.AppTestBase;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.beans.GameData;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * Play Quiz at the player's level, the completed screen, the score board, play again, home
 * and the progress kept in GameData; and the rules they rest on.
 */
public class PlayQuizTest extends AppTestBase {

    /**
     * The app's preference file named "preferences", where GameData and HomeActivity keep the
     * completed levels and scores.
     */
    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Answers the round: the first `wrong` questions wrongly, the rest rightly.
     */
    static void answer(HomeActivity home, QuizPlayFragment play, int wrong) {
        int total = play.questions.size();
        for (int i = 0; i < total; i++) {
            PlayQuizQuestion question = play.questions.get(i);
            // Assumes four options with the true answer among them. The wrong pick is the next
            // option round the four, so it never equals the right one. The clicks follow each
            // other with no idling, so each click must bring up the next question at once.
            int option = question.getOptions().indexOf(question.getTrueAns());
            home.findViewById(QuizPlayFragment.OPTION_IDS[i < wrong ? (option + 1) % 4 : option]).performClick();
        }
        idle(500);
    }

    @Test
    public void aRoundEndsOnTheCompletedScreenThenTheScoreBoardPlaysAgain() {
        HomeActivity home = startHome();
        // Play Quiz, opened by btn1, serves ten questions, all of level 1 while no level is
        // completed yet.
        FragmentFourOptionPlayQuiz play = (FragmentFourOptionPlayQuiz) tapHomeButton(home, R.id.btn1);
        assertEquals(10, play.questions.size());
        for (PlayQuizQuestion question : play.questions) {
            assertEquals(1, question.getUserLevel());
        }
        assertEquals("Question 1 of 10", text(home, R.id.txtPlayCount));
        // The same wrong option that answer() picks for question 1; the score board's first row
        // must show it.
        String wrongAnswer = play.questions.get(0).getOptions().get((play.questions.get(0).getOptions().indexOf(play.questions.get(0).getTrueAns()) + 1) % 4);
        answer(home, play, 1);

        assertTrue(shown(home) instanceof FragmentQuizCompleted);
        assertEquals("Level 1 Completed!", text(home, R.id.txtCompletedTitle));
        // Nine right at 10 points each gives 90, and since at least half were right, one level now
        // counts as completed.
        assertEquals("Score: 90  (Total: 90)", text(home, R.id.txtCompletedScore));
        assertEquals("Right: 9  Wrong: 1", text(home, R.id.txtCompletedAnswers));
        assertEquals(1, preferences().getInt(HomeActivity.LEVEL_COMPLETED, 0));

        home.findViewById(R.id.btnScoreBoard).performClick();
        idle(500);
        ListView board = home.findViewById(R.id.lvScoreBoard);
        assertEquals(10, board.getCount());
        TextView firstRow = (TextView) board.getAdapter().getView(0, null, board).findViewById(android.R.id.text2);
        assertTrue(firstRow.getText().toString().startsWith("Your answer: " + wrongAnswer + "   Right answer: "));

        home.findViewById(R.id.btnPlayAgain).performClick();
        idle(500);
        FragmentFourOptionPlayQuiz again = (FragmentFourOptionPlayQuiz) shown(home);
        assertNotSame(play, again);
        // Four right out of ten is below half, so the title reads Quiz Completed rather than a
        // level, and 40 is added to 90 for a total of 130.
        answer(home, again, 6);
        assertEquals("Quiz Completed", text(home, R.id.txtCompletedTitle));
        assertEquals("Score: 40  (Total: 130)", text(home, R.id.txtCompletedScore));
        home.onBackPressed();
        idle(500);
        assertEquals("Back plays a new round", "Question 1 of 10", text(home, R.id.txtPlayCount));
        // All wrong scores 0 and leaves the total at 130.
        answer(home, (QuizPlayFragment) shown(home), 10);
        assertEquals("Score: 0  (Total: 130)", text(home, R.id.txtCompletedScore));
        home.findViewById(R.id.btnCompletedHome).performClick();
        idle(500);
        assertTrue(shown(home) instanceof FragmentHomeScreen);
        // Home clears the back stack, so no earlier round can be returned to.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(130, preferences().getInt(HomeActivity.TOTAL_SCORE, 0));
    }

    @Test
    public void halfRightCompletesALevelFewerDoNotAndACategoryRoundNever() {
        // GameData reads its state from the preferences; addQuizResult takes the right count, the
        // wrong count and a flag that, when true, never completes a level.
        GameData gameData = new GameData(preferences());
        gameData.addQuizResult(5, 5, false);
        assertTrue(gameData.isLastLevelCompleted());
        assertEquals(1, gameData.getLevelCompleted());
        gameData.addQuizResult(4, 6, false);
        assertFalse(gameData.isLastLevelCompleted());
        gameData.addQuizResult(10, 0, true);
        assertFalse(gameData.isLastLevelCompleted());
        assertEquals(1, gameData.getLevelCompleted());
        // 50 + 40 + 100: ten points per right answer, with the flagged round included.
        assertEquals(190, gameData.getTotalScore());

        // Only saveDataLocal writes back; the reload shows that the level, the total and the last
        // round's score (10 right gives 100) were all stored.
        gameData.saveDataLocal(preferences());
        GameData reloaded = new GameData(preferences());
        assertEquals(1, reloaded.getLevelCompleted());
        assertEquals(190, reloaded.getTotalScore());
        assertEquals(100, reloaded.getLastLevelScore());
    }

    @Test
    public void theUserLevelFollowsTheCompletedLevels() {
        // Each count yields the next user level: 5 gives 1, 10 gives 2, 25 gives 3, 50 gives 4, 75
        // gives 5 and 76 gives 6. A new HomeActivity is started for each, so it reads the stored
        // count afresh.
        int[] completed = {5, 10, 25, 50, 75, 76};
        for (int i = 0; i < completed.length; i++) {
            preferences().edit().putInt(HomeActivity.LEVEL_COMPLETED, completed[i]).commit();
            assertEquals("level for " + completed[i], i + 1, startHome(new Intent()).getUserLevel());
        }
    }
}
