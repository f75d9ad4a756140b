// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package j2;

import e3.RewardItem;

public interface OnUserEarnedRewardListener {
    void a(RewardItem rewardItem);
}
