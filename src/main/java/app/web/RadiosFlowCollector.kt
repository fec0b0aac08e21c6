/*
 * Collects the radios view model's state while the fragment is at least STARTED and hands each
 * value to a RadiosStateCollector. Collection stops below STARTED and restarts later, when the
 * StateFlow replays its latest value.
 */
package app.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import uy.com.tordevel.veratv.ui.main.live.radios.RadiosListFragment

class RadiosFlowCollector(
    val fragment: RadiosListFragment,
    completion: kotlin.coroutines.Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flowWithLifecycle = fragment.viewModel.flow.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.STARTED
        )
        val collector = RadiosStateCollector(fragment, null)
        flowWithLifecycle.collectLatest(collector)
    }
}
