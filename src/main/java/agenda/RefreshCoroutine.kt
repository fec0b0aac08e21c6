package agenda

import app.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.CdsEvent

/**
 * Reloads the agenda of the special event of the view model's current section, from [event]
 * when given, else fetched again by the section's event id.
 */
class RefreshCoroutine(private val viewModel: HomeViewModel, private val event: CdsEvent?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadEventAgenda(viewModel.currentPage?.eventId, event)
    }
}
