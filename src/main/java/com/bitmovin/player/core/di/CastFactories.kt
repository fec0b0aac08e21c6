/*
 * Obtains the Cast framework's CastContext for an Android context through the given
 * ComponentFactory instead of directly.
 */
package com.bitmovin.player.core.di

import android.content.Context
import com.bitmovin.player.core.source.ComponentFactory
import com.google.android.gms.cast.framework.CastContext

internal abstract class CastFactories {
    companion object {
        fun createCastContext(dependencyCreator: ComponentFactory, context: Context): CastContext =
            dependencyCreator.getCastContext(context)
    }
}
