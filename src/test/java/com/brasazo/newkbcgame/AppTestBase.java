package com.brasazo.newkbcgame;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.beans.DrawerItem;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.widget.ListView;

/**
 * What the tests share. The question database lives at a fixed path on the machine's disk, so each
 * test starts without it and HomeActivity copies the bundled one. Robolectric makes a new
 * Application for every test in one process, while MainApplication sets up the analytics trackers
 * once per process: the trackers are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final File DATABASES = new File("/data/data/com.brasazo.newkbcgame/databases");

    @Before
    public void removeDatabases() {
        new File(DATABASES, "database1.db").delete();
        new File(DATABASES, "gkingujaratibookmark.db").delete();
    }

    @After
    public void clearAnalyticsTrackers() throws Exception {
        Field instance = AnalyticsTrackers.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the main looper until the condition holds, while network replies arrive on other threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(25);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static HomeActivity startHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(1000);
        return home;
    }

    public static HomeActivity startHome() {
        return startHome(new Intent());
    }

    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.ha_flContentContainer);
    }

    /**
     * Taps the home screen button and lets its zoom animation end.
     */
    public static Fragment tapHomeButton(HomeActivity home, int buttonId) {
        home.findViewById(buttonId).performClick();
        idle(1000);
        return shown(home);
    }

    /**
     * Taps the drawer row with this name.
     */
    public static void tapDrawerItem(HomeActivity home, String name) {
        ListView drawer = home.findViewById(R.id.ha_lvDrawableListView);
        for (int i = 0; i < drawer.getCount(); i++) {
            if (((DrawerItem) drawer.getItemAtPosition(i)).getCategoryName().equals(name)) {
                drawer.performItemClick(new View(home), i, i);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no drawer item " + name);
    }
}
