/*
 * Provides Android platform objects derived from a Context; provideHandler takes a Looper, so
 * feeding it provideMainLooper's result yields a handler bound to the main looper.
 */
package com.bitmovin.player.core.di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper

internal class AndroidModule {
    fun provideMainLooper(
        context: Context
    ): Looper = context.mainLooper

    fun provideHandler(
        looper: Looper
    ): Handler = Handler(looper)

    fun provideAssetManager(
        context: Context,
    ): AssetManager = context.assets

    /**
     * MODE_PRIVATE limits the preferences file to the calling app, and the fixed name means every
     * call opens the same file.
     */
    fun provideSharedPreferences(
        context: Context
    ): SharedPreferences =
        context.getSharedPreferences("026433e40b436a8d1b14695e0579aa1b", Context.MODE_PRIVATE)
}
