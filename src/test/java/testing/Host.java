package testing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import in.elrerel.kidsvocab.homepage.MainActivityNew;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import vocab.core.AppPrefs;
import vocab.core.VocabConfig;
import vocab.data.ApiClient;
import vocabserver.VocabServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the vocabulary-server stand-in, the network, and waiting on the main looper. */
public final class Host {
    private static VocabServer server;

    /** Serves the stand-in's words, points the app at them, and forgets purchases. */
    public static void reset() throws IOException {
        if (server == null) {
            server = new VocabServer(VocabServer.WORDS);
        }
        System.setProperty("vocab.api.url", server.baseUrl());
        ApiClient.client = null;
        BillingClient.clearTestPurchases();
    }

    public static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }

    public static AppPrefs prefs() {
        return new AppPrefs(context());
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until done, for up to 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the launcher as the system does, online, and waits until the grid shows and the words are stored. */
    public static MainActivityNew startMain() throws InterruptedException {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        waitFor(() -> main.gridView.getVisibility() == View.VISIBLE && (main.isVocabSynced || main.hasLocalVocabs));
        return main;
    }

    /** Buys premium through the billing stand-in; the main screen's own check then finds it. */
    public static void becomePremium() throws InterruptedException {
        BillingClient.recordTestPurchase(VocabConfig.classifiedVocabKey);
        startMain();
        waitFor(() -> prefs().isPremiumUser());
    }
}
