/*
 * Packs several unrelated callbacks into one invocable object: kind picks the branch, and primary
 * and secondary hold captured values that each branch casts back to the type it expects. Kind 0
 * repeats the bottom sheet's padded column with its drag handle, 1 renders one EPG cell chosen by
 * index p1, 2 calls a captured item composable with the p1-th list element, and 3 passes p3 as the
 * coroutine context to ErrorHandlerUtil.handle. Any other kind releases a lock for a waiter's
 * owner. A wrong kind or argument type fails with ClassCastException at the cast.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import epg.EPGChannelCell
import epg2.EpgLine
import kotlin.coroutines.CoroutineContext
import locks.OwnedLock
import locks.OwnerWaiter
import player.TrackHandle
import theme.AppDimens
import util.ErrorHandlerUtil

internal class ComposeInvokeAdapter(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
) {
    // Runs the callback selected by [kind] with the captured [primary] and [secondary] values.
    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val content = secondary as @Composable ColumnScope.() -> Unit
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(primary as Modifier)
                        .padding(horizontal = AppDimens.spacingL)
                        .padding(top = AppDimens.spacingXs, bottom = AppDimens.spacingXxl),
                    verticalArrangement = Arrangement.Top,
                ) {
                    BottomSheetComponents.DragHandle()
                    content()
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val l = primary as List<EpgLine>
                @Suppress("UNCHECKED_CAST")
                val onEventClick = secondary as (EpgLine) -> Unit
                // The click handler is remembered with callback, list and index as keys, so it is
                // rebuilt only when one of them changes, not on every recomposition.
                val onClick = remember(onEventClick, l, p1 as Int) {
                    TrackHandle(onEventClick, l, p1 as Int, 3)
                }
                // zIndex 3 draws the cell above siblings with a lower index; l[p1] throws if p1 is
                // out of range, so with five lines a p1 of 5 fails.
                EPGChannelCell(
                    eventIndex = p1 as Int,
                    modifier = Modifier.zIndex(3f),
                    onClick = onClick,
                    rowEvent = l[p1 as Int],
                )
            }

            2 -> {
                // The element and its index are passed together, so a p1 of 2 gives the composable
                // the third element and the number 2.
                @Suppress("UNCHECKED_CAST")
                (primary as @Composable (Any?, Int) -> Unit).invoke(
                    (secondary as List<*>)[p1 as Int], p1 as Int
                )
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                ErrorHandlerUtil.handle(primary as (Any?) -> Unit, secondary, p3 as CoroutineContext)
            }

            else -> {
                val waiter = secondary as OwnerWaiter
                val lock = primary as OwnedLock
                // The waiter's owner is written onto the lock before unlock, so unlock is called
                // with the owner the lock now records.
                OwnedLock.ownerUpdater.set(lock, waiter.owner)
                lock.unlock(waiter.owner)
            }
        }
    }
}
