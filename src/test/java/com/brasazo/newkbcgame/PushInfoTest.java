/*
 * Builds ActivityPushInfo without any intent extras and checks that its quote text view starts out
 * empty.
 */
package com.brasazo.newkbcgame;

import android.widget.TextView;

import com.brasazo.newkbcgame.activity.ActivityPushInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * The push info screen opens with its text cleared.
 */
public class PushInfoTest extends AppTestBase {

    @Test
    public void pushInfoScreenOpens() {
        ActivityPushInfo info = Robolectric.buildActivity(ActivityPushInfo.class).setup().get();
        assertEquals("", ((TextView) info.findViewById(R.id.txtQuote)).getText().toString());
    }
}
