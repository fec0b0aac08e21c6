/*
 * Looks up one radio station by id, passing the signed-in state to the cache, and emits it to the
 * view model as a selection event for the screen to play.
 */
package app.web

import android.content.Context
import app.cds.favorites.RadioContentCache
import app.compat.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.veratv.repository.models.RadioItemVO

class RadioFetcher(
    val context: Context,
    val stationId: String,
    val viewModel: RadiosViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flag = ServiceLocator.of(context).isLoggedIn()
        val fetched = RadioContentCache.getRadioItem(stationId, flag)

        val item = fetched as RadioItemVO?
        item?.let {
            val flow = viewModel.stateFlow

            flow.emit(RadioSelectedEvent(it))
        }
    }
}
