/*
 * Warning callback that passes each source warning, with its code and message, to one of two
 * static handlers chosen by kind, casting target to the type that handler expects.
 */
package com.bitmovin.player.core.factory3;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.core.deficiency.WarningCallback2;
import com.bitmovin.player.core.playback.CoreSource;

public final class SourceWarningForwarder implements WarningCallback2 {
    /**
     * Read on every warning: 0 selects the data-source path, and every other value, negative ones
     * included, selects the media-source path.
     */
    public final int kind;
    public final Object target;

    /**
     * target must match kind, or the cast in onWarning throws ClassCastException when a warning
     * arrives rather than here.
     */
    public SourceWarningForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onWarning(SourceWarningCode sourceWarningCode, String message) {
        // kind 0 targets a CoreSource, any other kind a DefaultMediaSourceFactoryProvider
        switch (this.kind) {
            case 0:
                DefaultDataSourceFactoryHolderProvider.onDataSourceWarning((CoreSource) this.target, sourceWarningCode, message);
                break;
            default:
                DefaultMediaSourceFactoryProvider.onMediaSourceWarning((DefaultMediaSourceFactoryProvider) this.target, sourceWarningCode, message);
                break;
        }
    }
}
