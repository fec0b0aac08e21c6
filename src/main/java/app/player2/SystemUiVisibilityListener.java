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
        // The system bars became visible; the flags below are set again so they hide.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // Immersive sticky fullscreen with hidden navigation.
            activity.getWindow().getDecorView().setSystemUiVisibility(BasePlayerActivity.DEFAULT_FLAGS4);
        }
    }
}
