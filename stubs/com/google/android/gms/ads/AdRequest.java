/* Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x), which cannot be had here: it shows no ads. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
