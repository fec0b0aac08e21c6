/*
 * Loads the radio list from the cache, forcing a refresh when asked, and publishes it to the view
 * model as a loaded event.
 */
package app.web

import android.content.Context
import app.cds.favorites.RadioContentCache
import app.compat.ServiceLocator
import kotlinx.coroutines.CoroutineScope

class RadiosLoader(
    val context: Context,
    val forceRefresh: Boolean,
    val viewModel: RadiosViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Favourites are marked only for a signed-in user.
        val flag = ServiceLocator.of(context).isLoggedIn()
        val radios = RadioContentCache.loadRadios(flag, forceRefresh)

        val radioItems = radios as List<Any?>
        val flow = viewModel.stateFlow

        // An empty list is still emitted; the collector then shows the empty message.
        flow.emit(RadiosLoadedEvent(radioItems))
    }
}
