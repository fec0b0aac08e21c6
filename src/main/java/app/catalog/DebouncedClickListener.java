/*
 * Runs its callback on a click, then ignores clicks on every instance for 500 ms, because enabled
 * is static.
 */
package app.catalog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DebouncedClickListener implements View.OnClickListener {
    public static boolean enabled = true;
    public static final DeferredRunnable enableRunnable = new DeferredRunnable(0);
    public final Function0 callback;

    public DebouncedClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (enabled) {
            enabled = false;
            // With a null view nothing here re-enables clicks, so all later clicks are ignored.
            if (view != null) {
                view.postDelayed(enableRunnable, 500L);
            }
            this.callback.invoke();
        }
    }
}
