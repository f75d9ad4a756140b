// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /** The ad loaded. */
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    /** The ad did not load. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
