package com.brasazo.newkbcgame.beans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.brasazo.newkbcgame.R;

/**
 * The About dialog: the app's name and version, a message and a close button.
 */
public class About {

    public static void show(Activity activity, String message, String closeText) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // shown without a version
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name_final) + " " + version)
                .setMessage(message)
                .setPositiveButton(closeText, null)
                .show();
    }
}
