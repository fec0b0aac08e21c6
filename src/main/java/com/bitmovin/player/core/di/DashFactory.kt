/*
 * Provides DASH-related objects: a new base URL exclusion list on each call, and an observable
 * listener built from existing emitters.
 */
package com.bitmovin.player.core.di

import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import com.bitmovin.player.core.dispatch.ChangeListener
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.ObservableListener

internal abstract class DashFactory {
    internal companion object {
        fun provideBaseUrlExclusionList(): BaseUrlExclusionList = BaseUrlExclusionList()

        fun provideObservableListener(
            sourceEventEmitter: ChangeListener,
            playerEventEmitter: DispatchListener,
        ): ObservableListener = sourceEventEmitter.also {
            // Returns the same source emitter, linked to the player emitter before any caller
            // receives it.
            sourceEventEmitter.setPlayerEventEmitter(playerEventEmitter)
        }
    }
}
