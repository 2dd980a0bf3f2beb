/* Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x), which cannot be had here: it shows no ads. */
package com.google.android.gms.ads;

import android.content.Context;

/** Loads at once on loadAd; show() shows nothing but counts as shown, and the ad is used up. */
public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private int timesShown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            timesShown++;
        }
    }

    /** Not in the real SDK: how often show() showed an ad. */
    public int getTimesShown() {
        return timesShown;
    }
}
