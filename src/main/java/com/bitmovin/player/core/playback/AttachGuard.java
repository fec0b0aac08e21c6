/*
 * Throws IllegalStateException when a CoreSource reports it is already attached to a player;
 * ensureNotAttached simply forwards to the private check.
 */
package com.bitmovin.player.core.playback;

public abstract class AttachGuard {
    public static final void ensureNotAttached(CoreSource coreSource) {
        checkNotAttached(coreSource);
    }

    private static final void checkNotAttached(CoreSource coreSource) {
        if (coreSource.isAttachedToPlayer()) {
            throw new IllegalStateException("The source is already attached to a player");
        }
    }
}
