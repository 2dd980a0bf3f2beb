package vocab.app.core.common;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import vocab.core.AppPrefs;

/**
 * Greets the user; its button marks the dialog seen, so it is not shown again.
 */
public class WelcomeDialog extends AlertDialog {

    public interface Listener {
        void onClicked();
    }

    public WelcomeDialog(Context context, Listener listener) {
        super(context);
        setTitle("Welcome");
        setMessage("Tap a picture to open its words, and tap a word to hear it.");
        setButton(DialogInterface.BUTTON_POSITIVE, "Start", (dialog, which) -> {
            new AppPrefs(context).markDialogueSeen();
            listener.onClicked();
        });
    }
}
