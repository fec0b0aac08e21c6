/*
 * Abstract base for the player root layout, holding the included app bar, the two root views and
 * the shown variable, whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerRootBinding extends ViewDataBinding {
    public final AppBarBinding appBarInclude;
    public final LinearLayout playerRootLayout;
    public final RelativeLayout playerRoot;
    public Boolean shown;

    public abstract void setShown(Boolean bool);

    public PlayerRootBinding(Object bindingComponent, View view, AppBarBinding appBarInclude, RelativeLayout playerRoot, LinearLayout errorProgress) {
        super(bindingComponent, view, 1);
        this.appBarInclude = appBarInclude;
        this.playerRoot = playerRoot;
        // The view passed as errorProgress is stored in playerRootLayout.
        this.playerRootLayout = errorProgress;
    }
}
