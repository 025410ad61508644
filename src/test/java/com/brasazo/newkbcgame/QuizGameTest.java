/*
 * Drives the quiz game in Robolectric. kbc_StartActivity shows a highscore read from shared
 * preferences and starts kbc_QuizActivitry for a result; the quiz hands its score back through
 * that result, and the start screen keeps only a higher one. The helpers pick the button whose
 * label equals the current question's answer, so tests play without knowing the question order.
 * Timer tests move time on with idle, and the level tests reuse the same helpers on the level
 * activities.
 */
package com.brasazo.newkbcgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasazo.newkbcgame.activity.StartActivity;
import com.brasazo.newkbcgame.kbc_app.Level1.level1QuzActivity;
import com.brasazo.newkbcgame.kbc_app.Level2.level2QuzActivity;
import com.brasazo.newkbcgame.kbc_app.Question;
import com.brasazo.newkbcgame.kbc_app.kbc_ChartActivity;
import com.brasazo.newkbcgame.kbc_app.kbc_QuizActivitry;
import com.brasazo.newkbcgame.kbc_app.kbc_StartActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quiz game's start screen and highscore, the timed quiz with its lifelines, the
 * audience poll chart and the two level quizzes.
 */
public class QuizGameTest extends AppTestBase {

    /**
     * The poll test indexes this array by a bar's x index, so the ids must stay in button_1 to
     * button_4 order.
     */
    private static Button[] options(Activity quiz) {
        return new Button[]{quiz.findViewById(R.id.button_1), quiz.findViewById(R.id.button_2),
                quiz.findViewById(R.id.button_3), quiz.findViewById(R.id.button_4)};
    }

    /**
     * For activities typed as kbc_QuizActivitry it reads the public currentQuestion field;
     * level1QuzActivity goes through the two-argument form with its own field.
     */
    private static Button rightOption(kbc_QuizActivitry quiz) {
        return rightOption(quiz, quiz.currentQuestion);
    }

    /**
     * getAnswerNr holds the answer as option text, so it is matched against each label by exact
     * string equality; if no label matches, the AssertionError fails the test instead of returning
     * null.
     */
    private static Button rightOption(Activity quiz, Question current) {
        for (Button option : options(quiz)) {
            if (option.getText().toString().equals(current.getAnswerNr())) {
                return option;
            }
        }
        throw new AssertionError("no option holds the answer");
    }

    /**
     * Returns the first button, in button order, whose label is not the answer.
     */
    private static Button wrongOption(kbc_QuizActivitry quiz) {
        for (Button option : options(quiz)) {
            if (!option.getText().toString().equals(quiz.currentQuestion.getAnswerNr())) {
                return option;
            }
        }
        throw new AssertionError("every option holds the answer");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * It uses the same preferences name and key constants as the start activity, and commit writes
     * before returning, so an activity built next reads this value.
     */
    private static void storeHighscore(int highscore) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(kbc_StartActivity.SHARED_PREFS, Context.MODE_PRIVATE).edit()
                .putInt(kbc_StartActivity.KEY_HIGHSCORE, highscore).commit();
    }

