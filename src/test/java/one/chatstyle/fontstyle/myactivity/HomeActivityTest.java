/*
 * Robolectric tests of the home screen as seen from outside: which class is the launcher, which
 * icons show, the banner's visibility, the target each icon records, how interstitial placements
 * alternate, and back handling. The ad SDK here is the stub, whose loads always fail and whose
 * shows close at once, so the tests steer outcomes only through the static failed flags on
 * AdManager. assertStarted consumes the shadow's record of started intents, so each call checks
 * only the starts since the previous call.
 */
package one.chatstyle.fontstyle.myactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import one.chatstyle.fontstyle.Actcomm.ContinueActivity;
import one.chatstyle.fontstyle.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * These statics outlive a single test. Without this reset, results would depend on test order:
     * for example, an odd clickCount left behind would make the next first tap use the second
     * placement.
     */
    @Before
    public void reset() {
        AdManager.useCustomNative = false;
        AdManager.firstInterstitialFailed = false;
        AdManager.secondInterstitialFailed = false;
        AdManager.backInterstitialFailed = false;
        ContinueActivity.clickCount = 0;
        HomeActivity.selectedTarget = "0";
    }

    /** Asserts that exactly these screens were started, in this order. */
    static void assertStarted(ShadowActivity shadow, Class<?>... screens) {
        for (int i = screens.length - 1; i >= 0; i--) {
            // getNextStartedActivity() takes the most recent start first.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // A leftover start means an extra screen opened, so the match must be exact; called with
        // no classes, this asserts that nothing started at all.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void launcherOpensHomeWithFourIconsAndHidesBannerWhenNativeFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks the manifest's launcher entry, not just that HomeActivity can be built.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.simpleMsg, R.id.wa, R.id.fb, R.id.insts}) {
            // isShown is true only if the view and every ancestor are visible and attached, so
            // this catches an icon hidden through its parent.
            assertTrue(home.findViewById(id).isShown());
        }
        // The stub's showHomeNative always calls onFailed, so this checks the failure path of the
        // home native spot.
        assertEquals(View.GONE, home.findViewById(R.id.bannerImg).getVisibility());
    }

    @Test
    public void customNativeLeavesBannerShown() {
        // With this flag set, the stub's showHomeCustomNative does nothing and reports no failure,
        // so the banner is expected to stay visible.
        AdManager.useCustomNative = true;
        Activity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bannerImg).getVisibility());
    }

    @Test
    public void eachIconSetsItsTargetAndOpensTheMainScreen() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        int[] icons = {R.id.simpleMsg, R.id.wa, R.id.fb, R.id.insts};
        // Icon i should record String.valueOf(i + 1), so wa at index 1 gives "2". Checking once
        // per tap means each tap must open exactly one main screen, with no FailedInterstitial,
        // since every failed flag is false.
        for (int i = 0; i < icons.length; i++) {
            home.findViewById(icons[i]).performClick();
            assertEquals(String.valueOf(i + 1), HomeActivity.selectedTarget);
            assertStarted(shadowOf(home), I_MainActivity_srisri.class);
        }
    }

    @Test
    public void tapsAlternateInterstitialsAndAFailedOneOpensFailedInterstitialOnTop() {
        AdManager.firstInterstitialFailed = true;
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // With clickCount at 0, this first tap uses the first placement, which is flagged failed,
        // so the main screen opens and then FailedInterstitial on top of it.
        home.findViewById(R.id.wa).performClick();
        assertStarted(shadowOf(home), I_MainActivity_srisri.class, FailedInterstitial.class);
        // The second tap uses the second placement, which is not flagged, so only the main screen
        // opens.
        home.findViewById(R.id.fb).performClick();
        assertStarted(shadowOf(home), I_MainActivity_srisri.class);
        AdManager.secondInterstitialFailed = true;
        // The third tap goes back to the first placement (still failed) and the fourth uses the
        // second (failed now), so each adds FailedInterstitial after its main screen; both are
        // checked together below.
        home.findViewById(R.id.insts).performClick();
        home.findViewById(R.id.simpleMsg).performClick();
        assertStarted(shadowOf(home), I_MainActivity_srisri.class, FailedInterstitial.class,
                I_MainActivity_srisri.class, FailedInterstitial.class);
    }

    @Test
    public void backFinishesHomeAndOpensFailedInterstitialOnlyWhenBackPlacementFailed() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // An empty list asserts that back started nothing while the back placement was not
        // flagged.
        assertStarted(shadowOf(home));

        AdManager.backInterstitialFailed = true;
        // A fresh activity is needed because the first one is already finishing.
        home = Robolectric.setupActivity(HomeActivity.class);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertStarted(shadowOf(home), FailedInterstitial.class);
    }

    @Test
    public void mainScreenButtonOpensTheArtScreen() {
        Activity main = Robolectric.setupActivity(I_MainActivity_srisri.class);
        main.findViewById(R.id.btnArtId).performClick();
        assertStarted(shadowOf(main), I_ArtDetailActivity_srisri.class);
    }
}
