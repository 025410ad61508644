// Stand-in for Facebook Audience Network (not served): plain, never fills.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }
    public void loadAd() { }
    public void show() { }
}
