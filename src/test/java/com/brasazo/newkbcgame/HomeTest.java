/*
 * Drives HomeActivity under Robolectric through its home buttons, toolbar popup menu and drawer,
 * and checks which fragment sits in the content container or which intent or dialog each tap
 * produces. Most tests start through startHome, which lets the entrance animations finish; one
 * test builds the activity directly to see the buttons before they appear. Started intents are
 * read back from the activity's shadow queue, dialogs from ShadowAlertDialog, and loaded pages
 * from the WebView's shadow.
 */
package com.brasazo.newkbcgame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.activity.SettingsActivity;
import com.brasazo.newkbcgame.fragment.FragmentCategoryAndList;
import com.brasazo.newkbcgame.fragment.FragmentFourOptionPlayQuiz;
import com.brasazo.newkbcgame.fragment.FragmentGKListRefresh;
import com.brasazo.newkbcgame.fragment.FragmentHomeScreen;
import com.brasazo.newkbcgame.fragment.FragmentSingleAnsList;
import com.brasazo.newkbcgame.fragment.FragmentTermsOfUse;
import com.brasazo.newkbcgame.fragment.FragmentWebsiteView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The GK quiz home with its drawer, buttons and toolbar menu, and the screens
 * only the drawer reaches.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsItsTitleAndDrawerAndItsButtonsOneAfterAnother() {
        // Built without startHome, so no looper time has passed: the four buttons are still
        // INVISIBLE, and 700 ms of idling is enough for all of them to show.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("GK Quiz", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(9, ((ListView) home.findViewById(R.id.ha_lvDrawableListView)).getCount());
        int[] buttons = {R.id.btn1, R.id.btn4, R.id.btn5, R.id.btn6};
        for (int button : buttons) {
            assertEquals(View.INVISIBLE, home.findViewById(button).getVisibility());
        }
        idle(700);
        for (int button : buttons) {
            assertEquals(View.VISIBLE, home.findViewById(button).getVisibility());
        }
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        HomeActivity home = startHome();
        int[] buttons = {R.id.btn1, R.id.btn4, R.id.btn5, R.id.btn6};
        // screens[i] is the fragment expected for buttons[i]. After each one, Back must bring the
        // home screen back, with time idled for its animation.
        Class<?>[] screens = {FragmentFourOptionPlayQuiz.class, FragmentSingleAnsList.class, FragmentCategoryAndList.class,
                FragmentGKListRefresh.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i], tapHomeButton(home, buttons[i]).getClass());
            home.onBackPressed();
            idle(1000);
            assertEquals(FragmentHomeScreen.class, shown(home).getClass());
        }
    }

    @Test
    public void toolbarMenuOpensSettingsAboutShareAndMoreApps() {
        HomeActivity home = startHome();
        String[] items = {"Settings", "About App", "Share Me", "More Apps"};
        for (int i = 0; i < items.length; i++) {
            ViewGroup menu = home.findViewById(R.id.toolbar_menu);
            // Each pass opens the popup afresh from the toolbar menu's first child, checks the
            // label of row i and then taps that row, so the four items fire in order.
            menu.getChildAt(0).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ListView rows = popup.getContentView().findViewById(R.id.home_menu_listview);
            assertEquals(items[i], ((TextView) rows.getAdapter().getView(i, null, rows)).getText().toString());
            rows.performItemClick(rows, i, i);
        }
        // started activities come back latest first
        assertEquals("https://play.google.com/store/apps/", shadowOf(home).getNextStartedActivity().getDataString());
        // Share Me puts its ACTION_SEND intent in EXTRA_INTENT of the intent it starts.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // About App opens a dialog rather than an activity, so only three intents were queued and
        // the next one is Settings.
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GK Quiz Game 1.0", shadowOf(about).getTitle().toString());
        assertEquals("GPSC, UPSC, IBPS Exam, Bank Exam", shadowOf(about).getMessage().toString());
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void drawerOpensTermsWebsitePrivacyPolicyShareAndRate() {
        HomeActivity home = startHome();
        tapDrawerItem(home, "Terms of Use");
        assertEquals(FragmentTermsOfUse.class, shown(home).getClass());
        // The app name line on the terms screen starts with the same title and version that the
        // About dialog shows.
        assertTrue(((TextView) home.findViewById(R.id.txtAppName)).getText().toString().startsWith("GK Quiz Game 1.0"));
        home.findViewById(R.id.txtWebArkay).performClick();
        assertEquals("https://www.example.com/", shadowOf(home).getNextStartedActivity().getDataString());

        tapDrawerItem(home, "Website");
        // Website and Privacy Policy both use FragmentWebsiteView, and the bundle flag alone picks
        // which address the WebView loads.
        assertEquals("https://www.example.com/", shadowOf((WebView) shown(home).getView()).getLastLoadedUrl());
        tapDrawerItem(home, "Privacy Policy");
        FragmentWebsiteView privacy = (FragmentWebsiteView) shown(home);
        assertEquals("https://www.example.com/privacy-policy", shadowOf((WebView) privacy.getView()).getLastLoadedUrl());

        tapDrawerItem(home, "Share Me");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        tapDrawerItem(home, "Rate Me");
        // Rate Me opens the store details page for this package id.
        assertEquals("market://details?id=com.brasazo.newkbcgame", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAConnectionTheWebsiteShowsTheDialogInstead() {
        HomeActivity home = startHome();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector reports false, so the Website row leaves the
        // home screen in place and shows the no-connection dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapDrawerItem(home, "Website");
        assertEquals(FragmentHomeScreen.class, shown(home).getClass());
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
