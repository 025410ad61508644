/*
 * Runs one quiz session. onCreate loads every question from kbc_QuizDbHelper, shuffles them, shows
 * the first one, then wires four answer buttons and four one-shot lifelines. A correct tap raises
 * score and calls showNextQuestion, which starts a fresh 90-second CountDownTimer. A wrong tap
 * cancels the timer and opens a popup whose close text returns to kbc_StartActivity with the
 * score. The handlers share state through the fields questionCounter, currentQuestion, answered
 * and countDownTimer, so showNextQuestion must run before any handler reads currentQuestion or
 * cancels countDownTimer.
 */
package com.brasazo.newkbcgame.kbc_app;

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

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class kbc_QuizActivitry extends AppCompatActivity {


    private TextView textViewQuestion;
    public TextView textViewScore;
    private TextView textViewQuestionCount;
    private TextView textViewCountDown;
    private RadioGroup rbGroup;
    public Button rb1;
    public Button rb2;
    public Button rb3;
    public Button rb4;
    private Button rbSelected;
    private TextView category;
    public RelativeLayout relativeLayout;
    PopupWindow popupWindow;
    public Button fiftyfifty, phoreorfriend, skip, audience;


    private ColorStateList textColorDefaultRb;
    /**
     * Read from textViewCountDown in onCreate before updateCountDownText can turn it red, so it
     * holds the layout's own color, which is used again whenever more than 5000 ms remain.
     */
    private ColorStateList textColorDefaultCd;

    /**
     * Filled once in onCreate and shuffled in place. questionCounter indexes into it, and both
     * showNextQuestion and showskipQuestion advance that index after reading an entry.
     */
    private List<Question> questionList;
    private int questionCounter;
    private int questionCountTotal;
    public Question currentQuestion;

    /**
     * Cleared by showNextQuestion and set by a wrong answer; while it is true the four answer
     * handlers return without doing anything.
     */
    private boolean answered;

    /**
     * 90000 ms, which updateCountDownText shows as 01:30; showNextQuestion resets timeLeftInMillis
     * to this before each timer starts.
     */
    private static final long COUNTDOWN_IN_MILLIS = 90000;

    private long backPressedTime;

    public TextView closePopuptext;

    public String ans;
    /**
     * Scratch value written by each answer handler and by the 50-50 handler before it is compared,
     * so it carries nothing from one tap to the next.
     */
    String ansb;
    private int answerNr;
    /**
     * Counts correct answers only. It is shown in textViewScore and leaves either as the "SCORE"
     * extra on the wrong-answer path or as EXTRA_SCORE through finishQuiz.
     */
    public int score = 0;
    private int questionNumber = 1;
    AdView ad1;
    /**
     * Replaced on every startCountDown call. Handlers cancel whatever this field holds before
     * moving on, so only the most recent timer can be stopped through it.
     */
    public CountDownTimer countDownTimer;
    public Boolean skipclicked = false;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;

    /**
     * Written on every tick so that updateCountDownText can format it. showskipQuestion does not
     * reset it, so a skipped-to question runs on the same countdown.
     */
    public long timeLeftInMillis;

    public static final String EXTRA_SCORE = "extraScore";

    public AlertDialog alertDialog;

    /**
     * Setting the content view must come first, because every findViewById below depends on that
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kbc__quiz_activitry);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // FLAG_FULLSCREEN is added to the window flags already set.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(layoutParams);

        textViewQuestion = findViewById(R.id.text_view_question);
        textViewScore = findViewById(R.id.text_view_score);
        textViewQuestionCount = findViewById(R.id.text_view_question_count);
        textViewCountDown = findViewById(R.id.text_view_countdown);
        category = findViewById(R.id.category);
        rb1 = findViewById(R.id.button_1);
        rb2 = findViewById(R.id.button_2);
        rb3 = findViewById(R.id.button_3);
        rb4 = findViewById(R.id.button_4);
        relativeLayout = findViewById(R.id.relative);
        fiftyfifty = findViewById(R.id.fifty_fifty);
        phoreorfriend = findViewById(R.id.phoneorfriend);
        skip = findViewById(R.id.skip);
        audience = findViewById(R.id.audiencesupport);

        // Captured before any handler or tick recolors these views, so the saved values are the
        // layout defaults.
        textColorDefaultRb = rb1.getTextColors();
        textColorDefaultCd = textViewCountDown.getTextColors();

        // The size is read before shuffling, and shuffling only reorders the list, so
        // questionCountTotal stays the bound for questionCounter. With an empty list, the first
        // showNextQuestion call goes straight to finishQuiz.
        kbc_QuizDbHelper kbc_quizDbHelper = new kbc_QuizDbHelper(this);
        questionList = kbc_quizDbHelper.getAllQuestions();
        questionCountTotal = questionList.size();
        Collections.shuffle(questionList);

        // Called before any listener exists, so the first question and its timer are in place by
        // the time any handler reads currentQuestion or cancels countDownTimer.
        showNextQuestion();
        fullads();
        requestFBfull();
        requestForBannerAd();

        // The four answer handlers are identical except for the button whose text they read.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After a wrong answer the popup stays open and the options take no more taps.
                if (answered) return;
                ansb = rb1.getText().toString();

                // Correctness is a string comparison between the button text and getAnswerNr(), so
                // the stored answer has to equal the option text exactly. For example, an option
                // "Delhi" matches only an answer value of "Delhi".
                if (ansb.equals(currentQuestion.getAnswerNr())) {
                    score++;
                    textViewScore.setText("Score : " + score);
                    // The old timer is cancelled before showNextQuestion starts a new one.
                    // Otherwise its onFinish would still fire when its time ran out and send the
                    // player back to kbc_StartActivity in the middle of the quiz.
                    countDownTimer.cancel();
                    Toast.makeText(getApplicationContext(), "Right Answer, Excellent!!!", Toast.LENGTH_LONG).show();
                    showNextQuestion();
                } else {
                    countDownTimer.cancel();
                    // On this path nothing calls showNextQuestion, so answered stays true and
                    // every option tap is ignored until the popup's close text ends the activity.
                    answered = true;

                    Dialog dialog = new Dialog(kbc_QuizActivitry.this);

                    LayoutInflater inflater = getLayoutInflater();
                    View popupview = inflater.inflate(R.layout.popup_false, null, false);

                    closePopuptext = popupview.findViewById(R.id.closefalse);
                    popupWindow = new PopupWindow(popupview,
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The popup is centered on relativeLayout. Its close text is the only way
                    // forward from here, because tapping it finishes this activity.
                    popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);

                    closePopuptext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Intent startanotheractivity = new Intent(kbc_QuizActivitry.this, kbc_StartActivity.class);
                            // The score reaches kbc_StartActivity as the "SCORE" extra here,
                            // unlike finishQuiz, which returns it through setResult.
                            startanotheractivity.putExtra("SCORE", score);
                            startActivity(startanotheractivity);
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
                // Same flow as the rb1 handler, using rb2's text as the chosen answer.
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

                    Dialog dialog = new Dialog(kbc_QuizActivitry.this);

                    LayoutInflater inflater = getLayoutInflater();
                    View popupview = inflater.inflate(R.layout.popup_false, null, false);

                    closePopuptext = popupview.findViewById(R.id.closefalse);
                    popupWindow = new PopupWindow(popupview,
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);

                    closePopuptext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Intent startanotheractivity = new Intent(kbc_QuizActivitry.this, kbc_StartActivity.class);
                            startanotheractivity.putExtra("SCORE", score);
                            startActivity(startanotheractivity);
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
                // Same flow as the rb1 handler, using rb3's text as the chosen answer.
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

                    Dialog dialog = new Dialog(kbc_QuizActivitry.this);

                    LayoutInflater inflater = getLayoutInflater();
                    View popupview = inflater.inflate(R.layout.popup_false, null, false);

                    closePopuptext = popupview.findViewById(R.id.closefalse);
                    popupWindow = new PopupWindow(popupview,
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);

                    closePopuptext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Intent startanotheractivity = new Intent(kbc_QuizActivitry.this, kbc_StartActivity.class);
                            startanotheractivity.putExtra("SCORE", score);
                            startActivity(startanotheractivity);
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
                // Same flow as the rb1 handler, using rb4's text as the chosen answer.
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

                    Dialog dialog = new Dialog(kbc_QuizActivitry.this);

                    LayoutInflater inflater = getLayoutInflater();
                    View popupview = inflater.inflate(R.layout.popup_false, null, false);
                    closePopuptext = popupview.findViewById(R.id.closefalse);
                    popupWindow = new PopupWindow(popupview,
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);

                    closePopuptext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            Intent startanotheractivity = new Intent(kbc_QuizActivitry.this, kbc_StartActivity.class);
                            startanotheractivity.putExtra("SCORE", score);
                            startActivity(startanotheractivity);
                            finish();
                        }
                    });
                }
            }
        });

        // Shows the correct answer text outright in a toast, then disables the button and turns it
        // red, so this lifeline works once per session.
        phoreorfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(kbc_QuizActivitry.this, "Your Friend is Agree With Option: " + currentQuestion.getAnswerNr(), Toast.LENGTH_SHORT);
                toast.show();
                phoreorfriend.setEnabled(false);
                phoreorfriend.setBackgroundColor(Color.RED);
            }

        });

        fiftyfifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fiftyfifty.setEnabled(false);
                fiftyfifty.setBackgroundColor(Color.RED);

                // The correct option stays visible along with one fixed partner: A keeps D, B
                // keeps A, C keeps A and D keeps B. For example, if rb3 holds the answer, rb1 and
                // rb3 stay and rb2 and rb4 are hidden. If no option text matches the answer,
                // nothing is hidden, but the lifeline is still used up.
                ansb = currentQuestion.getAnswerNr();

                String AnswerA = rb1.getText().toString();
                String AnswerB = rb2.getText().toString();
                String AnswerC = rb3.getText().toString();
                String AnswerD = rb4.getText().toString();

                // Buttons are made INVISIBLE rather than GONE, so the layout does not shift. The
                // next showNextQuestion or showskipQuestion call makes all four visible again.
                if (AnswerA.equals(ansb)) {
                    rb1.setVisibility(View.VISIBLE);
                    rb4.setVisibility(View.VISIBLE);
                    rb2.setVisibility(View.INVISIBLE);
                    rb3.setVisibility(View.INVISIBLE);
                } else if (AnswerB.equals(ansb)) {
                    rb1.setVisibility(View.VISIBLE);
                    rb2.setVisibility(View.VISIBLE);
                    rb4.setVisibility(View.INVISIBLE);
                    rb3.setVisibility(View.INVISIBLE);
                } else if (AnswerC.equals(ansb)) {
                    rb1.setVisibility(View.VISIBLE);
                    rb3.setVisibility(View.VISIBLE);
                    rb2.setVisibility(View.INVISIBLE);
                    rb4.setVisibility(View.INVISIBLE);
                } else if (AnswerD.equals(ansb)) {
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
                // The correct answer and the four option texts go to kbc_ChartActivity under
                // MY_KEY and ANS_1 to ANS_4. The countdown is not cancelled, so time keeps running
                // while the chart is open.
                ans = currentQuestion.getAnswerNr();

                String AnswerA = rb1.getText().toString();
                String AnswerB = rb2.getText().toString();
                String AnswerC = rb3.getText().toString();
                String AnswerD = rb4.getText().toString();

                Intent mychart = new Intent(getApplicationContext(), kbc_ChartActivity.class);

                mychart.putExtra("MY_KEY", ans);
                mychart.putExtra("ANS_1", AnswerA);
                mychart.putExtra("ANS_2", AnswerB);
                mychart.putExtra("ANS_3", AnswerC);
                mychart.putExtra("ANS_4", AnswerD);

                startActivity(mychart);

                audience.setEnabled(false);
                audience.setBackgroundColor(Color.RED);
            }
        });

        // Disabled and turned red like the other lifelines, so skip can be used once per session.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipclicked = true;
                skip.setEnabled(false);
                showskipQuestion();
                skip.setBackgroundColor(Color.RED);
            }
        });

    }

    /**
     * The running countdown is kept, so the new question gets only the time left. Category and the
     * shown question number stay unchanged. Skipping the last question ends the quiz.
     */
    public void showskipQuestion() {
        // questionCounter already points one past the question on screen, so reaching
        // questionCountTotal means no question is left. With 10 questions, skipping while the
        // tenth is shown gives 10 >= 10, and the quiz ends.
        if (questionCounter >= questionCountTotal) {
            finishQuiz();
            return;
        }

        // Enabling and showing all four buttons undoes any hiding done by 50-50 on the previous
        // question.
        rb1.setEnabled(true);
        rb2.setEnabled(true);
        rb3.setEnabled(true);
        rb4.setEnabled(true);

        rb2.setVisibility(View.VISIBLE);
        rb4.setVisibility(View.VISIBLE);
        rb1.setVisibility(View.VISIBLE);
        rb3.setVisibility(View.VISIBLE);

        currentQuestion = questionList.get(questionCounter);
        textViewQuestion.setText(currentQuestion.getQuestion());
        textViewQuestion.setTextColor(Color.parseColor("#ffffff"));
        rb1.setText(currentQuestion.getOption1());
        rb2.setText(currentQuestion.getOption2());
        rb3.setText(currentQuestion.getOption3());
        rb4.setText(currentQuestion.getOption4());

        questionCounter++;
    }

    /**
     * Shows the question at questionCounter with all options enabled and visible, clears answered
     * and starts a full-length timer. Once the list is used up, it calls finishQuiz instead.
     */
    public void showNextQuestion() {

        rb1.setEnabled(true);
        rb2.setEnabled(true);
        rb3.setEnabled(true);
        rb4.setEnabled(true);

        rb2.setVisibility(View.VISIBLE);
        rb4.setVisibility(View.VISIBLE);
        rb1.setVisibility(View.VISIBLE);
        rb3.setVisibility(View.VISIBLE);

        // questionCounter indexes the shuffled list and is also advanced by skip. questionNumber is
        // the number shown and moves only here. For example, after one skip at question 3, the
        // label still reads "Question: 3" while questionCounter is one ahead.
        if (questionCounter < questionCountTotal) {

            currentQuestion = questionList.get(questionCounter);
            textViewQuestion.setText(currentQuestion.getQuestion());
            textViewQuestion.setTextColor(Color.parseColor("#ffffff"));
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            category.setText("Category : " + currentQuestion.getCategory());

            questionCounter++;
            textViewQuestionCount.setText("Question: " + questionNumber);
            questionNumber++;

            answered = false;

            // The reset gives each new question the full 90000 ms. showskipQuestion avoids this
            // step, which is why a skip keeps the remaining time.
            timeLeftInMillis = COUNTDOWN_IN_MILLIS;
            startCountDown();

        } else {
            finishQuiz();
        }
    }

    /**
     * Starts a timer that runs from timeLeftInMillis and ticks every 1000 ms, then stores it in
     * countDownTimer. It does not stop any earlier timer, so callers cancel the old one first.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                timeLeftInMillis = l;
                updateCountDownText();
            }

            // On timeout the player goes to kbc_StartActivity with no score extra, and
            // finishAffinity closes this task's activities along with this one.
            @Override
            public void onFinish() {
                timeLeftInMillis = 0;
                updateCountDownText();
                Toast.makeText(getApplicationContext(), "Your Time is Out! Please Try Again.", Toast.LENGTH_LONG).show();

                Intent startanotheractivity = new Intent(kbc_QuizActivitry.this, kbc_StartActivity.class);
                startActivity(startanotheractivity);
                finishAffinity();
                finish();
            }
        }.start();
    }

    public void updateCountDownText() {
        // Integer division drops the fraction. For example, 65432 ms becomes 65 s, which splits
        // into 1 minute and 5 seconds and is shown as 01:05.
        int seconds = (int) (timeLeftInMillis / 1000);

        // Format the minutes and seconds in mm:ss format
        int minutes      = seconds / 60;
        seconds    = seconds % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        textViewCountDown.setText(timeFormatted);

        // The countdown turns red at or below 5000 ms. A tick at 5999 ms shows 00:05 but keeps the
        // default color, because 5999 is still above the limit.
        if (timeLeftInMillis <= 5000) {
            textViewCountDown.setTextColor(Color.RED);
        } else {
            textViewCountDown.setTextColor(textColorDefaultCd);
        }
    }

    /**
     * Shows the same popup_false layout as a wrong answer, but its close text returns to
     * kbc_StartActivity without any score extra.
     */
    private void showSolution() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_false, null);
        closePopuptext = (TextView) view.findViewById(R.id.closefalse);
        popupWindow = new PopupWindow(view,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);

        closePopuptext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent startanotheractivity = new Intent(kbc_QuizActivitry.this, kbc_StartActivity.class);
                startActivity(startanotheractivity);
                finish();
            }
        });
    }


    /**
     * Reached when showNextQuestion or showskipQuestion runs out of questions. The score is set as
     * EXTRA_SCORE in a RESULT_OK result, which only an activity that started this one for a result
     * receives.
     */
    private void finishQuiz() {

        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_SCORE, score);
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Loads a Google Mobile Ads interstitial with the unit id in R.string.Fullscreen and loads a
     * new one each time it is closed, so onBackPressed can show an ad that is already loaded.
     */
    private void fullads() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Requests a com.facebook.ads interstitial and shows it as soon as it loads, which can be
     * while the first question's timer is already running. The empty onError means a failed load
     * does nothing.
     */
    public void requestFBfull() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener interstitialAdLsitener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAd.setAdListener(interstitialAdLsitener);

        interstitialAd.loadAd();
    }

    /**
     * Initializes Mobile Ads with the R.string.Banner value, then loads a banner into the adView
     * from the layout.
     */
    private void requestForBannerAd() {
        MobileAds.initialize(this, getResources().getString(R.string.Banner));
        ad1 = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad1.loadAd(adRequest);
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
        // The timer is cancelled so that its onFinish cannot open kbc_StartActivity a second time.
        // The CLEAR_TASK and NEW_TASK flags leave kbc_StartActivity as the only activity in the
        // new task.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), kbc_StartActivity.class);
        countDownTimer.cancel();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finishAffinity();
        // The Google interstitial loaded by fullads is shown as this activity leaves.
        mInterstitialAd.show();
        finish();
    }


}
