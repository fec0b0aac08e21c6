/*
 * Supplies the VR renderer; this factory always returns null.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.api.vr.VrRenderer

internal abstract class VrFactory {
    internal companion object {
        internal fun createVrRenderer(): VrRenderer? = null
    }
}
