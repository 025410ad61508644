package com.brasazo.newkbcgame.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.brasazo.newkbcgame.beans.GKInfo;

import java.util.List;

/**
 * List adapter of GK news items for the refresh list.
 */
public class GKInfoSwipeListAdapter extends ArrayAdapter<GKInfo> {

    public GKInfoSwipeListAdapter(Context context, List<GKInfo> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
