/*
 * Defers a pause or play request on a CastPlayerController to whatever executor runs this
 * Runnable, with the action code picking which static controller call is made.
 */
package com.bitmovin.player.core.playback;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final CastPlayerController controller;

    public DispatchRunnable(CastPlayerController castPlayerController, int i) {
        this.action = i;
        this.controller = castPlayerController;
    }

    @Override
    public final void run() {
        // Only code 0 pauses; every other value, including negatives, plays.
        switch (this.action) {
            case 0:
                CastPlayerController.pauseOnCast(this.controller);
                return;
            default:
                CastPlayerController.playOnCast(this.controller);
                return;
        }
    }
}
