/*
 * Shows a layout whose text view starts empty. showAlertDialog builds an alert whose icon follows
 * the status flag, and whose OK button closes the whole activity through FinishOnClickListener.
 */
package com.brasazo.newkbcgame.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.brasazo.newkbcgame.R;

public class ActivityPushInfo extends Activity {

    Resources ress;
    String desc = new String();
    private TextView lblAbout;
    String questionJson = "";

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_msg);

        lblAbout = (TextView) findViewById(R.id.txtQuote);
        // Nothing in this class sets the text afterwards, so it stays empty.
        lblAbout.setText("");

    }

    /**
     * Covers setButton(String, listener), the deprecated form used below.
     */
    @SuppressWarnings("deprecation")
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // status is a boxed Boolean, so passing null throws while the icon is chosen.
        alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
        // setting OK button

        alertDialog.setButton("OK", new FinishOnClickListener());

        // Showing Alert Message
        alertDialog.show();
    }

    class FinishOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Finishes the enclosing activity, not just the dialog.
            ActivityPushInfo.this.finish();
        }
    }
}
