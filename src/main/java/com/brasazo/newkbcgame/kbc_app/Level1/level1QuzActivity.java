/*
 * Runs one timed level of a four-option quiz: onCreate loads every question from
 * kbc_level_1_QuizDbHelper, shuffles them, and wires the four answer buttons and four one-use
 * helper buttons before showing the first question. Each question shows through showNextQuestion,
 * which also restarts a 90-second CountDownTimer. A right answer raises the score and moves on, a
 * wrong answer opens a popup that leads back to kbc_StartActivity, and a timeout leaves for
 * kbc_StartActivity at once. The fields questionCounter, currentQuestion, score, countDownTimer
 * and answered are shared by all the click handlers and must stay in step. Banner and interstitial
 * ads from two networks are requested as the screen opens.
 */
package com.brasazo.newkbcgame.kbc_app.Level1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.kbc_app.Question;
import com.brasazo.newkbcgame.kbc_app.kbc_ChartActivity;
import com.brasazo.newkbcgame.kbc_app.kbc_StartActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class level1QuzActivity extends AppCompatActivity {
    /**
     * Intent extra key under which finishQuiz returns the final score to the calling activity.
     */
    public static final String EXTRA_SCORE = "extraScore";
    /**
     * 90,000 ms is 90 seconds, which updateCountDownText first shows as "01:30".
     */
    private static final long COUNTDOWN_IN_MILLIS = 90000;
    public RelativeLayout RelativeLayout;
    public Button fiftyfifty;
    public Button phoreorfriend;
    public Button skip;
    public Button audience;
    public Button rb1;
    public Button rb2;
    public Button rb3;
    public Button rb4;
    /**
     * Scratch holder for button text. The fifty-fifty handler also stores the correct answer here,
     * and the answer handlers overwrite it on the next tap.
     */
    String ansb;
    public String ans;
    /**
     * Refreshed on every tick so updateCountDownText can format it. showNextQuestion resets it to
     * the full limit before each new timer.
     */
    public long timeLeftInMillis;
    public TextView textViewScore;
    public TextView closePopuptext;
    public int score = 0;
    public Question currentQuestion;
    public CountDownTimer countDownTimer;
    /**
     * Only ever set to true, by the skip handler. No code here reads it.
     */
    public Boolean skipclicked = false;
    PopupWindow popupWindow;
    public AlertDialog alertDialog;
    AdView bannerAdView;
    private TextView textViewQuestion;

    private TextView textViewQuestionCount;
    private TextView textViewCountDown;
    private RadioGroup rbGroup;
    private Button rbSelected;

    private ColorStateList textColorDefaultRb;
    private ColorStateList textColorDefaultCd;

    private List<Question> questionList;
    /**
     * questionCounter starts at 0 and indexes the next unused entry of the shuffled list.
     * questionNumber starts at 1 and is the number shown on screen, which only showNextQuestion
     * advances.
     */
    private int questionCounter, questionNumber = 1;
    private int questionCountTotal;
    private int answerNr;
    private long backPressedTime;
    private TextView category;
    /**
     * True from a wrong answer until the next showNextQuestion. All four answer handlers return
     * early while it is set.
     */
    private boolean answered;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kbc_level1_quiz_activitry);
        WindowManager.LayoutParams attribs = getWindow().getAttributes();
        // OR-ing the flag in keeps any window flags that are already set.
        attribs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attribs);

        // The Facebook interstitial listener shows the ad as soon as it loads, so it can cover the
        // quiz while the countdown keeps running underneath.
        requestFBfull();
        textViewQuestion = findViewById(R.id.text_view_question);
        textViewScore = findViewById(R.id.text_view_score);
        textViewQuestionCount = findViewById(R.id.text_view_question_count);
        textViewCountDown = findViewById(R.id.text_view_countdown);
        category = findViewById(R.id.category);
        rb1 = findViewById(R.id.button_1);
        rb2 = findViewById(R.id.button_2);
        rb3 = findViewById(R.id.button_3);
        rb4 = findViewById(R.id.button_4);
        RelativeLayout = (RelativeLayout) findViewById(R.id.relative);
        fiftyfifty = (Button) findViewById(R.id.fifty_fifty);
        phoreorfriend = (Button) findViewById(R.id.phoneorfriend);
        skip = (Button) findViewById(R.id.skip);
        audience = (Button) findViewById(R.id.audiencesupport);

        // Read before showNextQuestion runs, because updateCountDownText restores the countdown
        // colour from textColorDefaultCd once more than five seconds remain.
        textColorDefaultRb = rb1.getTextColors();
        textColorDefaultCd = textViewCountDown.getTextColors();

        kbc_level_1_QuizDbHelper dbHelper = new kbc_level_1_QuizDbHelper(this);
        questionList = dbHelper.getAllQuestions();
        // The size is taken before shuffling, which is fine because shuffling only reorders the
        // list.
        questionCountTotal = questionList.size();
        Collections.shuffle(questionList);
        requestForBannerAd();
        fullads();
        // Needs the views and the question list from the lines above. It starts the first
        // countdown, or calls finishQuiz straight away if the database returned no questions.
        showNextQuestion();

        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After a wrong answer the popup stays open and the options take no more taps.
                if (answered) return;
                ansb = rb1.getText().toString();
                // The tapped option's text is compared with getAnswerNr(), so that value has to
                // hold the exact text of the correct option and not a position number.
                if (ansb.equals(currentQuestion.getAnswerNr())) {
                    score++;
                    textViewScore.setText("Score : " + score);
                    // The timer is cancelled before showNextQuestion creates a new one. Otherwise
                    // the old timer would keep ticking and its onFinish would end the quiz partway
                    // through the next question.
                    countDownTimer.cancel();
                    Toast.makeText(getApplicationContext(), "Right Answer, Excellent!!!", Toast.LENGTH_LONG).show();
                    showNextQuestion();

                } else {
                    countDownTimer.cancel();
                    // Setting answered blocks further taps on all four options while the popup is
                    // open.
                    answered = true;
                    Dialog dialog = new Dialog(level1QuzActivity.this);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View customView = layoutInflater.inflate(R.layout.popup_false, null, false);
                    closePopuptext = customView.findViewById(R.id.closefalse);
                    popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The popup is anchored to the root RelativeLayout and centred over it.
                    popupWindow.showAtLocation(RelativeLayout, Gravity.CENTER, 0, 0);

                    closePopuptext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Intent scrIntent = new Intent(level1QuzActivity.this, kbc_StartActivity.class);
                            // The score passes to kbc_StartActivity as "SCORE", unlike finishQuiz,
                            // which returns it as a result under EXTRA_SCORE.
                            scrIntent.putExtra("SCORE", score);
                            startActivity(scrIntent);
                            finish();

                        }
                    });
                }
            }
        });

        rb2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (answered) return;
                // Same flow as the first option: a match scores and advances, a mismatch stops the
                // timer and opens the closing popup.
                ansb = rb2.getText().toString();
                if (ansb.equals(currentQuestion.getAnswerNr())) {
                    score++;
                    textViewScore.setText("Score : " + score);
                    countDownTimer.cancel();
                    Toast.makeText(getApplicationContext(), "Right Answer, Excellent!!!", Toast.LENGTH_LONG).show();
                    showNextQuestion();

                } else {
                    countDownTimer.cancel();
                    answered = true;

                    Dialog dialog = new Dialog(level1QuzActivity.this);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View customView = layoutInflater.inflate(R.layout.popup_false, null, false);
                    closePopuptext = customView.findViewById(R.id.closefalse);
                    popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAtLocation(RelativeLayout, Gravity.CENTER, 0, 0);

                    closePopuptext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Intent scrIntent = new Intent(level1QuzActivity.this, kbc_StartActivity.class);
                            scrIntent.putExtra("SCORE", score);
                            startActivity(scrIntent);
                            finish();

                        }
                    });
                }
            }

        });

        rb3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (answered) return;
                // Same check against the third option's text.
                ansb = rb3.getText().toString();
                if (ansb.equals(currentQuestion.getAnswerNr())) {
                    score++;
                    textViewScore.setText("Score : " + score);
                    countDownTimer.cancel();
                    Toast.makeText(getApplicationContext(), "Right Answer, Excellent!!!", Toast.LENGTH_LONG).show();
                    showNextQuestion();

                } else {
                    countDownTimer.cancel();
                    answered = true;

                    Dialog dialog = new Dialog(level1QuzActivity.this);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View customView = layoutInflater.inflate(R.layout.popup_false, null, false);
                    closePopuptext = customView.findViewById(R.id.closefalse);
                    popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAtLocation(RelativeLayout, Gravity.CENTER, 0, 0);

                    closePopuptext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Intent scrIntent = new Intent(level1QuzActivity.this, kbc_StartActivity.class);
                            scrIntent.putExtra("SCORE", score);
                            startActivity(scrIntent);
                            finish();

                        }
                    });
                }
            }
        });

        rb4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (answered) return;
                // Same check against the fourth option's text.
                ansb = rb4.getText().toString();
                if (ansb.equals(currentQuestion.getAnswerNr())) {
                    score++;
                    textViewScore.setText("Score : " + score);
                    countDownTimer.cancel();
                    Toast.makeText(getApplicationContext(), "Right Answer, Excellent!!!", Toast.LENGTH_LONG).show();
                    showNextQuestion();

                } else {
                    countDownTimer.cancel();
                    answered = true;
                    Dialog dialog = new Dialog(level1QuzActivity.this);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View customView = layoutInflater.inflate(R.layout.popup_false, null, false);
                    closePopuptext = customView.findViewById(R.id.closefalse);
                    popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAtLocation(RelativeLayout, Gravity.CENTER, 0, 0);

                    closePopuptext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Intent scrIntent = new Intent(level1QuzActivity.this, kbc_StartActivity.class);
                            scrIntent.putExtra("SCORE", score);
                            startActivity(scrIntent);
                            finish();

                        }
                    });
                }


            }
        });

        phoreorfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint shows the correct option's text directly. The button is then disabled
                // and turned red, so it can be used only once per level.
                Toast.makeText(level1QuzActivity.this, "Your Friend is Agree With Option: " + currentQuestion.getAnswerNr(), Toast.LENGTH_SHORT).show();
                phoreorfriend.setEnabled(false);
                phoreorfriend.setBackgroundColor(Color.RED);


            }
        });
        fiftyfifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at the first tap, so the next questions get no fifty-fifty even though
                // showNextQuestion makes all four options visible again.
                fiftyfifty.setEnabled(false);
                fiftyfifty.setBackgroundColor(Color.RED);
                ansb = currentQuestion.getAnswerNr();
                String rba = rb1.getText().toString();
                String rbb = rb2.getText().toString();
                String rbc = rb3.getText().toString();
                String rbd = rb4.getText().toString();
                // Keeps the correct option plus one fixed partner visible: option 1 keeps 4,
                // option 2 keeps 1, option 3 keeps 1, and option 4 keeps 2. If no option text
                // matches the answer, all four stay visible.
                if (rba.equals(ansb)) {
                    rb1.setVisibility(View.VISIBLE);
                    rb4.setVisibility(View.VISIBLE);
                    rb2.setVisibility(View.INVISIBLE);
                    rb3.setVisibility(View.INVISIBLE);
                } else if (rbb.equals(ansb)) {
                    rb1.setVisibility(View.VISIBLE);
                    rb2.setVisibility(View.VISIBLE);
                    rb4.setVisibility(View.INVISIBLE);
                    rb3.setVisibility(View.INVISIBLE);
                } else if (rbc.equals(ansb)) {
                    rb1.setVisibility(View.VISIBLE);
                    rb3.setVisibility(View.VISIBLE);
                    rb2.setVisibility(View.INVISIBLE);
                    rb4.setVisibility(View.INVISIBLE);
                } else if (rbd.equals(ansb)) {
                    rb2.setVisibility(View.VISIBLE);
                    rb4.setVisibility(View.VISIBLE);
                    rb1.setVisibility(View.INVISIBLE);
                    rb3.setVisibility(View.INVISIBLE);


                }

            }
        });
        audience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ans = currentQuestion.getAnswerNr();
                String q1 = rb1.getText().toString();
                String q2 = rb2.getText().toString();
                String q3 = rb3.getText().toString();
                String q4 = rb4.getText().toString();

                // The answer and all four option texts go to kbc_ChartActivity, which opens on top
                // of this screen while the countdown here keeps running.
                Intent i = new Intent(getApplicationContext(), kbc_ChartActivity.class);
                i.putExtra("MY_KEY", ans);
                i.putExtra("ANS_1", q1);
                i.putExtra("ANS_2", q2);
                i.putExtra("ANS_3", q3);
                i.putExtra("ANS_4", q4);
                startActivity(i);
                audience.setEnabled(false);
                audience.setBackgroundColor(Color.RED);

            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the swap, so a second tap cannot skip again.
                skipclicked = true;

                skip.setEnabled(false);
                // The swap runs on the current timer, so the new question gets only the time left
                // on the skipped one.
                showskipQuestion();

                skip.setBackgroundColor(Color.RED);

            }
        });
    }

    /**
     * Loads questionList at questionCounter without restarting the timer or updating the question
     * number or category. It then advances questionCounter, so the skipped question is never shown
     * again. Skipping the last question ends the quiz.
     */
    public void showskipQuestion() {
        // When the shuffled list is used up, the skip ends the level just as running out of
        // questions does in showNextQuestion.
        if (questionCounter >= questionCountTotal) {
            finishQuiz();
            return;
        }
        rb1.setEnabled(true);
        rb2.setEnabled(true);
        rb3.setEnabled(true);
        rb4.setEnabled(true);
        rb2.setVisibility(View.VISIBLE);
        rb4.setVisibility(View.VISIBLE);
        rb1.setVisibility(View.VISIBLE);
        rb3.setVisibility(View.VISIBLE);
        // For example, on screen "Question: 2" with questionCounter at 2, a skip shows index 2 and
        // sets the counter to 3. The number stays "Question: 2", and the next right answer shows
        // index 3 as "Question: 3".
        currentQuestion = questionList.get(questionCounter);
        textViewQuestion.setText(currentQuestion.getQuestion());
        textViewQuestion.setTextColor(Color.WHITE);
        rb1.setText(currentQuestion.getOption1());
        rb2.setText(currentQuestion.getOption2());
        rb3.setText(currentQuestion.getOption3());
        rb4.setText(currentQuestion.getOption4());
        questionCounter++;

    }

    public void showNextQuestion() {
        // Every option is enabled and made visible again, which undoes any fifty-fifty hiding from
        // the question before.
        rb1.setEnabled(true);
        rb2.setEnabled(true);
        rb3.setEnabled(true);
        rb4.setEnabled(true);
        rb2.setVisibility(View.VISIBLE);
        rb4.setVisibility(View.VISIBLE);
        rb1.setVisibility(View.VISIBLE);
        rb3.setVisibility(View.VISIBLE);
        // questionCounter equal to questionCountTotal means every shuffled question has been used.
        // This is the normal way a level ends.
        if (questionCounter < questionCountTotal) {
            currentQuestion = questionList.get(questionCounter);
            textViewQuestion.setText(currentQuestion.getQuestion());
            textViewQuestion.setTextColor(Color.WHITE);
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            category.setText("Category : " + currentQuestion.getCategory());

            questionCounter++;
            textViewQuestionCount.setText("Question: " + questionNumber);
            questionNumber++;
            // Cleared here, once the new question is in place, so its options accept taps again.
            answered = false;
            // Each question gets the full 90 seconds. The previous timer must already be cancelled
            // by the caller, because this method does not cancel it.
            timeLeftInMillis = COUNTDOWN_IN_MILLIS;
            startCountDown();

        } else {
            finishQuiz();
        }
    }

    private void startCountDown() {
        // Ticks once a second and replaces the field's earlier timer reference, so only the most
        // recent timer can be cancelled afterwards.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Set to zero so the display reads "00:00". The last onTick usually fires with a
                // little time still left.
                timeLeftInMillis = 0;
                updateCountDownText();
                Toast.makeText(getApplicationContext(), "Your Time is Out! Please Try Again.", Toast.LENGTH_LONG).show();
                // A timeout leaves without passing any score, and finishAffinity also closes the
                // activities below this one in the task.
                startActivity(new Intent(level1QuzActivity.this, kbc_StartActivity.class));
                finishAffinity();
                finish();
            }
        }.start();
    }

    public void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 65,400 ms gives 65
        // seconds, which shows as "01:05".
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        textViewCountDown.setText(timeFormatted);

        // The countdown turns red when five seconds or less remain. Otherwise it returns to the
        // colour captured in onCreate, so it goes back to normal after each reset.
        if (timeLeftInMillis <= 5000) {
            textViewCountDown.setTextColor(Color.RED);
        } else {

            textViewCountDown.setTextColor(textColorDefaultCd);
        }
    }

    /**
     * Builds the same popup as a wrong answer, but its close button opens kbc_StartActivity
     * without a score extra.
     */
    private void showSolution() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_false, null);

        closePopuptext = customView.findViewById(R.id.closefalse);
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(RelativeLayout, Gravity.CENTER, 0, 0);

        closePopuptext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startActivity(new Intent(level1QuzActivity.this, kbc_StartActivity.class));
                finish();
            }
        });

    }

    /**
     * Reached once every question has been answered or skipped. The score goes back to the
     * activity that started this one, under EXTRA_SCORE.
     */
    private void finishQuiz() {
        // A fresh Intent serves only to carry the result. The caller gets the score only if it
        // launched this activity for a result.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_SCORE, score);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void fullads() {

        // Loads a Google interstitial with the unit id from the Fullscreen string resource. This
        // method only loads it and does not show it.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(level1QuzActivity.this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        // After each close, a new ad is requested so another one is ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });

    }

    private void requestForBannerAd() {
        // initialize mobile ads and load the banner
        MobileAds.initialize(this, getResources().getString(R.string.Banner));
        // The banner view comes from the quiz layout, so setContentView must already have run.
        bannerAdView = (AdView) findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(bannerAdRequest);
    }

    public void requestFBfull() {
        // The placement id comes from the fb_interstitial string resource. The listener is
        // attached before loadAd so the onAdLoaded callback is not missed.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer left running would end the quiz of an activity that is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        if (popupWindow != null) popupWindow.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. After that, the start screen is launched in a
        // cleared new task, so back cannot return to this quiz.
        super.onBackPressed();
        {
            Intent scrIntent = new Intent(getApplicationContext(), kbc_StartActivity.class);
            // The timer is cancelled so it cannot fire onFinish and start kbc_StartActivity a
            // second time after leaving.
            countDownTimer.cancel();
            scrIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(scrIntent);
            finishAffinity();
            finish();
        }

    }


}
