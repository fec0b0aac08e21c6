/*
 * Holds user-session screen state in untyped LiveData. loadSession closes a session through the
 * repository and reports the outcome; checkSessionToken calls it when the token differs from the
 * current one.
 */
package app.notifications2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.cds.CdsRepository
import uy.com.tordevel.veratv.repository.models.UserSession

class UserSessionViewModel(application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<Any?>()
    val observedState: MutableLiveData<Any?> = state

    companion object {
        suspend fun loadSession(targetViewModel: UserSessionViewModel, expectedToken: String) {
            val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
            val session: UserSession? = client.closeSession(expectedToken)
            targetViewModel.state.value = EnabledState(false)
            // A non-null session returned by closeSession counts as an error, and null counts as
            // ready.
            targetViewModel.state.value = if (session != null) ErrorState.instance else ReadyState.instance
        }
    }
}
