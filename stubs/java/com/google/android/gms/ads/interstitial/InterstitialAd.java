// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /** Loads an ad: a new one while ads fill, else a load error. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        if (AdRequest.fill) {
            loadCallback.onAdLoaded(new InterstitialAd());
        } else {
            loadCallback.onAdFailedToLoad(new LoadAdError());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad, then the user dismisses it. */
    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        // Dismisses at once; in the SDK the user dismisses it.
        callback.onAdDismissedFullScreenContent();
    }
}
