/*
 * Robolectric tests of the art screen: loading behind a progress dialog, the two-column grid of
 * art_style strings, each item's share popup with its copy, direct-share and "more" rows, and the
 * back arrow. HomeActivity.selectedTarget decides the popup's title, icon and direct-share app, so
 * the helpers set it before building the activity. The tests reach into the activity's adapter,
 * popupWindow, popupTitle and popupLogo fields, and every share case acts on the first grid item,
 * whose text is the first art_style string.
 */
package one.chatstyle.fontstyle.myactivity;

import static android.os.Looper.getMainLooper;
import static one.chatstyle.fontstyle.myactivity.HomeActivityTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.FailedInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import one.chatstyle.fontstyle.R;

@RunWith(RobolectricTestRunner.class)
public class I_ArtDetailActivity_srisriTest {
    @Before
    public void reset() {
        // Only the statics these tests change are reset; clickCount and the other flags are never
        // touched here.
        AdManager.backInterstitialFailed = false;
        HomeActivity.selectedTarget = "0";
    }

    private I_ArtDetailActivity_srisri loaded() {
        I_ArtDetailActivity_srisri activity = Robolectric.setupActivity(I_ArtDetailActivity_srisri.class);
        // Runs work posted during setup, so the progress dialog is already dismissed and the grid
        // filled when a test starts.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Opens the popup of the first item and taps the row with the given id in it. */
    private I_ArtDetailActivity_srisri tapInPopup(String target, int row) {
        HomeActivity.selectedTarget = target;
        I_ArtDetailActivity_srisri activity = loaded();
        RecyclerView grid = activity.findViewById(R.id.nameRecyclerId);
        // findViewHolderForAdapterPosition gives null for an item that is not laid out; setup has
        // laid out the grid, so item 0 has a holder.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spinner).performClick();
        // Resource ids are never 0, so a row of 0 means "only open the popup".
        if (row != 0) {
            activity.adapter.popupWindow.getContentView().findViewById(row).performClick();
            // Every row action is expected to close the popup after it runs.
            assertFalse(activity.adapter.popupWindow.isShowing());
        }
        return activity;
    }

    private String firstArt(Context context) {
        return context.getResources().getStringArray(R.array.art_style)[0];
    }

    @Test
    public void showsEveryArtStyleInTwoColumnsOnceLoaded() {
        I_ArtDetailActivity_srisri activity = loaded();
        // The latest dialog is the ProgressDialog but is no longer showing, which shows that
        // loading ended and dismissed it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView grid = activity.findViewById(R.id.nameRecyclerId);
        String[] styles = activity.getResources().getStringArray(R.array.art_style);
        assertTrue(styles.length >= 6);
        assertEquals(styles.length, grid.getAdapter().getItemCount());
        // The grid must use a GridLayoutManager; any other layout manager makes this cast throw.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtItemTextId);
        assertEquals(styles[0], first.getText().toString());
    }

    @Test
    public void popupTitleAndIconFollowTheTarget() {
        // Target "2" is what the wa icon records on the home screen, and it brings the Whatsapp
        // title and the i2 icon.
        I_ArtDetailActivity_srisri activity = tapInPopup("2", 0);
        assertTrue(activity.adapter.popupWindow.isShowing());
        assertEquals("Whatsapp", activity.popupTitle.getText().toString());
        // getCreatedFromResId is the resource id the drawable was loaded from, according to
        // Robolectric's shadow, so the icon is compared by its source.
        assertEquals(R.drawable.i2, shadowOf(activity.popupLogo.getDrawable()).getCreatedFromResId());

        // Target "0" is the reset value, which no icon sets, and it falls back to the generic
        // title and popup_logo.
        activity = tapInPopup("0", 0);
        assertEquals("Share to", activity.popupTitle.getText().toString());
        assertEquals(R.drawable.popup_logo, shadowOf(activity.popupLogo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        I_ArtDetailActivity_srisri activity = tapInPopup("2", R.id.ll_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(firstArt(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directShareGoesToTheTargetsApp() {
        // ll_whatsapp is the direct-share row for every target, whatever its id says. Target "1"
        // sends the text as an SMS body through ACTION_VIEW with the mms-sms type, while target
        // "2" uses ACTION_SEND limited to the com.whatsapp package.
        I_ArtDetailActivity_srisri activity = tapInPopup("1", R.id.ll_whatsapp);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(firstArt(activity), sms.getStringExtra("sms_body"));

        activity = tapInPopup("2", R.id.ll_whatsapp);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(firstArt(activity), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void directShareToAMissingAppSaysSo() {
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, as on a device without the app. Target "3" must then show the Facebook
        // toast and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        I_ArtDetailActivity_srisri activity = tapInPopup("3", R.id.ll_whatsapp);
        assertEquals("Facebook Not Installed/Disable.", ShadowToast.getTextOfLatestToast());
        assertStarted(shadowOf(activity));
    }

    @Test
    public void moreOpensTheChooser() {
        I_ArtDetailActivity_srisri activity = tapInPopup("4", R.id.ll_more);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent as its EXTRA_INTENT, and the text is checked
        // there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(firstArt(activity), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backArrowFinishesAndOpensFailedInterstitialOnlyWhenBackPlacementFailed() {
        I_ArtDetailActivity_srisri activity = loaded();
        // The back arrow follows the same rule as home's back: it always finishes, and it opens
        // FailedInterstitial only when the back placement is flagged failed.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertStarted(shadowOf(activity));

        AdManager.backInterstitialFailed = true;
        // A fresh activity is needed because the first one is already finishing.
        activity = loaded();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertStarted(shadowOf(activity), FailedInterstitial.class);
    }
}
