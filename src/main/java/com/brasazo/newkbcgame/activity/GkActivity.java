package com.brasazo.newkbcgame.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.adapter.CustomAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists places in a single-column grid. The image and name lists below are handed to CustomAdapter
 * in the order written.
 */
public class GkActivity extends Activity {
    // we are creating array for imageID and message
   ArrayList<Integer> placeImages = new ArrayList<>(Arrays.asList( R.drawable.gk1, R.drawable.gk2, R.drawable.gk3, R.drawable.gk4, R.drawable.gk5, R.drawable.gk6, R.drawable.gk7, R.drawable.gk8, R.drawable.gk9, R.drawable.gk10, R.drawable.gk11, R.drawable.gk12, R.drawable.gk13, R.drawable.gk14, R.drawable.gk15, R.drawable.gk16,R.drawable.gk17, R.drawable.gk18, R.drawable.gk19, R.drawable.gk20, R.drawable.gk21, R.drawable.gk22, R.drawable.gk23));
    // we are creating array for imageID and message

       ArrayList<String> placeNames = new ArrayList<>(Arrays.asList( "Punjab-स्वर्ण मंदिर (पंजाब )","Aagra-ताज महल ( उत्तर प्रदेश )","Karnatak-हाम्पी (कर्नाटक)","Odisa-कोणार्क (उड़ीसा)",
            "Bihar-नालंदा ( बिहार)","MP-खजुराहो (मध्य प्रदेश)","Kashmir-कश्मीर","Goa-गोवा","Kanyakumari-कन्याकुमारी","Delhi-दिल्ली","Darziling-दार्जिलिंग","Masurii-मैसूर","Ajanta-अजंता एलोरा","Delhi-लाल किला","Mumbai-इंडिया गेट का इतिहास","हवा महल",
            "जलमहल","हम्पी","बीबी का मकबरा","मुमताज़ महल का इतिहास","कमल मंदिर","ग्वालियर किला","भीमबेटका","रानी की वाव"));
    private AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gk_act);

        // get the reference of RecyclerView
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // set a GridLayoutManager with default vertical orientation and 1 column
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));
        // The activity itself, not the application context, is passed, so the adapter receives a
        // context tied to this screen.
        CustomAdapter customAdapter = new CustomAdapter(GkActivity.this,placeNames,placeImages);
        // call the constructor of CustomAdapter to send the reference and data to Adapter
        recyclerView.setAdapter(customAdapter); // set the Adapter to RecyclerView


    }
}
