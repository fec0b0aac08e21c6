package app.catalog;

import android.content.DialogInterface;

import app.functions.Callback;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final Callback callback;

    public DismissCallbackListener(Callback callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // A null callback is allowed; the dismissal then triggers nothing further.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
