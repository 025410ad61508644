// Stand-in for the waiting room of Google Play Games' real-time multiplayer (not rebuilt): the room
// is ready at once with this player alone, so it answers RESULT_OK and closes.
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;

public class WaitingRoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
