/*
 * Binds two parallel lists, place names and image resource ids, into RecyclerView rows inflated
 * from gk_row. The row count is the shorter list's size, so while the lists are unchanged, index i
 * exists in both during binding and clicking. Each bind attaches a PlaceClickListener that
 * remembers the row's position and sends that index's image id and name to GKSecond.
 */
package com.brasazo.newkbcgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasazo.newkbcgame.R;
import com.brasazo.newkbcgame.activity.GKSecond;

import java.util.ArrayList;

/**
 * Rows of places, each a name beside its image, paired by index. A name without an image is left
 * out. A tap opens GKSecond with the image and the place's name as its description.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.PlaceViewHolder> {
    private final Context context;
    private final ArrayList<String> placeNames;
    /**
     * Image resource ids matched to placeNames by index. Both lists are held by reference, so the
     * caller's later changes show on the next bind.
     */
    private final ArrayList<Integer> placeImages;

    public CustomAdapter(Context context, ArrayList<String> placeNames, ArrayList<Integer> placeImages) {
        this.context = context;
        this.placeNames = placeNames;
        this.placeImages = placeImages;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gk_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        // position is always below getItemCount, so both get calls stay in range.
        holder.name.setText(placeNames.get(position));
        holder.image.setImageResource(placeImages.get(position));
        // A new listener is made on each bind, so a recycled row view opens the place it now
        // shows, not the one it was first made for.
        holder.itemView.setOnClickListener(new PlaceClickListener(position));
    }

    @Override
    public int getItemCount() {
        // Example: 5 names and 4 images give 4 rows, and the fifth name is never shown.
        return Math.min(placeNames.size(), placeImages.size());
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView image;

        PlaceViewHolder(View itemView) {
            super(itemView);
            // The casts need gk_row to hold a TextView with id name and an ImageView with id
            // image.
            name = (TextView) itemView.findViewById(R.id.name);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    class PlaceClickListener implements View.OnClickListener {
        private final int position;

        PlaceClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, GKSecond.class);
            // The image goes as an int extra under image, and the name as a String extra under
            // description.
            intent.putExtra("image", placeImages.get(position));
            intent.putExtra("description", placeNames.get(position));
            context.startActivity(intent);
        }
    }
}
