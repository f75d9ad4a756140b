// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    /** Loads an ad: a new one while ads fill, else a load error. */
    public static void b(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        if (AdRequest.fill) {
            loadCallback.b(new RewardedAd());
        } else {
            loadCallback.a(new LoadAdError());
        }
    }

    public void c(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad, which the user watches to the end: shown, reward earned, dismissed. */
    public void d(Activity activity, OnUserEarnedRewardListener listener) {
        callback.e();
        listener.a(new RewardItem());
        callback.b();
    }
}
