/*
 * Callback that finishes the captured EventsGuideActivity when invoked and returns Unit.
 */
package app.player2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uy.com.tordevel.veratv.ui.player.EventsGuideActivity;

public final class FinishActivityAction implements Function0 {
    /**
     * Picks the switch branch, but mode 0 and every other value both call finish once, so mode
     * does not change the outcome.
     */
    public final int mode;
    public final EventsGuideActivity activity;


    public FinishActivityAction(EventsGuideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The activity is read through its Activity type; finish is called on the same captured
        // instance.
        Activity activity = this.activity;

        switch (this.mode) {
            case 0: {
                int classFlags = EventsGuideActivity.CLASS_FLAGS;
                activity.finish();
                break;
            }
            default: {
                int classFlags = EventsGuideActivity.CLASS_FLAGS;
                activity.finish();
                break;
            }
        }

        return unit;
    }
}
