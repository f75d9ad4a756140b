// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package com.google.android.gms.ads;

public class AdRequest {
    /** Whether ad requests fill; only a test turns it off. */
    public static boolean fill = true;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
