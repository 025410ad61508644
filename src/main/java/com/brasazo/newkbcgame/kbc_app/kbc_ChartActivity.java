/*
 * Shows a bar chart of how four answer options are shared out for one question, using answer
 * strings passed in the launching intent. onCreate reads the correct answer and the four option
 * texts, picks a fixed set of bar values by matching the answer against the options, and adds
 * fixed labels. It then binds the values and labels to the chart and animates it. A banner ad is
 * also loaded into the layout's ad view.
 */
package com.brasazo.newkbcgame.kbc_app;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.brasazo.newkbcgame.R;

import java.util.ArrayList;

public class kbc_ChartActivity extends AppCompatActivity {

    BarChart chart;

    ArrayList<BarEntry> BARENTRY;

    ArrayList<String> BarEntryLabels;

    BarDataSet Bardataset;

    BarData BARDATA;

    String ans, answerOption1, answerOption2, answerOption3, answerOption4;


    com.google.android.gms.ads.AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kbc__chart);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Fullscreen is added to the flags already set.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getWindow().setAttributes(params);

        chart = (BarChart) findViewById(R.id.chart);

        //Ad
        requestForBannerAd();

        BARENTRY = new ArrayList<>();

        BarEntryLabels = new ArrayList<>();

        // getExtras() must not be null. Any option string that is null throws a
        // NullPointerException once its equals check is reached below.
        ans = getIntent().getExtras().getString("MY_KEY");
        answerOption1 = getIntent().getExtras().getString("ANS_1");
        answerOption2 = getIntent().getExtras().getString("ANS_2");
        answerOption3 = getIntent().getExtras().getString("ANS_3");
        answerOption4 = getIntent().getExtras().getString("ANS_4");


        // Entries and labels must be filled before the data set and BarData are built from them at
        // the next steps.
        AddValuesToBARENTRY();

        AddValuesToBarEntryLabels();

        requestForBannerAd();

        Bardataset = new BarDataSet(BARENTRY, "Projects");

        // Label i names the entry with x index i, so "Option 1" sits under the bar at index 0.
        BARDATA = new BarData(BarEntryLabels, Bardataset);

        Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);

        Bardataset.setBarSpacePercent(50f);

        chart.setData(BARDATA);

        chart.animateY(1000);

    }

    /**
     * The first option whose text equals ans wins, and that option gets the tallest bar. Each
     * branch's four values add up to 100, for example 60+20+15+5. If no option matches, the list
     * stays empty and the chart shows labels but no bars.
     */
    public void AddValuesToBARENTRY() {

        if (answerOption1.equals(ans)) {
            BARENTRY.add(new BarEntry(60f, 0));
            BARENTRY.add(new BarEntry(20f, 1));
            BARENTRY.add(new BarEntry(15f, 2));
            BARENTRY.add(new BarEntry(05f, 3));
        } else if (answerOption2.equals(ans)) {
            BARENTRY.add(new BarEntry(20f, 0));
            BARENTRY.add(new BarEntry(45f, 1));
            BARENTRY.add(new BarEntry(25f, 2));
            BARENTRY.add(new BarEntry(10f, 3));
        } else if (answerOption3.equals(ans)) {
            BARENTRY.add(new BarEntry(10f, 0));
            BARENTRY.add(new BarEntry(05f, 1));
            BARENTRY.add(new BarEntry(60f, 2));
            BARENTRY.add(new BarEntry(25f, 3));
        } else if (answerOption4.equals(ans)) {
            BARENTRY.add(new BarEntry(2f, 0));
            BARENTRY.add(new BarEntry(3f, 1));
            BARENTRY.add(new BarEntry(5f, 2));
            BARENTRY.add(new BarEntry(90f, 3));
        }
    }

    public void AddValuesToBarEntryLabels() {

        BarEntryLabels.add("Option 1");
        BarEntryLabels.add("Option 2");
        BarEntryLabels.add("Option 3");
        BarEntryLabels.add("Option 4");
    }

    //ad
    private void requestForBannerAd() {

        //for banner ad
        MobileAds.initialize(this, getResources().getString(R.string.Banner));

        // The layout must contain R.id.adView, because loadAd is called on the found view without
        // a check.
        bannerAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }
}
