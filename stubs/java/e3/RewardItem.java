// Stand-in for the Google Mobile Ads SDK: only what AppActivity calls.
package e3;

public class RewardItem {
}
