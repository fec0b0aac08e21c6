/*
 * Holds the radios screen state as a flow that starts at loading, which loaders write and the
 * fragment reads, plus a station id that awaits selection.
 */
package app.web

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RadiosViewModel(application: Application) : AndroidViewModel(application) {

    val stateFlow: MutableStateFlow<Any?> = MutableStateFlow(RadiosLoadingEvent)

    val flow: StateFlow<Any?> = stateFlow.asStateFlow()

    var pendingStationId : String? = null
}
