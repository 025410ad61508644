/*
 * Checks the places screen from end to end. It builds GkActivity and lays out its RecyclerView,
 * taps the second row and reads the intent it starts. It then builds GKSecond from that same
 * intent to confirm the image and the description arrive and that the back button finishes the
 * page. The expected names and drawables are literals tied to the app's place data.
 */
package com.brasazo.newkbcgame;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasazo.newkbcgame.activity.GKSecond;
import com.brasazo.newkbcgame.activity.GkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The places list pairs each image with its name; a tap opens the place's page.
 */
public class PlacesTest extends AppTestBase {

    @Test
    public void aTappedPlaceOpensItsPageWithItsImage() {
        GkActivity places = Robolectric.buildActivity(GkActivity.class).setup().get();
        RecyclerView list = places.findViewById(R.id.recyclerView);
        // Adapter positions count only entries that have an image, so position 1 below is the
        // second entry that has one.
        assertEquals("24 names, 23 images: the name without an image is left out", 23, list.getAdapter().getItemCount());
        // Until it is measured and laid out, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition has nothing to return; exact 480×800 specs give it room
        // for at least the first two rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Aagra-ताज महल ( उत्तर प्रदेश )", ((TextView) second.findViewById(R.id.name)).getText().toString());

        second.performClick();
        // The extras "image" and "description" are what the list hands over; checking them here
        // separates a broken hand-off from a broken page.
        Intent page = shadowOf(places).getNextStartedActivity();
        assertEquals(GKSecond.class.getName(), page.getComponent().getClassName());
        assertEquals(R.drawable.gk2, page.getIntExtra("image", 0));
        assertEquals("Aagra-ताज महल ( उत्तर प्रदेश )", page.getStringExtra("description"));

        // Built from the captured intent, so the page sees exactly the extras the list sent.
        GKSecond placePage = Robolectric.buildActivity(GKSecond.class, page).setup().get();
        ImageView image = placePage.findViewById(R.id.selectedImage);
        assertEquals(R.drawable.gk2, shadowOf(image.getDrawable()).getCreatedFromResId());
        WebView description = placePage.findViewById(R.id.webView1);
        // The whole HTML string given to loadDataWithBaseURL is compared, style attribute
        // included, so any change to the wrapping markup fails here.
        assertEquals("the whole styled page, the colour's # too",
                "<body style=\"text-align:justify;color:#222222; \">Aagra-ताज महल ( उत्तर प्रदेश )</body>",
                shadowOf(description).getLastLoadDataWithBaseURL().data);
        placePage.findViewById(R.id.imgback).performClick();
        assertTrue(placePage.isFinishing());
    }
}
