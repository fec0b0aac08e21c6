/*
 * Holds the state of a service list in LiveData and maps lookup results into it. deleteService
 * starts deleteElon in the view model's scope, and both the delete and sync functions end in
 * handleResult.
 */
package app.notifications2

import kotlin.NoWhenBranchMatchedException
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.cds.ElonErrorResult
import app.cds.SimpleResult
import app.cds.ValueHolder

class ElonViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Untyped: handleResult stores an ItemList or an ErrorUiState here, and deleteElon may store
     * an ErrorUiState directly.
     */
    val state = MutableLiveData<Any?>()
    val observedState: MutableLiveData<Any?> = state

    /** Removes the associated service [serviceId], then loads the list again. */
    fun deleteService(serviceId: String) {
        viewModelScope.launch { deleteElon(serviceId, this@ElonViewModel, getApplication()) }
    }

    companion object {
        fun handleResult(
            targetViewModel: ElonViewModel,
            playlistResult: ValueHolder,
            appContext: Context
        ) {
        if (playlistResult is SimpleResult) {
            // The value is cast to a list, so a non-list value throws here.
            targetViewModel.state.value = ItemList(playlistResult.value as List<*>)
            return
        }
        // A result that is neither a SimpleResult nor an ElonErrorResult throws and leaves the
        // state unchanged.
        if (playlistResult !is ElonErrorResult) {
            throw NoWhenBranchMatchedException()
        }
        // The error text comes from the error response, resolved with the given context.
        targetViewModel.state.value = ErrorUiState(playlistResult.response.getErrorMsg(appContext))
        }
    }
}
