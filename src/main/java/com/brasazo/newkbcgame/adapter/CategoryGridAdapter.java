package com.brasazo.newkbcgame.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.beans.Category;

import java.util.ArrayList;

/**
 * Category tiles: the category's image above its name and number of questions.
 */
public class CategoryGridAdapter extends ArrayAdapter<Category> {

    public CategoryGridAdapter(Context context, ArrayList<Category> categories) {
        super(context, R.layout.icon_text_row, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tile = (TextView) super.getView(position, convertView, parent);
        Category category = getItem(position);
        tile.setGravity(Gravity.CENTER);
        // GridView starts a row below the last tile of the row above, so every tile takes the
        // height of a name on two lines and its count.
        tile.setMinLines(3);
        tile.setText(category.getCategory() + "\n(" + category.getTotalQuestion() + ")");
        tile.setCompoundDrawablesWithIntrinsicBounds(0, category.getDrawable(), 0, 0);
        return tile;
    }
}
