/*
 * Runs the quiz start screen. It shows the saved best score, launches the main quiz for a result,
 * opens the two level screens, and loads banner and interstitial ads. The best score lives in
 * SharedPreferences under KEY_HIGHSCORE; it is read into the highscore field on creation and
 * rewritten only when a finished quiz reports a larger score through onActivityResult.
 */
package com.brasazo.newkbcgame.kbc_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.activity.StartActivity;
import com.brasazo.newkbcgame.kbc_app.Level1.level1QuzActivity;
import com.brasazo.newkbcgame.kbc_app.Level2.level2QuzActivity;

public class kbc_StartActivity extends AppCompatActivity {

    private TextView textViewHighscore;
    /**
     * In-memory copy of the stored best score; onActivityResult compares against it instead of
     * rereading preferences.
     */
    private int highscore;

    /**
     * Tags the quiz launch so onActivityResult can tell its result apart from any other.
     */
    private static final int REQUEST_CODE_QUIZ = 1;
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String KEY_HIGHSCORE = "keyHighscore";

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private Button button_level_1,button_level_2;

    private InterstitialAd interstitialAd;

    AdView ad1;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kbc__start);
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        // FLAG_FULLSCREEN is added to the window flags already set.
        layoutParams.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(layoutParams);


        textViewHighscore=findViewById(R.id.text_view_highscore);

        // Must follow the findViewById above, because loadHighscore writes into textViewHighscore.
        loadHighscore();

        requestForBannerAd();

        // Starts loading the Google interstitial here so it can be ready by the time a button
        // calls show.
        fullads();

        // The Facebook interstitial shows itself as soon as it loads, so it can appear while this
        // screen is open without any tap.
        requestFBfull();

        Button buttonStartQuiz=findViewById(R.id.button_start_quiz);

        button_level_1= findViewById(R.id.button_level_1);
        button_level_2= findViewById(R.id.button_level_2);

        buttonStartQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz();
                // The quiz activity is started first, and then the interstitial is asked to show.
                mInterstitialAd.show();
            }
        });

         button_level_1= findViewById(R.id.button_level_1);
        // Level 1 opens without an interstitial; the level 2 handler below also calls show.
        button_level_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(kbc_StartActivity.this, level1QuzActivity.class);
                startActivity(intent);
            }
        });



        button_level_2= findViewById(R.id.button_level_2);
        button_level_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(kbc_StartActivity.this, level2QuzActivity.class);
                startActivity(intent);
                mInterstitialAd.show();
            }
        });
    }


   public void startQuiz(){
        Intent intent= new Intent(kbc_StartActivity.this,kbc_QuizActivitry.class);
        // Started for a result so the quiz's score comes back to onActivityResult under this
        // request code.
        startActivityForResult(intent,REQUEST_CODE_QUIZ);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only a quiz that returns RESULT_OK counts, and an absent score extra reads as 0. With a
        // best of 7, a score of 5 changes nothing and a score of 9 is saved.
        if(requestCode == REQUEST_CODE_QUIZ){
            if(resultCode == RESULT_OK) {
                int score = data.getIntExtra(kbc_QuizActivitry.EXTRA_SCORE, 0);
                if (score > highscore) {
                    updateHighscore(score);
                }
            }
        }
    }

    private void loadHighscore(){
        SharedPreferences prefs=getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // Falls back to 0 when the key has never been written, as on a first run.
        highscore=prefs.getInt(KEY_HIGHSCORE , 0);
        textViewHighscore.setText("Highscore: " + highscore);
    }

    private void updateHighscore(int highscoreNew){
        // The field and label change first, and apply writes to disk asynchronously, so the new
        // value shows at once, before the write finishes.
        highscore=highscoreNew;
        textViewHighscore.setText("Highscore: " + highscore);

        SharedPreferences prefs=getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        SharedPreferences.Editor editor= prefs.edit();
        editor.putInt(KEY_HIGHSCORE, highscore);
        editor.apply();
    }


    private void fullads()
    {
        mInterstitialAd=new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                // Preload the next interstitial once the current one is dismissed
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void requestForBannerAd() {
        // Initialises the Mobile Ads SDK with the Banner string resource before the banner request
        // is made.
        MobileAds.initialize(this, getResources().getString(R.string.Banner));
        ad1 = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);
    }

    public void requestFBfull() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // After the default back handling, this opens StartActivity, and finishAffinity finishes
        // this activity and those below it in the task with the same affinity.
        Intent bs1 = new Intent(getApplicationContext(), StartActivity.class);
        startActivity(bs1);
        finishAffinity();
        // The Google interstitial is asked to show after the activities have been told to finish.
        mInterstitialAd.show();
        finish();
    }
}
