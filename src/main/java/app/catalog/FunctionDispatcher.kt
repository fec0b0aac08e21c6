/*
 * Adapts a nullable one-argument function to a Unit-returning callback. Kind 1 passes layout
 * coordinates as their position in the parent, and any kind other than 0 or 1 passes an EpgLine's
 * value.
 */
package app.catalog

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import epg2.EpgLine

// Forwards the argument to [delegate]; [kind] selects how the argument is unwrapped first.
internal class FunctionDispatcher(val delegate: ((Any?) -> Any?)?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // Kind 0 skips null arguments but requires a non-null delegate, as does the EpgLine
            // branch; kind 1 skips a null delegate.
            0 -> if (arg != null) {
                delegate!!(arg)
            }
            1 -> {
                val coordinates = arg as LayoutCoordinates
                delegate?.invoke(coordinates.positionInParent())
            }
            else -> {
                val line = arg as EpgLine
                delegate!!(line.value)
            }
        }
    }
}
