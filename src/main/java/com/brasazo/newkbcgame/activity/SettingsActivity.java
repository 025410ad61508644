package com.brasazo.newkbcgame.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.brasazo.newkbcgame.R;

/**
 * Settings of the favourite questions screen, kept in the default shared preferences: the beep on
 * next and previous (next_previous_sound) and showing the answer at once (is_direct_answer_show).
 */
public class SettingsActivity extends PreferenceActivity {

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
