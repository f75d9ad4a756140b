/*
 * Bridges a native game layer to Google Mobile Ads and the User Messaging Platform consent flow.
 * Native code calls the static jni entry points, which cast getContext() to this activity and post
 * the real work to the UI thread with runOnUiThread. Ad SDK results are sent back to native code
 * through the native callback methods, always wrapped in runOnGLThread. Interstitial and rewarded
 * ads are kept in fields between a load call and a show call, and are cleared once shown or when
 * loading fails, so native code must load again before each show. An atomic flag lets the consent
 * paths reach SDK initialization more than once while only the first call takes effect.
 */
package org.norvanex.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import org.norvanex.lib.NorvanexActivity;
import org.norvanex.lib.SharedLoader;

public class AppActivity extends NorvanexActivity {
    /**
     * getAndSet reads and sets the flag in one atomic step, so of several initializeMobileAdsSdk
     * calls only the first sees false and proceeds.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Holds the interstitial that ahbShowInterstitialAds will present; it is null when none is
     * ready, set by a successful load, and reset to null on load failure or once the ad has shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Same lifecycle as mInterstitialAd, but for the rewarded ad used by ahbShowVideoRewardedAds.
     */
    private RewardedAd mRewardedAd;

    /**
     * Created and attached in onCreate; every banner method loads into, shows or hides this single
     * view.
     */
    private AdView mAdView;
    private ConsentInformation consentInformation;

    private String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private String videoRewardUnitId = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * INVISIBLE hides the banner but keeps its layout space, and leaves the loaded ad in the view.
     */
    private void ahbHideBannerAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Consent info is requested asynchronously, yet initializeMobileAdsSdk is also called right
     * after the request, and again from the form-dismissed and update-failure paths; the atomic
     * flag lets only the first of these reach MobileAds.initialize.
     */
    private void ahbInitializeMobileAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

