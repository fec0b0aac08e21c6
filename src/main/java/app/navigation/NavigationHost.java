/*
 * Declares navigation, plus a helper that applies flag bits.
 */
package app.navigation;

import android.os.Bundle;

public interface NavigationHost {
    void navigateTo(int destination, Bundle data, boolean replaceCurrent, boolean isDialog);

    static void navigate(NavigationHost host, int destination, Bundle data, boolean isDialog, int flags) {
        // Flag 2 drops the data and flag 8 forces isDialog to false; for example, flags 10 sends
        // null data as a non-dialog.
        boolean keepData = (flags & 2) == 0;
        boolean dialog = (flags & 8) == 0 && isDialog;
        host.navigateTo(destination, keepData ? data : null, false, dialog);
    }
}
