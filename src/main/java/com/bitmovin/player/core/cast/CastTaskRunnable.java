/*
 * Runnable that removes a RemoteCastController's remote listeners when kind is 0 and attaches them
 * for any other kind, through static methods on that class.
 */
package com.bitmovin.player.core.cast;

public final class CastTaskRunnable implements Runnable {
    public final int kind;
    public final RemoteCastController target;

    public CastTaskRunnable(RemoteCastController remoteCastController, int i) {
        this.kind = i;
        this.target = remoteCastController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // kind is fixed at construction, so each instance always performs the same one of
                // the two actions.
                RemoteCastController.removeRemoteListeners(this.target);
                return;
            default:
                RemoteCastController.attachRemoteListeners(this.target);
                return;
        }
    }
}
