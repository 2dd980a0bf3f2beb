/*
 * Builds and starts the system Intents behind the settings rows, and answers whether a connected
 * network exists. The three launch methods each fill in one Intent and pass it to start, which
 * adds the new-task flag and then calls startActivity. isNetworkAvailable is static and keeps no
 * state, so callers can check connectivity without an instance.
 */
package app.vocabulary;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import in.elrerel.kidsvocab.R;

/**
 * The network check and the Intents that the settings screen hands to the system.
 */
public class AppLinks {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means there is no network at all, and a network that is present
        // but not connected also counts as unavailable.
        return info != null && info.isConnected();
    }

    public void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + context.getString(R.string.app_name));
        start(context, intent);
    }

    public void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The share Intent is wrapped in a chooser, so start adds the flag to the chooser itself,
        // and the text Intent travels inside it as Intent.EXTRA_INTENT.
        start(context, Intent.createChooser(intent, "Share"));
    }

    public void openMoreApps(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:elrerel")));
    }

    // Started from the application context, so each Intent needs a new task.
    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
