/*
 * Holds the current VR renderer and reports every assignment, with old and new values, to one
 * optional listener, even when the same renderer is assigned again.
 */
package com.bitmovin.player.core.vr

import com.bitmovin.player.api.vr.VrRenderer
import kotlin.properties.Delegates

internal class VrRendererHolder(
    renderer: VrRenderer?,
) {
    var renderer: VrRenderer? by Delegates.observable(renderer) { _, oldValue, newValue ->
        rendererChangeListener?.invoke(oldValue, newValue)
    }

    var rendererChangeListener: ((VrRenderer?, VrRenderer?) -> Unit)? = null
}
