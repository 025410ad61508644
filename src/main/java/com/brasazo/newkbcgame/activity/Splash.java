package com.brasazo.newkbcgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.brasazo.newkbcgame.R;

public class Splash extends AppCompatActivity {
    private final Handler handler = new Handler();

    //Splah_Screen
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // add FLAG_FULLSCREEN to the window flags
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Changed attributes only take effect once set back on the window.
        getWindow().setAttributes(attributes);

        //Handler
        handler.postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer. 
             * */

            @Override
            public void run() {

                // This method will be executed once the timer is over
                // Start your main App activity in here
                startActivity(new Intent(getApplicationContext(), StartActivity.class));
                // Close this activity
                finish();
            }
        }, 2000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left with back before the 2 s are up, the splash opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
