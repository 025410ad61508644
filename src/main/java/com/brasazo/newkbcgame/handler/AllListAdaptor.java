/*
 * Binds each Let's Learn level to the platform's two-line row and fills both lines itself on every
 * call, so reused rows show no stale text.
 */
package com.brasazo.newkbcgame.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasazo.newkbcgame.beans.LearnListData;

import java.util.ArrayList;

/**
 * Let's Learn level rows: the level and its title, then its number of questions and its score.
 */
public class AllListAdaptor extends ArrayAdapter<LearnListData> {

    public AllListAdaptor(Context context, ArrayList<LearnListData> levels) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, levels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super fills only text1, with the item's toString, and both lines are then overwritten.
        // For example, id 3 titled Maths with 20 questions and score 15 gives "Level 3 - Maths"
        // and "20 Questions, Score: 15". getLetLeranScore must not return null here.
        View row = super.getView(position, convertView, parent);
        LearnListData level = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText("Level " + level.getId() + " - " + level.getTitle());
        ((TextView) row.findViewById(android.R.id.text2)).setText(level.getTotalQuestion() + " Questions, Score: "
                + level.getLetLeranScore().getScore());
        return row;
    }
}
