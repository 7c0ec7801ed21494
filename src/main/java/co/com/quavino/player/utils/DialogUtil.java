/*
 * Wraps AlertDialog and Toast so a caller can show an alert or a long toast in one call.
 */
package co.com.quavino.player.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import co.com.quavino.player.R;

public class DialogUtil {

    /**
     * Builds and shows a dialog with any mix of title, message and up to three buttons. Passing
     * null for a part leaves that part out.
     */
    public static void alertDialog(Context context, String title, String message, String positiveButton, DialogInterface.OnClickListener positiveListener,
                                   String negativeButton, DialogInterface.OnClickListener negativeListener, String neutralButton, DialogInterface.OnClickListener neutralListener, boolean cancellable) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        if (title != null) {
            alertBuilder.setTitle(title);
        }
        if (message != null) {
            alertBuilder.setMessage(message);
        }
        // A button is added only when both its label and its listener are given, so a label with a
        // null listener gives no button.
        if (positiveButton != null && positiveListener != null) {
            alertBuilder.setPositiveButton(positiveButton, positiveListener);
        }
        if (negativeButton != null && negativeListener != null) {
            alertBuilder.setNegativeButton(negativeButton, negativeListener);
        }
        if (neutralButton != null && neutralListener != null) {
            alertBuilder.setNeutralButton(neutralButton, neutralListener);
        }
        alertBuilder.setCancelable(cancellable);
        AlertDialog dialog = alertBuilder.create();
        dialog.show();
    }

    /**
     * Shows an information alert with one positive button that only dismisses it. The dialog is
     * not cancelable, so that button is the way to close it.
     */
    public static void alertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.alert_title_info))
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
