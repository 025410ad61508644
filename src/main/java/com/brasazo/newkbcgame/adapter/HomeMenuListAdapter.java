/*
 * Fills each popup menu row, a TextView from icon_text_row, with the HomeMenuListVo's name and
 * puts its icon on the left.
 */
package com.brasazo.newkbcgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.HomeMenuListVo;

import java.util.ArrayList;

/**
 * Rows of the toolbar popup menu, each an icon beside its name.
 */
public class HomeMenuListAdapter extends ArrayAdapter<HomeMenuListVo> {

    public HomeMenuListAdapter(Context context, ArrayList<HomeMenuListVo> items) {
        super(context, R.layout.icon_text_row, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base ArrayAdapter inflates or reuses the row. Because no text view id is passed,
        // icon_text_row's root must itself be a TextView for this cast.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getMenuName());
        // 0 in the other three slots leaves no drawable on the top, right or bottom.
        row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getMenuIcon(), 0, 0, 0);
        return row;
    }
}
