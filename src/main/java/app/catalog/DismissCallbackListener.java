/*
 * Passes a dialog's dismissal on to an optional callback; with a null callback, dismissal does
 * nothing more here.
 */
package app.catalog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final Function0 callback;

    public DismissCallbackListener(Function0 callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
