// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    /** The ad loaded. */
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    /** The ad did not load. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
