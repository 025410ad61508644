// Stand-in for Google Mobile Ads (not served): plain, never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void loadAd(AdRequest request) { }
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void show() { }
}
