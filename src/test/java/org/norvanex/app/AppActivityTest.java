/*
 * Drives AppActivity under Robolectric through the same static jni entry points that native code
 * calls, and checks the results the game would see: window flags, the banner view, ad request
 * counts, Play Store intents and toasts. Each test launches the activity through the package's
 * launcher intent, so the manifest's launcher entry is checked too. Entry points that answer
 * native code are checked by capturing System.out until the GL thread has run everything queued
 * before a marker task. The static AdRequest.fill switch decides whether interstitial and rewarded
 * loads succeed, so it is reset after every test.
 */
package org.norvanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norvanex.lib.NorvanexActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Builds AppActivity from the launch intent that Android's launcher uses, then starts it. */
    private static AppActivity launch(boolean taskRoot) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.norvanex.app");
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        // The task-root flag must be set before setup(), because NorvanexActivity.onCreate reads
        // isTaskRoot() to decide whether this activity becomes the shared static context.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        // setup() runs the activity through create, start, postCreate, resume and visible before
        // returning it.
        return controller.setup().get();
    }

    private static AdView banner(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content frame are searched, so a banner nested deeper would
        // not be found and the method returns null.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                return (AdView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs a jni entry point as native code does and checks the lines that native code then received. */
    private static void assertNativeGets(AppActivity activity, Runnable entryPoint, String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Autoflush is on so each printed line reaches the buffer at once.
        System.setOut(new PrintStream(received, true));
        try {
            entryPoint.run();
            CountDownLatch drained = new CountDownLatch(1);
            // The GL thread's Looper runs posted tasks in order, so once this marker counts down,
            // every task posted before it has already run and printed.
            activity.runOnGLThread(drained::countDown);
            // If the queue has not drained within five seconds the test fails instead of hanging.
            assertTrue(drained.await(5, TimeUnit.SECONDS));
        } finally {
            // System.out is restored in finally so a failing entry point does not leave later
            // tests writing into this buffer.
            System.setOut(out);
        }
        // Each expected line ends with a newline, so "a" and "b" become "a\nb\n"; no lines means
        // no output at all.
        String expected = lines.length == 0 ? "" : String.join("\n", lines) + "\n";
        assertEquals(expected, received.toString());
    }

    @After
    public void fillAgain() {
        // fill is static and outlives a test, so a test that turned it off would otherwise make
        // later loads fail.
        AdRequest.fill = true;
    }

    @Test
    public void launcherStartsTheGameFullScreenWithItsBanner() {
        AppActivity activity = launch(true);
        assertSame(activity, NorvanexActivity.getContext());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Masking checks only the hide-navigation bit, so other UI flags set on the decor view do
        // not matter.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, ui & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        assertNotNull(banner(activity));
    }

    @Test
    public void notTaskRootSkipsTheSetup() {
        AppActivity root = launch(true);
        AppActivity activity = launch(false);
        // Zero is the default cutout mode, so the second, non-root activity was left without the
        // full-screen setup.
        assertEquals(0, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertNull(banner(activity));
        // The static entry point acts on the root activity, which still holds the shared context,
        // so the root's banner counts the request.
        AppActivity.jniShowBannerAds();
        assertEquals(1, banner(root).requests);
    }

    @Test
    public void initialisingAdsFinishesOnce() throws Exception {
        AppActivity activity = launch(true);
        assertNativeGets(activity, AppActivity::jniInitializeMobileAds, "jniFinishInitializeCallback(true)");
        assertNativeGets(activity, AppActivity::jniInitializeMobileAds);
    }

    @Test
    public void bannerHidesInPlaceAndShowsAgain() {
        AppActivity activity = launch(true);
        AdView banner = banner(activity);
        AppActivity.jniLoadBannerAds();
        // Launching does not load the banner, so this single load gives a count of 1.
        assertEquals(1, banner.requests);
        AppActivity.jniHideBannerAds();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AppActivity.jniShowBannerAds();
        // Showing the banner again issues a new request, raising the count to 2, and it reuses the
        // same view rather than adding another.
        assertEquals(2, banner.requests);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertSame(banner, banner(activity));
    }

    @Test
    public void interstitialShowsOncePerFilledLoad() throws Exception {
        AppActivity activity = launch(true);
        assertNativeGets(activity, AppActivity::jniShowInterstitialAds, "jniInterstitialFullScreenCallback(false)");
        assertNativeGets(activity, AppActivity::jniLoadInterstitialAds, "jniInterstitialLoadCallback(true)");
        assertNativeGets(activity, AppActivity::jniShowInterstitialAds,
                "jniInterstitialFullScreenCallback(true)", "jniInterstitialDismissCallback()");
        // A shown interstitial is used up, so a second show without a new load reports false.
        assertNativeGets(activity, AppActivity::jniShowInterstitialAds, "jniInterstitialFullScreenCallback(false)");
        assertNativeGets(activity, AppActivity::jniLoadInterstitialAds, "jniInterstitialLoadCallback(true)");
        AdRequest.fill = false;
        // A load that does not fill also drops the earlier loaded ad, so the show that follows
        // reports false.
        assertNativeGets(activity, AppActivity::jniLoadInterstitialAds, "jniInterstitialLoadCallback(false)");
        assertNativeGets(activity, AppActivity::jniShowInterstitialAds, "jniInterstitialFullScreenCallback(false)");
    }

    @Test
    public void rewardedVideoRewardsOncePerFilledLoad() throws Exception {
        AppActivity activity = launch(true);
        assertNativeGets(activity, AppActivity::jniShowVideoRewardedAds, "jniRewardedVideoFullScreenCallback(false)");
        assertNativeGets(activity, AppActivity::jniLoadVideoRewardedAds, "jniRewardedLoadCallback(true)");
        assertNativeGets(activity, AppActivity::jniShowVideoRewardedAds, "jniRewardedVideoFullScreenCallback(true)",
                "jniUserDidEarnRewardCallback(2)", "jniRewardedDismissCallback()");
        assertNativeGets(activity, AppActivity::jniShowVideoRewardedAds, "jniRewardedVideoFullScreenCallback(false)");
        assertNativeGets(activity, AppActivity::jniLoadVideoRewardedAds, "jniRewardedLoadCallback(true)");
        AdRequest.fill = false;
        assertNativeGets(activity, AppActivity::jniLoadVideoRewardedAds, "jniRewardedLoadCallback(false)");
        assertNativeGets(activity, AppActivity::jniShowVideoRewardedAds, "jniRewardedVideoFullScreenCallback(false)");
    }

    @Test
    public void rateThisGameOpensTheStorePageOrSaysItCannot() {
        AppActivity activity = launch(true);
        AppActivity.jniRateThisGame();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=org.norvanex.app"), started.getData());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, which takes the toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.jniRateThisGame();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }
}
