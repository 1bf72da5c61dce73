/*
 * Drives the main activity through Robolectric to check three things: the banner follows Wi-Fi and
 * mobile connectivity on each resume, the rating prompt appears a minute after a start and records
 * its answer in config row "1", and the menu opens the about dialog, a share chooser or the store,
 * or closes the activity. Each test starts through StartTest.launch(), changes network shadows or
 * the stored config, then advances the main looper's clock or cycles the controller. Column 4 of
 * the config row is read as a visit count and column 5 as an answered flag.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite.TablasContractDbManager;

/** The banner, the rating prompt and the menu of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ActividadTest {

    /**
     * Prefix of the store link that both the prompt's yes button and the star menu item are
     * expected to open.
     */
    private static final String STORE = "market://details?id=";

    /**
     * Replaces the shadow ConnectivityManager's record for one network type, kept available but
     * connected or disconnected, so the activity's next check sees the new state.
     */
    private static void network(Context context, int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, state));
    }

    private static Cursor config(Context context) {
        return new TablasContractDbManager(context).consultaConfig("1");
    }

    /** Lets the prompt's one minute pass and returns the newest dialog. */
    private static Dialog afterAMinute() {
        // Sixty-one seconds makes sure the one-minute delay has passed. getLatestDialog spans the
        // whole test, so an unchanged result means no new dialog was created.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bannerIsLoadedAndShownOnlyWhileWifiOrMobileIsConnected() {
        ActivityController<actividad_base> controller = StartTest.launch();
        actividad_base activity = controller.get();
        View banner = activity.findViewById(R.id.adView);
        // The banner was already loaded at launch: the AdView used here sets a light grey
        // background colour in loadAd, which makes the background a ColorDrawable.
        assertTrue(banner.getBackground() instanceof ColorDrawable);

        network(activity, ConnectivityManager.TYPE_WIFI, false);
        network(activity, ConnectivityManager.TYPE_MOBILE, false);
        // Visibility is decided again on resume, so each network change needs a pause and resume
        // before it shows.
        controller.pause().resume();
        assertEquals(View.GONE, banner.getVisibility());

        network(activity, ConnectivityManager.TYPE_WIFI, true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());

        network(activity, ConnectivityManager.TYPE_WIFI, false);
        // Mobile alone is enough to keep the banner visible.
        network(activity, ConnectivityManager.TYPE_MOBILE, true);
        controller.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void ratingPromptOpensAfterAMinuteAndYesStoresTheAnswerAndOpensTheStore() {
        actividad_base activity = StartTest.launch().get();
        assertTrue(afterAMinute().isShowing());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positivo).performClick();

        Cursor config = config(activity);
        assertEquals(0, config.getInt(4));
        assertEquals(1, config.getInt(5));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith(STORE));
    }

    @Test
    public void laterKeepsThePromptNeverStopsIt() {
        actividad_base activity = StartTest.launch().get();
        Dialog first = afterAMinute();
        // Read before tapping later, to show that this button leaves the visit count unchanged and
        // the answer flag at 0.
        int visits = config(activity).getInt(4);
        first.findViewById(R.id.btn_neutral).performClick();
        assertEquals(visits, config(activity).getInt(4));
        assertEquals(0, config(activity).getInt(5));
        assertFalse(first.isShowing());
        activity.finish();

        // Not on a count that is a multiple of 5: no prompt.
        StartTest.launch().get().finish();
        assertSame(first, afterAMinute());

        TablasContractDbManager manager = new TablasContractDbManager(activity);
        // Stores a count of 5 with the answer flag cleared, a case the tests expect to prompt. The
        // never button then sets the flag to 1.
        manager.actualizarConfig("1", 0, 0, 0, 5, 0, 0);
        actividad_base again = StartTest.launch().get();
        Dialog second = afterAMinute();
        second.findViewById(R.id.btn_negativo).performClick();
        assertEquals(1, config(activity).getInt(5));
        again.finish();

        // Answered: no prompt even on a multiple of 5.
        manager.actualizarConfig("1", 0, 0, 0, 10, 1, 0);
        StartTest.launch();
        assertSame(second, afterAMinute());
    }

    @Test
    public void pausingWithinTheMinuteStopsThePromptAndResumingStartsItAgain() {
        ActivityController<actividad_base> controller = StartTest.launch();
        new TablasContractDbManager(controller.get()).actualizarConfig("1", 0, 0, 0, 5, 0, 0);
        controller.pause();
        // A whole minute passes while paused and no dialog is ever shown, so pausing cancels the
        // pending prompt rather than delaying it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        controller.resume();
        assertTrue(afterAMinute().isShowing());
        // Exactly one shown dialog means resuming schedules the prompt once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void menuAboutShareRateAndExit() {
        actividad_base activity = StartTest.launch().get();

        shadowOf(activity).clickMenuItem(R.id.info);
        Dialog about = ShadowDialog.getLatestDialog();
        TextView name = about.findViewById(R.id.nombre);
        TextView version = about.findViewById(R.id.version);
        assertEquals(activity.getString(R.string.app_name), name.getText().toString());
        assertEquals(activity.getString(R.string.version), version.getText().toString());
        assertTrue(name.getTypeface() != Typeface.DEFAULT);
        assertSame(name.getTypeface(), version.getTypeface());

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent itself in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id="));

        shadowOf(activity).clickMenuItem(R.id.star);
        // Rating from the menu sets the answered flag, opens the store and finishes the activity,
        // so a fresh launch is needed to test exit.
        assertEquals(1, config(activity).getInt(5));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith(STORE));
        assertTrue(activity.isFinishing());

        actividad_base other = StartTest.launch().get();
        shadowOf(other).clickMenuItem(R.id.exit);
        assertTrue(other.isFinishing());
    }
}
