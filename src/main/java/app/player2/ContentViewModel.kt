/*
 * Holds the event guide state for the player screen and starts the coroutines that load events and
 * prepare playback. Each job runs in viewModelScope and reports progress by emitting an
 * EventsGuideState into events: Loading first, then items, an error or a play request. The UI
 * reads eventsState, and a successful play result also writes the event id into searchText.
 */
package app.player2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.agenda.AgendaFlattener
import app.cds.viewmodel.BaseContentViewModel
import app.events.ContentWrapper
import app.ui.ActionTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result

class ContentViewModel(application: Application, val repository: ContentFetcher, val mapper: AgendaFlattener) : BaseContentViewModel(application)
{
    /**
     * Emitting a value equal to the current one, such as LoadingState twice, does not notify
     * collectors.
     */
    val events = MutableStateFlow<EventsGuideState>(LoadingState)
    val eventsState = events.asStateFlow()
    val searchText = mutableStateOf("")
    val searchFlow = snapshotFlow(ActionTask(this, 7) as () -> String)

    /**
     * Returns the Job so a caller can cancel or await the load.
     */
    fun loadEvents(): Job = viewModelScope.launch { loadBannersAction(this@ContentViewModel) }

    fun playEvent(wrapper: ContentWrapper) { viewModelScope.launch { loadEventContent(this@ContentViewModel, wrapper) } }

    /**
     * A null result throws NullPointerException here.
     */
    fun handleContent(wrapper: ContentWrapper, result: Result<*>?) = handleResult(this, wrapper, result!!)

    fun dispatch(state: EventsGuideState): Job = viewModelScope.launch { emitAction(this@ContentViewModel, state) }

    companion object
    {
        suspend fun emitAction(viewModel: ContentViewModel, state: EventsGuideState) = viewModel.events.emit(state)

        fun handleResult(viewModel: ContentViewModel, wrapper: ContentWrapper, result: Result<*>)
        {
            // Throws ClassCastException if the wrapped content is not a CdsContent.
            val content = wrapper.content as CdsContent
            val event = wrapper.content
            // The PlayAction is dispatched whether or not the result is a success, and only
            // success updates searchText.
            viewModel.dispatch(PlayAction(content, result, event.eventId()))
            if (result is Result.Success<*>) viewModel.searchText.value = event.eventId().toString()
        }
    }
}
