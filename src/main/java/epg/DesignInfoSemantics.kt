// designInfoProvider and Measurer are internal to constraintlayout-compose
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package epg

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that exposes the given Measurer as the design-info provider of the node it is
 * applied to.
 */
internal class DesignInfoSemantics(private val measurer: Measurer, private val mode: Int) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Either value of mode ends with the same assignment, so the measurer is set as
        // designInfoProvider whatever mode holds.
        when (mode) {
            0 -> {
                receiver.designInfoProvider = measurer
            }

            else -> {
                receiver.designInfoProvider = measurer
            }
        }
    }
}
