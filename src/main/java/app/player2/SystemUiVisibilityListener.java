package app.player2;

import android.app.Activity;
import android.view.View;

import uy.com.tordevel.veratv.ui.player.BasePlayerActivity;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Activity activity;

    public SystemUiVisibilityListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(final int visibility) {
        int defaultFlags = BasePlayerActivity.DEFAULT_FLAGS4;
        // Zero means the system bars became visible; the flags below are set again so they hide.
        if (visibility == 0) {
            // Immersive sticky fullscreen with hidden navigation.
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
