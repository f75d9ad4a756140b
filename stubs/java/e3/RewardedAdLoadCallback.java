// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package e3;

import j2.LoadAdError;

public abstract class RewardedAdLoadCallback {
    /** The ad loaded. */
    public void b(Object rewardedAd) {
    }

    /** The ad did not load. */
    public void a(LoadAdError loadAdError) {
    }
}
