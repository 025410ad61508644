/*
 * Renders DrawerItem rows through icon_text_row, with the item's drawable left of its name. The
 * row at selectedItem gets a light tint and all other rows stay transparent; setSelectedItem
 * changes which row that is.
 */
package com.brasazo.newkbcgame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.DrawerItem;

import java.util.ArrayList;

/**
 * Drawer rows, each an icon beside its name. The selected row is highlighted.
 */
public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;

    public CustomDrawerAdapter(Context context, ArrayList<DrawerItem> items) {
        super(context, R.layout.icon_text_row, items);
    }

    public void setSelectedItem(int selectedItem) {
        // Only stored. The highlight moves when getView runs again, for example after
        // notifyDataSetChanged.
        this.selectedItem = selectedItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getCategoryName());
        row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getCategoryImageDrawable(), 0, 0, 0);
        // The background is set in both branches because a recycled row would otherwise keep its
        // last colour.
        row.setBackgroundColor(position == selectedItem ? Color.parseColor("#C5CAE9") : Color.TRANSPARENT);
        return row;
    }
}
