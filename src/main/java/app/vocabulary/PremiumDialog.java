/*
 * Builds an upgrade offer whose two buttons only forward to the PremiumDialogListener passed to
 * the constructor. The dialog keeps no state and makes no billing decisions itself.
 */
package app.vocabulary;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Offers the premium upgrade to a free user.
 */
public class PremiumDialog extends AlertDialog {

    public interface PremiumDialogListener {
        void onUpgrade();

        void onCancel();
    }

    public PremiumDialog(Context context, PremiumDialogListener listener) {
        super(context);
        setTitle("Premium");
        setMessage("Upgrade to premium to open every category and download language packs.");
        // Both lambdas capture the listener, so it must be non-null by the time a button is
        // pressed. AlertDialog dismisses itself after either click.
        setButton(DialogInterface.BUTTON_POSITIVE, "Upgrade", (dialog, which) -> listener.onUpgrade());
        setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> listener.onCancel());
    }
}
