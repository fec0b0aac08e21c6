/*
 * Runnable that hands a stored Throwable to one of two static BaseEventDispatcher methods when
 * run, the choice fixed by the mode given at construction.
 */
package com.bitmovin.player.core.dispatch;

public final class ErrorRunnable implements Runnable {
    public final int mode;
    public final Throwable throwable;

    public ErrorRunnable(Throwable error, int i) {
        this.mode = i;
        this.throwable = error;
    }

    @Override
    public final void run() {
        // Only mode 0 calls unwrapAndThrowSelf; every other value, including negatives, falls to
        // unwrapAndThrow.
        switch (this.mode) {
            case 0:
                BaseEventDispatcher.unwrapAndThrowSelf(this.throwable);
                return;
            default:
                BaseEventDispatcher.unwrapAndThrow(this.throwable);
                return;
        }
    }
}
