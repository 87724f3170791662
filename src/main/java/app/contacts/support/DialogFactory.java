package app.contacts.support;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.dialog.BaseDialogFragment;
import app.dialog.ParcelableDialogFragment;

/**
 * Helper class to build dialogs.
 *
 */

public class DialogFactory {
    /**
     * Creates a dialog with custom button names
     *
     * @param context an application/base context. null returns null
     * @param title title text for our dialog
     * @param message message to display in dialog
     * @param positiveButton the positive button name
     * @param negativeButton the dismissive button name
     * @param listener the listener for button events
     * @return the dialog to use in the UI
     */
    public static ParcelableDialogFragment buildDialog(
            final Context context,
            @StringRes final int title,
            @StringRes final int message,
            @StringRes final int positiveButton,
            @StringRes final int negativeButton,
            @Nullable final BaseDialogFragment.Listener listener){

        // A null context gives null, so callers must check the result before showing it.
        if(context != null) {
            ParcelableDialogFragment dialog;
            final ParcelableDialogFragment.Builder builder =
                    new ParcelableDialogFragment.Builder();

            // Resource ids are resolved to strings here. An id missing from the resources throws
            // rather than yielding empty text.
            dialog = builder.setTitle(context.getString(title))
                    .setMessage(context.getString(message))
                    .setPositiveButton(context.getString(positiveButton))
                    .setNegativeButton(context.getString(negativeButton))
                    .build();

            // Set after build; a null listener is accepted, as the parameter annotation allows.
            dialog.setListener(listener);
            return dialog;
        } else {
            return null;
        }
    }
}
