/*
 * Implements a three-argument function that casts its arguments to a scope or padding, a Composer
 * and an Int of change flags, then picks a body by kind. Both bodies first test the flags against
 * a mask and skip the group when the composer allows it. The dropdown body needs source to be a
 * List of String entries and extra to be a MutableState. The screen body needs source to be an
 * EpgViewModel. It branches on the runtime type of the state collected from that view model.
 */
package app.ui.components

import handlers.ItemClickHandler
import app.nordero.BooleanState
import app.nordero.DefaultTextState
import epg.EpgState
import app.nordero.EpgViewModel
import epg.FilteredItemsState
import epg.ItemsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import screens.channelList
import screens.errorMessage
import screens.loading
import kotlin.jvm.functions.Function1

// Kind 0 fills the items of a dropdown field; any other kind draws the EPG screen body for its current state.
class ComposeSlotLambda(
    @JvmField val source: Any?,
    @JvmField val callback: Function1<Any?, Unit>?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        0 -> {
            val scope = first as ColumnScope
            val composer = second as Composer
            val changed = third as Int
            // The body is skipped only when changed masked with 17 equals 16 and the composer is
            // skipping. For example, changed = 16 gives 16, so it can skip, while changed = 17
            // gives 17, so it recomposes.
            if (changed and 17 != 16 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -146058222,
                        changed,
                        -1,
                        "uy.com.tordevel.veratv.ui.compose.components.TordevelTVDropdownField.<anonymous>.<anonymous>.<anonymous> (FormFields.kt:178)",
                    )
                }
                (source as List<*>).forEachIndexed { index, item ->
                    DropdownMenuItem(
                        androidx.compose.runtime.internal.rememberComposableLambda(
                            -1730425828,
                            true,
                            SignInRequiredState(item as String, 0),
                            composer,
                            0x36,
                        ) as ComposableLambda,
                        (composer.changed(callback) or composer.changed(index)).let { invalid ->
                            var remembered = composer.rememberedValue()
                            // The click handler is rebuilt only on first composition or when
                            // callback or index changed. Otherwise the remembered instance is
                            // reused, so each item keeps a stable lambda across recompositions.
                            if (invalid || remembered == Composer.Empty) {
                                remembered = ItemClickHandler(callback, index, extra as MutableState<*>, 2)
                                composer.updateRememberedValue(remembered)
                            }
                            remembered
                        } as () -> Unit,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composer,
                        6,
                        0x1fc,
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When nothing changed, the whole group is skipped and the previously emitted
                // items stay in place.
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            val paddingValues = first as PaddingValues
            val composer = second as Composer
            var changed = third as Int
            // If neither flag bit in 6 is set, the padding change state is recorded as 4 when the
            // composer reports a change and 2 otherwise. For example, changed = 16 with unchanged
            // padding becomes 18. That value then passes the skip test on the next line.
            if (changed and 6 == 0) changed = changed or if (composer.changed(paddingValues)) 4 else 2
            if (changed and 19 != 18 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1940910524,
                        changed,
                        -1,
                        "uy.com.tordevel.veratv.ui.compose.epg.EPGScreen.<anonymous> (ProgramGuideScreen.kt:69)",
                    )
                }
                // Null is the initial value, so before the flow emits, value is null and the final
                // else branch runs.
                val itemsStates = (source as EpgViewModel).filteredItems.collectAsState(null, composer, 0, 1)
                val value = itemsStates.value as EpgState?
                val itemCallback = callback
                val extraCallback = extra as Function1<Any, Unit>?
                if (value is ItemsState) {
                    // Each branch opens a replace group with its own key. Switching between states
                    // therefore replaces the emitted content instead of reusing another branch's
                    // slots.
                    composer.startReplaceGroup(1479421129)
                    // Only bits 0xe are forwarded, which carries the padding flags set above. For
                    // example, 18 and 14 gives 2.
                    channelList(paddingValues, value.items, itemCallback, extraCallback, composer, changed and 0xe)
                    composer.endReplaceGroup()
                } else if (value is FilteredItemsState) {
                    composer.startReplaceGroup(1479639369)
                    channelList(paddingValues, value.items, itemCallback, extraCallback, composer, changed and 0xe)
                    composer.endReplaceGroup()
                } else if (value is DefaultTextState) {
                    composer.startReplaceGroup(-1199188974)
                    errorMessage(composer, 0)
                    composer.endReplaceGroup()
                } else if (value is BooleanState) {
                    composer.startReplaceGroup(-1199187379)
                    loading(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // An empty group keeps the group structure consistent when the state matches
                    // none of the four types.
                    composer.startReplaceGroup(1479920508)
                    composer.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the padding is unchanged and the composer is skipping, the previous screen
                // content is kept as it is.
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
