/*
 * Follows the launch path. Splash waits about 2 s, then starts StartActivity and finishes; the
 * hub, built from that intent, is checked for where its quiz game, GK quiz and places buttons
 * lead.
 */
package com.brasazo.newkbcgame;

import android.content.Intent;

import com.brasazo.newkbcgame.activity.GkActivity;
import com.brasazo.newkbcgame.activity.HomeActivity;
import com.brasazo.newkbcgame.activity.Splash;
import com.brasazo.newkbcgame.activity.StartActivity;
import com.brasazo.newkbcgame.kbc_app.kbc_StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash opens the hub after 2 s, and the hub opens each part of the app.
 */
public class StartTest extends AppTestBase {

    @Test
    public void splashOpensTheHubWhichOpensEachPart() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // 1.9 s is just short of the 2 s delay, so nothing may have started yet; another 0.2 s
        // crosses it.
        idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        Intent hubIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), hubIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The hub is built from the intent Splash sent, as on a device.
        StartActivity hub = Robolectric.buildActivity(StartActivity.class, hubIntent).setup().get();
        ShadowActivity shadowHub = shadowOf(hub);
        hub.findViewById(R.id.btn_quiz_game).performClick();
        assertEquals(kbc_StartActivity.class.getName(), shadowHub.getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.btn_gk_quiz).performClick();
        assertEquals(HomeActivity.class.getName(), shadowHub.getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.btn_places).performClick();
        assertEquals(GkActivity.class.getName(), shadowHub.getNextStartedActivity().getComponent().getClassName());
    }
}
