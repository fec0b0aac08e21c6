/*
 * Button listener that dismisses the dialog first, then runs the callback if one was given.
 */
package app.catalog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class PositiveDialogListener implements DialogInterface.OnClickListener {
    public final Function0 callback;

    public PositiveDialogListener(Function0 callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With a null callback the click still dismisses the dialog.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
