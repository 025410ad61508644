package com.brasazo.newkbcgame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brasazo.newkbcgame.R;

public class GKSecond extends Activity {
    ImageView selectedImage;
    ImageView imgback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        selectedImage = (ImageView) findViewById(R.id.selectedImage);
        imgback = (ImageView) findViewById(R.id.imgback);
        // receive data from the launching intent
        Intent i = getIntent();
        // get the Image
        int image = i.getIntExtra("image", 0);
        // get the description
        String description = i.getStringExtra("description");

        // set Image
        selectedImage.setImageResource(image);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        WebView webview = (WebView) findViewById(R.id.webView1);

        // Description is concatenated without escaping; a missing extra shows up as the text
        // "null".
        String summary =  "<![CDATA["
                + "<body style=\"text-align:justify;color:#222222; \">"
                +description+ "</body>]]>";

        // Inside CDATA the tags stay text, so String.valueOf of the Spanned from fromHtml is the
        // body markup itself. loadDataWithBaseURL takes it as it is: loadData would need '#', '%'
        // and '?' escaped, and cuts the page at the '#' of the colour.
        webview.loadDataWithBaseURL(null, String.valueOf(Html.fromHtml(summary)),
                "text/html",
                "utf-8", null);


    }
}
