package app.vocabulary;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that a category needs an internet connection.
 */
public class PremiumDialog2 extends AlertDialog {

    public PremiumDialog2(Context context) {
        super(context);
        setTitle("No internet connection");
        setMessage("Connect to the internet to open this category.");
        setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
    }
}