    @Test
    public void startScreenShowsTheHighscoreAndOpensTheQuizAndLevels() {
        storeHighscore(7);
        kbc_StartActivity start = Robolectric.buildActivity(kbc_StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        assertEquals("Highscore: 7", text(start, R.id.text_view_highscore));

        // The quiz is started for a result, so it is read with getNextStartedActivityForResult;
        // the level buttons use plain starts. The start screen stays open so it can receive the
        // score.
        start.findViewById(R.id.button_start_quiz).performClick();
        ShadowActivity.IntentForResult quiz = shadow.getNextStartedActivityForResult();
        assertEquals(kbc_QuizActivitry.class.getName(), quiz.intent.getComponent().getClassName());
        assertFalse(start.isFinishing());
        start.findViewById(R.id.button_level_1).performClick();
        assertEquals(level1QuzActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.button_level_2).performClick();
        assertEquals(level2QuzActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Back on the start screen starts the hub, StartActivity, and does not just close.
        start.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answeringEveryQuestionButASkippedLastReturnsTheScoreWhichRaisesTheHighscore() {
        storeHighscore(3);
        kbc_StartActivity start = Robolectric.buildActivity(kbc_StartActivity.class).setup().get();
        start.findViewById(R.id.button_start_quiz).performClick();
        Intent quizIntent = shadowOf(start).getNextStartedActivityForResult().intent;

        kbc_QuizActivitry quiz = Robolectric.buildActivity(kbc_QuizActivitry.class, quizIntent).setup().get();
        // Each of 39 right answers adds one point, so skipping the 40th and last question ends the
        // quiz with a score of 39.
        int questions = 0;
        while (questions < 39) {
            assertEquals("Question: " + (questions + 1), text(quiz, R.id.text_view_question_count));
            // The question text uses an en dash; this pins one answer in the question data.
            if (quiz.currentQuestion.getQuestion().contains("CD–ROM")) {
                assertEquals("Optical disk", quiz.currentQuestion.getAnswerNr());
            }
            rightOption(quiz).performClick();
            questions++;
        }
        assertFalse(quiz.isFinishing());
        // skip is a public Button field of the quiz.
        quiz.skip.performClick();
        assertTrue("the last question skipped ends the quiz", quiz.isFinishing());
        assertEquals("Score : 39", text(quiz, R.id.text_view_score));
        ShadowActivity shadowQuiz = shadowOf(quiz);
        assertEquals(Activity.RESULT_OK, shadowQuiz.getResultCode());

        // The two activities are built separately, so the quiz's result code and intent are handed
        // to the start screen with receiveResult; 39 beats the stored 3, so the highscore label
        // changes.
        shadowOf(start).receiveResult(quizIntent, shadowQuiz.getResultCode(), shadowQuiz.getResultIntent());
        assertEquals("Highscore: 39", text(start, R.id.text_view_highscore));
    }

    /**
     * A score equal to the stored 5 leaves it, 6 replaces it, and a freshly built start screen
     * showing 6 proves the value was written to preferences and not only to the label.
     */
    @Test
    public void onlyAHigherScoreIsSaved() {
        storeHighscore(5);
        kbc_StartActivity start = Robolectric.buildActivity(kbc_StartActivity.class).setup().get();
        start.findViewById(R.id.button_start_quiz).performClick();
        Intent quizIntent = shadowOf(start).getNextStartedActivityForResult().intent;

        shadowOf(start).receiveResult(quizIntent, Activity.RESULT_OK, new Intent().putExtra(kbc_QuizActivitry.EXTRA_SCORE, 5));
        assertEquals("Highscore: 5", text(start, R.id.text_view_highscore));
        shadowOf(start).receiveResult(quizIntent, Activity.RESULT_OK, new Intent().putExtra(kbc_QuizActivitry.EXTRA_SCORE, 6));
        assertEquals("Highscore: 6", text(start, R.id.text_view_highscore));
        kbc_StartActivity reopened = Robolectric.buildActivity(kbc_StartActivity.class).setup().get();
        assertEquals("Highscore: 6", text(reopened, R.id.text_view_highscore));
    }

    @Test
    public void rightAnswerScoresAndWrongAnswerShowsThePopup() {
        // Built without an intent, straight into the first question.
        kbc_QuizActivitry quiz = Robolectric.buildActivity(kbc_QuizActivitry.class).setup().get();
        rightOption(quiz).performClick();
        assertEquals("Score : 1", text(quiz, R.id.text_view_score));
        assertEquals("Question: 2", text(quiz, R.id.text_view_question_count));

        wrongOption(quiz).performClick();
        // The wrong-answer popup is not an activity, so it is found as the application's latest
        // PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        rightOption(quiz).performClick();
        assertEquals("the right option behind the popup no longer scores", "Score : 1", text(quiz, R.id.text_view_score));
        // 100 s is longer than the countdown in the timer test, so a timer still running behind
        // the popup would have ended the quiz.
        idle(100_000);
        assertFalse("the timer stops under the popup", quiz.isFinishing());
        // Closing the popup starts kbc_StartActivity with a plain intent carrying the extra
        // "SCORE", here 1, and not through an activity result.
        popup.getContentView().findViewById(R.id.closefalse).performClick();
        Intent back = shadowOf(quiz).getNextStartedActivity();
        assertEquals(kbc_StartActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("SCORE", -1));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theTimerCountsDownAndEndsTheQuizAtZero() {
        kbc_QuizActivitry quiz = Robolectric.buildActivity(kbc_QuizActivitry.class).setup().get();
        // Half a second in, the label already reads 01:29; a further 90 s passes the end of the
        // countdown, which toasts, starts kbc_StartActivity and finishes.
        idle(500);
        assertEquals("01:29", text(quiz, R.id.text_view_countdown));
        idle(90_000);
        assertEquals("Your Time is Out! Please Try Again.", ShadowToast.getTextOfLatestToast());
        assertEquals(kbc_StartActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());

        // A second quiz is destroyed before its time runs out; once that time has passed it must
        // have started nothing.
        ActivityController<kbc_QuizActivitry> left = Robolectric.buildActivity(kbc_QuizActivitry.class).setup();
        left.pause().stop().destroy();
        idle(90_000);
        assertNull("a quiz that is gone starts nothing", shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void eachLifelineHelpsOnceAndThePollPutsTheTallestBarOnTheAnswer() {
        kbc_QuizActivitry quiz = Robolectric.buildActivity(kbc_QuizActivitry.class).setup().get();
        String answer = quiz.currentQuestion.getAnswerNr();

        // Fifty-fifty hides two options: exactly two stay visible, and one of them is the answer.
        quiz.fiftyfifty.performClick();
        List<String> shown = new ArrayList<>();
        for (Button option : options(quiz)) {
            if (option.getVisibility() == View.VISIBLE) {
                shown.add(option.getText().toString());
            }
        }
        assertEquals(2, shown.size());
        assertTrue(shown.contains(answer));
        assertFalse(quiz.fiftyfifty.isEnabled());
        // A used lifeline's text turns white; skip, still unused here, is the contrast and must
        // not be white.
        assertEquals("a used lifeline reads on red", Color.WHITE, quiz.fiftyfifty.getCurrentTextColor());
        assertNotEquals(Color.WHITE, quiz.skip.getCurrentTextColor());

        quiz.phoreorfriend.performClick();
        assertEquals("Your Friend is Agree With Option: " + answer, ShadowToast.getTextOfLatestToast());
        assertFalse(quiz.phoreorfriend.isEnabled());

        // The audience lifeline starts kbc_ChartActivity with a plain intent, and the chart is
        // built from that intent.
        quiz.audience.performClick();
        Intent poll = shadowOf(quiz).getNextStartedActivity();
        assertFalse(quiz.audience.isEnabled());
        kbc_ChartActivity chart = Robolectric.buildActivity(kbc_ChartActivity.class, poll).setup().get();
        List<BarEntry> bars = ((BarChart) chart.findViewById(R.id.chart)).getData().getDataSet().getEntries();
        // A linear max over getVal, where ties keep the earlier bar; the winning bar's x index
        // selects the button in options order.
        BarEntry tallest = bars.get(0);
        for (BarEntry bar : bars) {
            tallest = bar.getVal() > tallest.getVal() ? bar : tallest;
        }
        assertEquals(answer, options(quiz)[tallest.getXIndex()].getText().toString());

        String question = text(quiz, R.id.text_view_question);
        // Skip swaps in a new question without moving the counter off "Question: 1", and makes
        // visible again the options hidden by fifty-fifty.
        quiz.skip.performClick();
        assertNotEquals(question, text(quiz, R.id.text_view_question));
        assertEquals("Question: 1", text(quiz, R.id.text_view_question_count));
        assertFalse(quiz.skip.isEnabled());
        for (Button option : options(quiz)) {
            assertEquals(View.VISIBLE, option.getVisibility());
        }
    }

    @Test
    public void theLevelQuizzesPlayAndLevel1KeepsItsOwnQuestions() {
        // level2QuzActivity is assignable to kbc_QuizActivitry, so the one-argument helpers work
        // on it unchanged.
        kbc_QuizActivitry level2 = Robolectric.buildActivity(level2QuzActivity.class).setup().get();
        rightOption(level2).performClick();
        assertEquals("Score : 1", text(level2, R.id.text_view_score));
        assertEquals("Question: 2", text(level2, R.id.text_view_question_count));

        level1QuzActivity level1 = Robolectric.buildActivity(level1QuzActivity.class).setup().get();
        int questions = 0;
        // The loop runs until the activity finishes: it answers right at every question but 20,
        // which it skips. That gives 20 rounds and a score of 19.
        while (!level1.isFinishing()) {
            if (text(level1, R.id.text_view_question_count).equals("Question: 20")) {
                level1.skip.performClick();
            } else {
                rightOption(level1, level1.currentQuestion).performClick();
            }
            questions++;
        }
        assertEquals("Level 1 plays its own 20 questions after the main quiz, the last skipped", 20, questions);
        assertEquals("Score : 19", text(level1, R.id.text_view_score));
        assertEquals(Activity.RESULT_OK, shadowOf(level1).getResultCode());
    }
}
