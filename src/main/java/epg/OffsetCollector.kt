/*
 * Collects bounds emissions and snaps a horizontal offset to one of four steps (0, 40, 48 or 88)
 * according to where the minimum X falls against three lazily computed thresholds. Each change is
 * written to the shared offset state and reported through the callback.
 */
package epg

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class OffsetCollector(
    val onScrollChanged: (Int) -> Unit,
    val channelColumnXState: Lazy<Float>,
    val horizontalOffset: MutableIntState,
    val channelLogoXState: Lazy<Float>,
    val guideLimitXState: Lazy<Float>
) : FlowCollector<OffsetBounds?> {
    override suspend fun emit(value: OffsetBounds?) {
        // Null bounds leave the offset untouched.
        value?.let { bounds ->
            val positionX = bounds.minX

            // Only the first matching branch runs, and the offset guards stop the same step from
            // being reapplied. Example: thresholds 100, 200, 300 and offset 0; minX 150 sets 40,
            // then minX 250 sets 48.
            when {
                positionX < channelColumnXState.value && horizontalOffset.intValue >= 40 -> {
                    horizontalOffset.intValue = 0
                    onScrollChanged(0)
                }

                positionX >= channelColumnXState.value && positionX < channelLogoXState.value && horizontalOffset.intValue != 40 -> {
                    horizontalOffset.intValue = 40
                    onScrollChanged(40)
                }

                // From 88, the offset drops back to 48 only while minX is below the guide limit.
                positionX >= channelLogoXState.value && (horizontalOffset.intValue < 48 || (horizontalOffset.intValue > 48 && positionX < guideLimitXState.value)) -> {
                    horizontalOffset.intValue = 48
                    onScrollChanged(48)
                }

                positionX >= guideLimitXState.value && horizontalOffset.intValue < 88 -> {
                    horizontalOffset.intValue = 88
                    onScrollChanged(88)
                }
            }
        }
    }
}
