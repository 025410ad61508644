package com.brasazo.newkbcgame;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application for every test in one process, while MainApplication sets up
 * the analytics trackers once per process: the trackers are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void clearAnalyticsTrackers() throws Exception {
        Field instance = AnalyticsTrackers.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