                AppActivity.this.consentInformation = UserMessagingPlatform.getConsentInformation(AppActivity.this);
                AppActivity.this.consentInformation.requestConsentInfoUpdate(
                        AppActivity.this,
                        params,
                        () -> {
                            // Runs once consent info has been updated; the form is shown only if
                            // the platform decides it is required.
                            loadConsentForm();
                        },
                        (FormError formError) -> {
                            onConsentUpdateFailure(formError);
                        });
                AppActivity.this.consentInformation.canRequestAds();
                AppActivity.this.initializeMobileAdsSdk();
            }

            // Helper declared on the anonymous Runnable so the consent lambdas can call it.
            void loadConsentForm() {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        AppActivity.this,
                        (FormError formError) -> {
                            onConsentFormDismissed(formError);
                        });
            }

            // Called after the form closes or was not needed; initialization is attempted whether
            // or not formError is set.
            void onConsentFormDismissed(FormError formError) {
                AppActivity.this.consentInformation.canRequestAds();
                initializeMobileAdsSdk();
            }

            // A failed consent update still attempts SDK initialization, so ads can initialize
            // without updated consent info.
            void onConsentUpdateFailure(FormError formError) {
                initializeMobileAdsSdk();
            }
        });
    }

    /**
     * Requests new banner content without changing the view's visibility, so a hidden banner stays
     * hidden.
     */
    private void ahbLoadBannerAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        });
    }

    private void ahbLoadInterstitialAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The load is asynchronous; the callback stores or clears mInterstitialAd before
                // telling native code, so a show requested after the notice sees the new state.
                InterstitialAd.load(AppActivity.this, AppActivity.this.interstitialUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        setLoadedAd(interstitialAd);
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        // Native code is told of the failure; with the field cleared, a later show
                        // reports false instead of showing an older ad.
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                jniInterstitialLoadCallback(false);
                            }
                        });
                    }

                    // Not an override; a helper on the anonymous callback that keeps the success
                    // path in one place.
                    public void setLoadedAd(InterstitialAd ad) {
                        mInterstitialAd = ad;
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                jniInterstitialLoadCallback(true);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Mirrors ahbLoadInterstitialAds for rewarded ads, updating mRewardedAd and reporting through
     * jniRewardedLoadCallback.
     */
    private void ahbLoadVideoRewardedAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(AppActivity.this, AppActivity.this.videoRewardUnitId, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        setLoadedAd(rewardedAd);
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                jniRewardedLoadCallback(false);
                            }
                        });
                    }

                    public void setLoadedAd(RewardedAd ad) {
                        mRewardedAd = ad;
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                jniRewardedLoadCallback(true);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Unlike ahbLoadBannerAds, each show issues a fresh request and makes the view visible in the
     * same UI-thread step.
     */
    private void ahbShowBannerAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * If an ad is ready, callbacks are attached before show so no event is missed; otherwise
     * native code gets false at once, so every request gets a reply.
     */
    private void ahbShowInterstitialAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    jniInterstitialDismissCallback();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    jniInterstitialFullScreenCallback(false);
                                }
                            });
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing on show rather than on dismiss means a second show request
                            // while the ad is on screen takes the else branch and reports false.
                            mInterstitialAd = null;
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    jniInterstitialFullScreenCallback(true);
                                }
                            });
                        }
                    });

                    mInterstitialAd.show(AppActivity.this);
                } else {
                    runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            jniInterstitialFullScreenCallback(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as ahbShowInterstitialAds for rewarded ads, plus a reward listener passed to show.
     */
    private void ahbShowVideoRewardedAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedAd != null) {
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    jniRewardedDismissCallback();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    jniRewardedVideoFullScreenCallback(false);
                                }
                            });
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            mRewardedAd = null;
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    jniRewardedVideoFullScreenCallback(true);
                                }
                            });
                        }
                    });

                    // The reward arrives through this listener, separate from the full-screen
                    // callbacks, so native code may get a reward notice and a dismiss notice for
                    // one showing.
                    mRewardedAd.show(AppActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Native code receives the constant amount 2; rewardItem is
                                    // not read.
                                    jniUserDidEarnRewardCallback(2);
                                }
                            });
                        }
                    });
                } else {
                    runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            jniRewardedVideoFullScreenCallback(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * The completion listener reports true to native code without inspecting initializationStatus.
     */
    private void initializeMobileAdsSdk() {
      if (isMobileAdsInitializeCalled.getAndSet(true)) {
        return;
      }

      // Initialize the Mobile Ads SDK.
      MobileAds.initialize(/*context=*/ this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    jniFinishInitializeCallback(true);
                }
            });
        }
      });
    }

    /**
     * Each static entry point returns as soon as work is posted to the UI thread; results reach
     * native code later through the callbacks, and the cast requires getContext() to be an
     * AppActivity.
     */
    public static void jniHideBannerAds() {
        ((AppActivity)getContext()).ahbHideBannerAds();
    }

    public static void jniInitializeMobileAds() {
        ((AppActivity)getContext()).ahbInitializeMobileAds();
    }

    public static void jniLoadBannerAds() {
        ((AppActivity)getContext()).ahbLoadBannerAds();
    }

    public static void jniLoadInterstitialAds() {
        ((AppActivity)getContext()).ahbLoadInterstitialAds();
    }

    public static void jniLoadVideoRewardedAds() {
        ((AppActivity)getContext()).ahbLoadVideoRewardedAds();
    }

    public static void jniShowBannerAds() {
        ((AppActivity)getContext()).ahbShowBannerAds();
    }

    public static void jniShowInterstitialAds() {

        ((AppActivity)getContext()).ahbShowInterstitialAds();
    }

    public static void jniShowVideoRewardedAds() {
        ((AppActivity)getContext()).ahbShowVideoRewardedAds();
    }

    /**
     * Implemented in native code; every call in this class is made from a runOnGLThread runnable,
     * so the native side receives them on the GL thread.
     */
    public native void jniFinishInitializeCallback(boolean completionStatus);
    public native void jniInterstitialDismissCallback();
    public native void jniInterstitialFullScreenCallback(boolean completionStatus);
    public native void jniInterstitialLoadCallback(boolean completionStatus);
    public native void jniRewardedDismissCallback();
    public native void jniRewardedLoadCallback(boolean completionStatus);
    public native void jniRewardedVideoFullScreenCallback(boolean completionStatus);
    public native void jniUserDidEarnRewardCallback(int amount);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class can see the setting during its own setup.
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // Skip the remaining setup when this activity is not the task root
        if (!isTaskRoot()) {
            return;
        }

        // DO OTHER INITIALIZATION BELOW
        mAdView = new AdView(this);
        // FrameLayout gravity BOTTOM with CENTER_HORIZONTAL places the wrap-content banner over
        // the bottom centre of the existing content.
        addContentView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // layoutInDisplayCutoutMode exists only from API 28; SHORT_EDGES lets the window extend
        // into a display cutout on the short edges.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }

    }

    static {
        // Runs once when the class is initialized, before onCreate or any static jni entry point
        // runs.
        SharedLoader.load();
    }

    /**
     * Opens this app's own store listing via a market: URI built from getPackageName(); if no
     * activity can handle it, the ActivityNotFoundException is caught and a toast is shown
     * instead.
     */
    private void rateThisGame() {
        runOnUiThread(new Runnable(){
            public void run(){
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AppActivity.this, "Couldn't launch the market", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Static entry point for native code; like the other jni methods it casts getContext() and
     * returns after posting to the UI thread.
     */
    public static void jniRateThisGame() {
        ((AppActivity)getContext()).rateThisGame();
    }
}
