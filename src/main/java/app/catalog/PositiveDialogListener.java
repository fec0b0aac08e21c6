package app.catalog;

import android.content.DialogInterface;

import app.functions.Callback;

public final class PositiveDialogListener implements DialogInterface.OnClickListener {
    public final Callback callback;

    public PositiveDialogListener(Callback callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses before running the callback, so the dialog closes even when the callback is
        // null.
        dialog.dismiss();
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
