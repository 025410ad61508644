package com.brasazo.newkbcgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.brasazo.newkbcgame.R;

public class Splash extends AppCompatActivity {

    //Splah_Screen
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // replace the window flags with FLAG_FULLSCREEN only
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Changed attributes only take effect once set back on the window.
        getWindow().setAttributes(attributes);

        //Handler
        new Handler().postDelayed(new Runnable() {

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
}
