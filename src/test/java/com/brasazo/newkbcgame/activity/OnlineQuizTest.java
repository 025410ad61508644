/*
 * Plays the online quick game inside HomeActivity. startQuickGame opens the online screen from the
 * drawer, taps quick game and hands the waiting room's result back, which brings up the game.
 * shownQuestion matches the shown text to a level 1 question from QuestionsDAO, so tests find the
 * right option without relying on order. Tests read the public counters mQuestionIndex, mScore and
 * mSecondsLeft directly.
 */
package com.brasazo.newkbcgame.activity;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.brasazo.newkbcgame.AppTestBase;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;
import com.brasazo.newkbcgame.handler.QuestionsDAO;
import com.google.android.gms.games.WaitingRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The online quiz's quick game, through the waiting room stand-in, plays a timed round of
 * ten questions.
 */
public class OnlineQuizTest extends AppTestBase {
    /**
     * Option ids in the order of a question's options list, so list index i is button OPTIONS[i].
     */
    private static final int[] OPTIONS = {R.id.btnOpt1, R.id.btnOpt2, R.id.btnOpt3, R.id.btnOpt4};
    /**
     * Set by startQuickGame; the view helpers read through it, so a test must start the game
     * first.
     */
    private HomeActivity home;

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private RealTimeActivity startQuickGame() {
        home = startHome();
        tapDrawerItem(home, "Play Online");
        RealTimeActivity online = (RealTimeActivity) shown(home);
        idle(1000);
        assertEquals(View.VISIBLE, visibility(R.id.screen_main));
        assertEquals(View.GONE, visibility(R.id.invitation_popup));

        home.findViewById(R.id.button_quick_game).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, visibility(R.id.screen_wait));
        // The quick game button starts the waiting room for a result; building WaitingRoomActivity
        // from that intent and handing its result code and intent to home plays the part of the
        // room closing.
        ShadowActivity.IntentForResult room = shadowOf(home).getNextStartedActivityForResult();
        WaitingRoomActivity waitingRoom = Robolectric.buildActivity(WaitingRoomActivity.class, room.intent).setup().get();
        shadowOf(home).receiveResult(room.intent, shadowOf(waitingRoom).getResultCode(), shadowOf(waitingRoom).getResultIntent());
        assertEquals(View.VISIBLE, visibility(R.id.screen_game_over));
        assertEquals(View.GONE, visibility(R.id.invitation_popup));
        return online;
    }

    /**
     * The shown question as the database holds it, checked against the option labels; its level
     * is the player's.
     */
    private PlayQuizQuestion shownQuestion() {
        // Only level 1 questions are searched, the player's level; the question is found by exact
        // text, and each option label must match its list entry in order.
        for (PlayQuizQuestion question : new QuestionsDAO(home).getPlayQuizQuestions(1)) {
            if (question.getQuestion().equals(text(R.id.txt_question))) {
                for (int i = 0; i < OPTIONS.length; i++) {
                    assertEquals(question.getOptions().get(i), text(OPTIONS[i]));
                }
                return question;
            }
        }
        throw new AssertionError("not a level 1 question: " + text(R.id.txt_question));
    }

    private int rightOption() {
        PlayQuizQuestion question = shownQuestion();
        // The position of the true answer in the options list, which is also its index into
        // OPTIONS.
        return question.getOptions().indexOf(question.getTrueAns());
    }

    @Test
    public void aQuickGamePlaysTenTimedQuestionsToGameOver() {
        RealTimeActivity online = startQuickGame();
        for (int i = 0; i < 10; i++) {
            int right = rightOption();
            // Questions 0, 3, 6 and 9 get a wrong tap at (right + 1) % 4, so for example a right
            // answer at 3 taps OPTIONS[0]. That makes 4 wrong out of 10 and a score of 6, and
            // after each wrong tap the right button turns green.
            if (i % 3 == 0) {
                home.findViewById(OPTIONS[(right + 1) % 4]).performClick();
                ColorDrawable marked = (ColorDrawable) home.findViewById(OPTIONS[right]).getBackground();
                assertEquals(home.getResources().getColor(R.color.green), marked.getColor());
            } else {
                home.findViewById(OPTIONS[right]).performClick();
            }
            assertEquals(i + 1, online.mQuestionIndex);
            idle(10_000);
        }
        assertEquals(6, online.mScore);
        // The score is shown with two digits, so 6 reads "06".
        assertEquals("Game Over! Score: 06", text(R.id.txt_question));
        for (int id : new int[]{R.id.button_game_over_play_again, R.id.button_game_over_btn_home}) {
            View button = home.findViewById(id);
            // Each game-over button is scrolled into view and must then be wholly visible: its
            // visible rect is as tall as the button.
            button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
            idle(100);
            Rect shown = new Rect();
            assertTrue(button.getGlobalVisibleRect(shown));
            assertEquals("the whole button can be brought into view", button.getHeight(), shown.height());
        }

        // Play again resets the score and the index to 0 and shows another level 1 question.
        home.findViewById(R.id.button_game_over_play_again).performClick();
        assertEquals(0, online.mScore);
        assertEquals(0, online.mQuestionIndex);
        shownQuestion();

        home.findViewById(R.id.button_game_over_btn_home).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.screen_main));
        assertEquals(View.GONE, visibility(R.id.screen_game_over));
    }

    @Test
    public void aQuestionLeftUnansweredComesBackWithAFreshTimer() {
        RealTimeActivity online = startQuickGame();
        String first = text(R.id.txt_question);
        // After 9 s one second is left; at 10 s the timer starts again at 10 without moving the
        // index, and the same question can still be answered for a point.
        idle(9_000);
        assertEquals(1, online.mSecondsLeft);
        idle(1_000);
        assertEquals(10, online.mSecondsLeft);
        assertEquals(0, online.mQuestionIndex);
        assertEquals(first, text(R.id.txt_question));
        home.findViewById(OPTIONS[rightOption()]).performClick();
        assertEquals(1, online.mScore);
    }
}
