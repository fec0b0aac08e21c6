/*
 * Applies each state of the radios screen to the fragment. Loading shows the progress indicator. A
 * loaded list fills the adapter and shows an empty message when needed. A selection plays the
 * station's content, and every other state that isn't idle shows a generic error.
 */
package app.web

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.main.live.radios.RadiosListFragment

/** Handles one emitted UI state of the radios screen. */
class RadiosStateCollector(
    val fragment: RadiosListFragment,
    completion: kotlin.coroutines.Continuation<Any?>?
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        // A value that isn't a RadiosUiEvent makes this cast throw.
        val state = value as RadiosUiEvent

        if (state is RadiosLoadingEvent) {
            fragment.binding.setActive(true)
            fragment.binding.setVisible(false)
        } else if (state is RadiosLoadedEvent) {
            val items = state.items
            val adapter = fragment.adapter
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()

            fragment.binding.setActive(false)

            if (items.isEmpty()) {
                fragment.binding.setVisible(true)
                fragment.binding.setText(fragment.getString(R.string.radios_empty_message))
            } else {
                fragment.binding.setVisible(false)
            }

            // A station requested before the list arrived is fetched now in viewModelScope, and
            // RadioFetcher reports it back as a RadioSelectedEvent.
            with(fragment.viewModel) {
                val context = fragment.requireContext()
                pendingStationId?.let {
                    viewModelScope.launch(block = RadioFetcher(context, it, this, null))
                }
            }
        } else if (state is RadioSelectedEvent) {
            val listener = fragment.activity as MainActivityRef
            val content = state.item.content
            (listener as MainActivity).playContent(content, true)
            // Resetting to idle stops the StateFlow from replaying this selection, and playing it
            // again, when collection restarts; the idle state changes nothing on screen.
            with (fragment.viewModel) {
                pendingStationId = null
                stateFlow.value = RadiosIdleEvent
            }
        } else if (state !is RadiosIdleEvent) {
            fragment.binding.setActive(false)
            fragment.binding.setVisible(true)
            fragment.binding.setText(fragment.getString(R.string.generic_error_message))
        }
    }
}
