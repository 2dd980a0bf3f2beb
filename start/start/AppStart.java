/*
 * main owns the server's lifetime and the process exit status, while the nested FirstScreen test
 * does the work inside Robolectric's sandbox. The system property has to be set before JUnitCore
 * runs so the app started inside the test sees it. Failures are printed as stack traces rather
 * than thrown.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import in.elrerel.kidsvocab.homepage.MainActivityNew;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vocab.adapter.VocabGridAdapter;
import vocab.core.VocabConfig;
import vocab.data.ApiClient;
import vocabserver.VocabServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): serves the vocabulary-server stand-in on 127.0.0.1, points the app at
 * it, launches the manifest's launcher activity under Robolectric, the host here, and prints what
 * the first screen shows. Run it with: mvn -q test-compile exec:exec
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        VocabServer server = new VocabServer(VocabServer.WORDS);
        System.setProperty("vocab.api.url", server.baseUrl());
        Result result = JUnitCore.runClasses(FirstScreen.class);
        // Stopped only after runClasses returns, so every request the test made has already been
        // answered.
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed, so a shell or build step can tell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class FirstScreen {
        @Test
        public void show() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher is found from the manifest rather than named, but the cast below
            // assumes it is MainActivityNew and throws ClassCastException otherwise.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            MainActivityNew main = (MainActivityNew) Robolectric.buildActivity(launcher, launch).setup().get();
            // Up to 100 rounds of running queued main-looper work and sleeping 100 ms, about 10 s;
            // a timeout does not fail, so vocabs may still be null and the count prints as no.
            for (int i = 0; i < 100 && (main.gridView.getVisibility() != View.VISIBLE || main.vocabs == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("Kids Vocab, first screen: " + (main.vocabs == null ? "no" : main.vocabs.size())
                    + " words from " + ApiClient.getClient().baseUrl());
            VocabGridAdapter adapter = (VocabGridAdapter) main.gridView.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Creates and binds a holder for each position directly through the adapter, so
                // each cell's premium badge can be read.
                VocabGridAdapter.GridHolder cell = adapter.createViewHolder(main.gridView, 0);
                adapter.bindViewHolder(cell, i);
                // categoryNames is indexed by adapter position, so it needs at least
                // getItemCount() entries; for i = 0 the line starts with " 1", then the name
                // padded to 28 columns, then locked or open.
                System.out.printf("%2d  %-28s %s%n", i + 1, VocabConfig.categoryNames[i],
                        cell.premiumBadge.getVisibility() == View.VISIBLE ? "locked" : "open");
            }
        }
    }
}
