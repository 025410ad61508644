/*
 * Tests the favourites reader in FragmentSingleAnswareQuiz. openFavourites bookmarks question ids
 * through QuestionsDAO before opening the drawer item, and position is read from the "n of m"
 * counter. The @Before hook counts each media source the player is given as a beep. The settings
 * test taps both preferences first, then shows that moving no longer beeps and that the answer
 * shows at once.
 */
package com.brasazo.newkbcgame.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brasazo.newkbcgame.AppTestBase;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.activity.SettingsActivity;
import com.brasazo.newkbcgame.beans.PlayQuizQuestion;
import com.brasazo.newkbcgame.handler.QuestionsDAO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The favourite questions with next, previous, swipe, jump, show answer and un-bookmark,
 * and the two settings that change them.
 */
public class FavouritesTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test, so the count starts at 0 every time.
     */
    private int beeps;
    private HomeActivity home;

    @Before
    public void countBeeps() {
        // The host's media player plays the beep; it counts here.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            beeps++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    private FragmentSingleAnswareQuiz openFavourites(int... bookmarked) {
        home = startHome();
        // Bookmarks are written before the drawer item is tapped, so the opened list holds them.
        for (int id : bookmarked) {
            new QuestionsDAO(home).updateBookmark(id, true);
        }
        tapDrawerItem(home, "Favourite Questions");
        return (FragmentSingleAnswareQuiz) shown(home);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * A horizontal swipe on the question: down at fromX and up at toX 100 ms later, both at y =
     * 100. As the test shows, 400 to 100 goes forward and 100 to 400 goes back.
     */
    private void swipe(float fromX, float toX) {
        View question = home.findViewById(R.id.txtQuote);
        long now = SystemClock.uptimeMillis();
        question.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        question.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private void jumpTo(String number) {
        home.findViewById(R.id.btn_jump).performClick();
        // The jump dialog's view is its EditText, and the positive button applies the number.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    @Test
    public void favouritesMoveByButtonsSwipeAndJumpAndShowTheirAnswers() {
        openFavourites(3, 5, 8);
        assertEquals("1 of 3", text(R.id.txtConunt));
        assertEquals(new QuestionsDAO(home).getBookmarkQuestions().get(0).getQuestion(), text(R.id.txtQuote));
        assertFalse(home.findViewById(R.id.btn_prev).isEnabled());

        home.findViewById(R.id.btn_next).performClick();
        assertEquals("2 of 3", text(R.id.txtConunt));
        // Each move beeps once: next, two swipes and previous make 4.
        assertEquals(1, beeps);
        swipe(400, 100);
        assertEquals("3 of 3", text(R.id.txtConunt));
        assertFalse(home.findViewById(R.id.btn_next).isEnabled());
        swipe(100, 400);
        assertEquals("2 of 3", text(R.id.txtConunt));
        home.findViewById(R.id.btn_prev).performClick();
        assertEquals("1 of 3", text(R.id.txtConunt));
        assertEquals(4, beeps);

        assertEquals("", text(R.id.txtAnsware));
        home.findViewById(R.id.btnshowanswer).performClick();
        assertEquals(new QuestionsDAO(home).getBookmarkQuestions().get(0).getTrueAns(), text(R.id.txtAnsware));

        jumpTo("3");
        assertEquals("3 of 3", text(R.id.txtConunt));
        assertTrue(home.findViewById(R.id.btn_prev).isEnabled());
    }

    @Test
    public void emptyOrOutOfRangeJumpsAreIgnored() {
        openFavourites(3, 5, 8);
        home.findViewById(R.id.btn_next).performClick();
        // With three favourites, "", "0" and "4" fall outside 1 to 3, and each leaves the counter
        // at 2 of 3.
        for (String number : new String[]{"", "0", "4"}) {
            jumpTo(number);
            assertEquals("2 of 3", text(R.id.txtConunt));
        }
    }

    @Test
    public void unBookmarkingDropsTheQuestionFromTheFavourites() {
        FragmentSingleAnswareQuiz favourites = openFavourites(3, 5, 8);
        // Un-bookmarking the first favourite, id 3, leaves id 5 first and the counter at 1 of 2.
        home.findViewById(R.id.img_bookmark).performClick();
        assertEquals("1 of 2", text(R.id.txtConunt));
        assertEquals(5, new QuestionsDAO(home).getBookmarkQuestions().get(0).getQuestionID());

        jumpTo("2");
        home.findViewById(R.id.img_bookmark).performClick();
        assertEquals("the last one gone, the one before shows", "1 of 1", text(R.id.txtConunt));
        assertEquals(1, new QuestionsDAO(home).getBookmarkQuestions().size());
        assertEquals(1, favourites.getQuoteListCount());
    }

    @Test
    public void aCategoryShowsItsQuestionsOneByOne() {
        home = startHome();
        Bundle bundle = new Bundle();
        // Index 3 opens the same category that getQuestionsByCategory(3) reads, so the totals
        // agree.
        bundle.putInt("cate_index", 3);
        home.setSingleAnswareQuizFragment(bundle);
        idle(500);
        List<PlayQuizQuestion> computer = new QuestionsDAO(home).getQuestionsByCategory(3);
        assertEquals("1 of " + computer.size(), text(R.id.txtConunt));
        assertEquals(computer.get(0).getQuestion(), text(R.id.txtQuote));
    }

    @Test
    public void settingsTurnTheBeepOffAndShowTheAnswerAtOnce() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView preferences = settings.getListView();
        assertEquals(2, preferences.getAdapter().getCount());
        // Both preferences are toggled by clicking their list items, before the favourites open.
        for (int i = 0; i < 2; i++) {
            preferences.performItemClick(preferences.getAdapter().getView(i, null, preferences), i, i);
        }

        openFavourites(3, 5);
        assertEquals(new QuestionsDAO(home).getBookmarkQuestions().get(0).getTrueAns(), text(R.id.txtAnsware));
        home.findViewById(R.id.btn_next).performClick();
        assertEquals("2 of 2", text(R.id.txtConunt));
        // With the beep off no media source is counted, and each question's answer shows without
        // tapping show answer.
        assertEquals(0, beeps);
        assertEquals(new QuestionsDAO(home).getBookmarkQuestions().get(1).getTrueAns(), text(R.id.txtAnsware));
    }
}
