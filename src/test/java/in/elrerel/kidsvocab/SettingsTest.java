/*
 * Drives the Settings screen through Robolectric. The checks cover the mute row, the feedback,
 * share and more-apps Intents, the version label, the language spinner that premium users use to
 * download word packs, the fall-back to Hindi when a download cannot happen, the premium offer
 * shown to free users, and how the billing connection settles. Every test goes through open, which
 * idles the main looper after setup so that work posted during start-up has run before any
 * assertion.
 */
package in.elrerel.kidsvocab;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.vocabulary.PremiumDialog;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import testing.Host;
import vocab.core.VocabConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    private static Settings open() throws InterruptedException {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ShadowLooper.idleMainLooper();
        return settings;
    }

    @Test
    public void muteRowFlipsTheSoundFlagTextAndIcon() throws Exception {
        Settings settings = open();
        // With sound on, the row offers to mute, so the initial text is the mute string.
        assertEquals(settings.getString(R.string.muteSound), settings.soundText.getText().toString());
        settings.muteSoundLayout.performClick();
        assertTrue(Host.prefs().isSoundMuted());
        assertEquals(settings.getString(R.string.unMuteSound), settings.soundText.getText().toString());
        // getCreatedFromResId identifies which drawable resource the icon was set from, so the
        // flip between the volume-off and volume-up icons is checked exactly.
        assertEquals(R.drawable.ic_volume_off_black_24dp, shadowOf(settings.soundIcon.getDrawable()).getCreatedFromResId());
        settings.muteSoundLayout.performClick();
        assertFalse(Host.prefs().isSoundMuted());
        assertEquals(R.drawable.ic_volume_up_black_24dp, shadowOf(settings.soundIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackShareAndMoreAppsHandIntentsToTheSystem() throws Exception {
        Settings settings = open();
        settings.feedbackLayout.performClick();
        // Each getNextStartedActivity call pops the oldest recorded start, so the three clicks are
        // checked in the order they happened.
        Intent feedback = shadowOf(Host.context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        assertTrue((feedback.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        settings.shareLayout.performClick();
        // Share goes through a chooser, so the real Intent is read from EXTRA_INTENT. Its text
        // must end with the store link built from the app's package name.
        Intent share = shadowOf(Host.context()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=in.elrerel.kidsvocab"));

        settings.moreAppsLayout.performClick();
        Intent more = shadowOf(Host.context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market", more.getData().getScheme());
        assertTrue((more.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void showsTheVersion() throws Exception {
        assertEquals("Version 1.3", ((android.widget.TextView) open().findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void premiumUserDownloadsALanguagePackOnce() throws Exception {
        Host.becomePremium();
        Settings settings = open();
        // A premium user sees the spinner instead of the upgrade row. With no saved language the
        // spinner opens on position 2, labelled "Hindi".
        assertEquals(View.VISIBLE, settings.spinnerLayout.getVisibility());
        assertEquals(View.GONE, settings.multiLangLayout.getVisibility());
        assertEquals(2, settings.languageSpinner.getSelectedItemPosition());
        assertEquals("Hindi", settings.languageSpinner.getSelectedItem().toString());

        // Position 4 saves "fr" at once and shows a progress dialog. After a 1500 ms delay the
        // download runs off the main thread, so waitFor polls until the success toast appears.
        // Then 13 French rows are stored and the dialog is dismissed.
        settings.languageSpinner.setSelection(4);
        ShadowLooper.idleMainLooper();
        assertEquals("fr", Host.prefs().getSecondaryLang());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Host.waitFor(() -> "Resources Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, settings.vocabStore.countRows("fr"));
        assertEquals("[fr] Dog", settings.vocabStore.lookupMeaning("Dog", settings));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Moving away and back to French does not download again, because rows for "fr" already
        // exist. The toast reports this instead.
        settings.languageSpinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        settings.languageSpinner.setSelection(4);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("Resources Are Already Downloaded For This Language", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOnTheSavedLanguageAndAnOfflinePickFallsBackToHindi() throws Exception {
        Host.becomePremium();
        Host.prefs().setSecondaryLang("ja");
        Settings settings = open();
        assertEquals("Japanese", settings.languageSpinner.getSelectedItem().toString());
        Host.setOnline(false);
        settings.languageSpinner.setSelection(9);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("Unable To Download Resources. Please Make Sure You Have Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("hi", Host.prefs().getSecondaryLang());
        assertEquals(2, settings.languageSpinner.getSelectedItemPosition());
        assertEquals(0, settings.vocabStore.countRows("es"));
    }

    @Test
    public void premiumPickBeforeAnyWordIsStoredFallsBackToHindi() throws Exception {
        // The purchase is recorded only with the billing test double, so Settings learns of
        // premium status from billing. No word has been stored yet, since the main screen never
        // ran, and the pick fails with the same no-internet toast even though the device is
        // online.
        BillingClient.recordTestPurchase(VocabConfig.classifiedVocabKey);
        Settings settings = open();
        settings.languageSpinner.setSelection(4);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("Unable To Download Resources. Please Make Sure You Have Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("hi", Host.prefs().getSecondaryLang());
    }

    @Test
    public void freeUserGetsThePremiumDialogWhoseUpgradeEndsUnpaid() throws Exception {
        Settings settings = open();
        assertEquals(View.GONE, settings.spinnerLayout.getVisibility());
        assertEquals(View.VISIBLE, settings.multiLangLayout.getVisibility());
        settings.multiLangLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PremiumDialog && dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Transaction Cancelled".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertFalse(Host.prefs().isPremiumUser());

        settings.multiLangLayout.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void freeUserSettingsConnectToBillingOnce() {
        Robolectric.buildActivity(Settings.class).create();
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
