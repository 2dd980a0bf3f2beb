/*
 * Exercises MainActivityNew under Robolectric against a local word server. A first start fetches
 * 13 words and stores them, and later starts read them from the database. Offline, error and
 * unreachable-server starts show a retry view. The 36-cell grid leaves the first ten categories
 * open to free users. Open cells speak and launch the viewer, or show the no-internet dialog when
 * offline, while locked cells start a purchase that ends unpaid. The tests also cover premium
 * start-up, the settings button, when the welcome dialog appears, and the child-directed ads
 * configuration.
 */
package in.elrerel.kidsvocab.homepage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.vocabulary.PremiumDialog2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import in.elrerel.kidsvocab.Settings;
import in.elrerel.kidsvocab.vocabviewer.VocabsViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import testing.Host;
import vocab.adapter.VocabGridAdapter;
import vocab.app.core.common.WelcomeDialog;
import vocab.core.VocabConfig;
import vocab.data.ApiClient;
import vocab.data.VocabDbHelper;
import vocab.data.VocabItem;
import vocabserver.VocabServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /**
     * Creates and binds a fresh holder for any position directly, so every cell can be inspected
     * whether or not the RecyclerView has laid it out.
     */
    static VocabGridAdapter.GridHolder bind(MainActivityNew main, int position) {
        VocabGridAdapter adapter = (VocabGridAdapter) main.gridView.getAdapter();
        VocabGridAdapter.GridHolder cell = adapter.createViewHolder(main.gridView, 0);
        adapter.bindViewHolder(cell, position);
        return cell;
    }

    @Test
    public void firstStartFetchesAndStoresTheWordsAndLaterStartReadsTheDatabase() throws Exception {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // The fetch runs off the main thread, so waitFor polls until the grid is visible and the
        // synced flag is set.
        Host.waitFor(() -> main.gridView.getVisibility() == View.VISIBLE && main.isVocabSynced);
        assertEquals(13, new VocabDbHelper(Host.context()).countRows("vocab"));
        assertEquals(View.GONE, main.loadingLayout.getVisibility());
        List<VocabItem> animals = main.vocabStore.queryByName("Animal name");
        // The "Animal name" category holds 3 words, the first being Dog with its Hindi meaning.
        assertEquals(3, animals.size());
        assertEquals("Dog", animals.get(0).getName());
        assertEquals("कुत्ता", animals.get(0).getMeaning());

        // A second activity finds the stored rows and shows the grid at once, with all 13 words
        // loaded and no wait.
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        MainActivityNew later = controller.get();
        assertEquals(View.VISIBLE, later.gridView.getVisibility());
        assertEquals(View.GONE, later.loadingLayout.getVisibility());
        assertEquals(13, later.vocabs.size());
        TextToSpeech gridSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        controller.destroy();
        // Destroying the activity must shut down the TextToSpeech instance that the grid created.
        assertTrue(shadowOf(gridSpeech).isShutdown());
    }

    @Test
    public void offlineFirstStartShowsNoNetworkAndRetryLoadsOnceOnline() throws Exception {
        Host.setOnline(false);
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertEquals(View.VISIBLE, main.loadingLayout.getVisibility());
        // While offline, the loading view stays up for about 3 seconds before the no-network view
        // replaces it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, main.noNetworkLayout.getVisibility());
        assertEquals(View.GONE, main.loadingLayout.getVisibility());

        Host.setOnline(true);
        main.retryButton.performClick();
        Host.waitFor(() -> main.gridView.getVisibility() == View.VISIBLE && main.isVocabSynced);
        assertEquals(13, new VocabDbHelper(Host.context()).countRows("vocab"));
        assertEquals(View.GONE, main.noNetworkLayout.getVisibility());
    }

    @Test
    public void serverErrorOrUnreachableServerShowsTheRetryView() throws Exception {
        String words = System.getProperty("vocab.api.url");
        // The vocab.api.url property holds the test server's base URL, and appending "missing/"
        // sends requests to a path that returns an error.
        System.setProperty("vocab.api.url", words + "missing/");
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        Host.waitFor(() -> main.noNetworkLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.gridView.getVisibility());
        assertFalse(main.isVocabSynced);

        VocabServer stopped = new VocabServer(VocabServer.WORDS);
        stopped.stop();
        System.setProperty("vocab.api.url", stopped.baseUrl());
        // A server that is started and then stopped yields a URL with nothing listening on it.
        // Clearing ApiClient.client makes the next request build a client from the changed
        // property.
        ApiClient.client = null;
        main.retryButton.performClick();
        // Retry shows the loading view at once, before the failed request brings back the retry
        // view.
        assertEquals(View.VISIBLE, main.loadingLayout.getVisibility());
        Host.waitFor(() -> main.noNetworkLayout.getVisibility() == View.VISIBLE);

        System.setProperty("vocab.api.url", words);
        ApiClient.client = null;
        main.retryButton.performClick();
        Host.waitFor(() -> main.gridView.getVisibility() == View.VISIBLE && main.isVocabSynced);
        assertEquals(13, new VocabDbHelper(Host.context()).countRows("vocab"));
    }

    @Test
    public void gridShowsEachCategoryWithTheFirstTenOpenToAFreeUser() throws Exception {
        MainActivityNew main = Host.startMain();
        // For all 36 cells the icon follows VocabConfig.categoryIcons in order, cells 0 to 9 have
        // no badge, and no name shows while no secondary language is saved.
        assertEquals(36, main.gridView.getAdapter().getItemCount());
        for (int i = 0; i < 36; i++) {
            VocabGridAdapter.GridHolder cell = bind(main, i);
            assertEquals(VocabConfig.categoryIcons[i], shadowOf(cell.vocabIcon.getDrawable()).getCreatedFromResId());
            assertEquals(i < 10 ? View.GONE : View.VISIBLE, cell.premiumBadge.getVisibility());
            assertEquals(View.GONE, cell.vocabName.getVisibility());
        }
        Host.prefs().setSecondaryLang("fr");
        // Rebinding after saving "fr" picks up the new language, so cell 1 shows the French
        // category name.
        VocabGridAdapter.GridHolder cell = bind(main, 1);
        assertEquals(View.VISIBLE, cell.vocabName.getVisibility());
        assertEquals("Nom de l'animal", cell.vocabName.getText().toString());
    }

    @Test
    public void openCellSpeaksAndOpensTheViewerOnlineAndShowsADialogOffline() throws Exception {
        MainActivityNew main = Host.startMain();
        Host.prefs().setSecondaryLang("es");
        // With "es" saved, tapping cell 1 starts the viewer with the English category key and the
        // Spanish title, and speaks that title.
        VocabGridAdapter.GridHolder cell = bind(main, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        cell.vocabIcon.performClick();
        Intent opened = shadowOf(Host.context()).getNextStartedActivity();
        assertEquals(VocabsViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Animal name", opened.getStringExtra("vocab_name"));
        assertEquals("Nombre del animal", opened.getStringExtra(VocabConfig.translatedVocabKey));
        assertEquals("Nombre del animal", shadowOf(tts).getLastSpokenText());

        shadowOf(tts).clearLastSpokenText();
        Host.prefs().toggleSound();
        // While muted, the tap still opens the viewer but speaks nothing.
        cell.vocabIcon.performClick();
        assertTrue(shadowOf(Host.context()).getNextStartedActivity() != null);
        assertNull(shadowOf(tts).getLastSpokenText());

        Host.setOnline(false);
        // Offline, no activity starts and PremiumDialog2, the no-internet dialog, is shown
        // instead.
        cell.vocabIcon.performClick();
        assertNull(shadowOf(Host.context()).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PremiumDialog2 && dialog.isShowing());
    }

    @Test
    public void lockedCellStartsThePurchaseFlowWhichEndsUnpaid() throws Exception {
        MainActivityNew main = Host.startMain();
        // Cell 10 is the first locked category. Its tap leads into the purchase flow, which ends
        // cancelled, and the badge is still there after rebinding.
        bind(main, 10).vocabIcon.performClick();
        Host.waitFor(() -> "Transaction Cancelled".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertFalse(Host.prefs().isPremiumUser());
        assertEquals(View.VISIBLE, bind(main, 10).premiumBadge.getVisibility());
    }

    @Test
    public void recordedPurchaseMakesTheNextStartPremium() throws Exception {
        // Premium status recorded before start means no interstitial, no badges, and cell 20
        // opening the viewer directly. Settings then shows the language spinner.
        Host.becomePremium();
        MainActivityNew main = Host.startMain();
        assertNull(main.interstitialAd);
        for (int i = 0; i < 36; i++) {
            assertEquals(View.GONE, bind(main, i).premiumBadge.getVisibility());
        }
        bind(main, 20).vocabIcon.performClick();
        assertEquals("Profession", shadowOf(Host.context()).getNextStartedActivity().getStringExtra("vocab_name"));
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(View.VISIBLE, settings.spinnerLayout.getVisibility());
    }

    @Test
    public void settingsButtonOpensSettings() throws Exception {
        MainActivityNew main = Host.startMain();
        main.settingButton.performClick();
        assertEquals(Settings.class.getName(), shadowOf(Host.context()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeDialogShowsFromTheSecondStartUntilItsButtonIsPressed() throws Exception {
        // The very first start shows no welcome dialog and only clears the first-time flag.
        Host.startMain();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(Host.prefs().isFirstTime());

        Host.startMain();
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome instanceof WelcomeDialog && welcome.isShowing());
        // Pressing the button marks the dialog as seen and dismisses it.
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Host.prefs().isDialogueSeen());
        assertFalse(welcome.isShowing());

        Host.startMain();
        // A third start creates no new dialog, so the latest dialog is still the one dismissed
        // above.
        assertSame(welcome, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adsConsentTagsChildDirectedAndUnderAge() throws Exception {
        // The request configuration is reset before start, so the tags checked below come from the
        // main screen's consent handling. A value of 1 is the SDK's "true" for both tags.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        Host.startMain();
        assertEquals(1, MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
        assertEquals(1, MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
    }
}
