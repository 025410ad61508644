/*
 * Wires three buttons of the start layout to three screens. Each button gets its own
 * OpenClickListener holding the activity class to open, and a tap starts that class with a plain
 * Intent from this activity.
 */
package com.brasazo.newkbcgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.kbc_app.kbc_StartActivity;

/**
 * The hub after the splash: opens the quiz game, the GK quiz and the places list.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Each listener is built with the class it starts, so another button needs only one more
        // line like these. The ids must exist in activity_start, or findViewById returns null and
        // the call on it throws.
        findViewById(R.id.btn_quiz_game).setOnClickListener(new OpenClickListener(kbc_StartActivity.class));
        findViewById(R.id.btn_gk_quiz).setOnClickListener(new OpenClickListener(HomeActivity.class));
        findViewById(R.id.btn_places).setOnClickListener(new OpenClickListener(GkActivity.class));
    }

    /**
     * Starts the given screen on a tap.
     */
    class OpenClickListener implements View.OnClickListener {
        private final Class<?> screen;

        OpenClickListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // StartActivity.this is the context because the listener is an inner class. The new
            // screen opens on top of this one, so Back returns here.
            startActivity(new Intent(StartActivity.this, screen));
        }
    }
}
