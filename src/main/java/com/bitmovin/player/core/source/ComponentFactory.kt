/*
 * Wraps the creation of Android, media3 and Cast objects in instance methods. Callers get intents,
 * handler threads, looper-bound coroutine dispatchers, live speed control and player builders from
 * one factory object rather than constructing them directly.
 */
package com.bitmovin.player.core.source

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal class ComponentFactory {
    fun createIntent(packageContext: Context, cls: Class<*>) = Intent(packageContext, cls)

    fun createHandlerThread(name: String) = HandlerThread(name)

    /**
     * Each call makes a new Handler on the looper, so coroutines dispatched through it run on that
     * looper's thread. The name labels the dispatcher.
     */
    fun createHandlerWrapper(looper: Looper, name: String?): MainCoroutineDispatcher =
        Handler(looper).asCoroutineDispatcher(name)

    /**
     * Same as createHandlerWrapper, but returned as a plain CoroutineDispatcher and with an
     * optional name.
     */
    fun createLooperHandler(looper: Looper, name: String? = null): CoroutineDispatcher =
        createHandlerWrapper(looper, name)


    /**
     * Uses the builder's default settings.
     */
    fun createSpeedControl(): DefaultLivePlaybackSpeedControl = DefaultLivePlaybackSpeedControl.Builder().build()


    fun createPlayerBuilder(context: Context, renderersFactory: RenderersFactory) = ExoPlayer.Builder(context, renderersFactory)

    /**
     * getSharedInstance returns the single CastContext shared across the app.
     */
    fun getCastContext(context: Context): CastContext = CastContext.getSharedInstance(context)
}
