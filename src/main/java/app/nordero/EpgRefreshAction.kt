package app.nordero

import android.app.Application
import app.compat.ServiceLocator
import kotlinx.coroutines.CoroutineScope

/** Loads the guide again after the channel list changed, marking favourites for a signed-in user. */
class EpgRefreshAction(
    val viewModel: EpgViewModel,
    completion: kotlin.coroutines.Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val signedIn = ServiceLocator.of(viewModel.getApplication<Application>()).isLoggedIn()
        EpgLoadAction(viewModel, signedIn, null).invoke(scope)
    }
}
