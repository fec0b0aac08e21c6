/*
 * Prepares playback for a wrapped event: it emits Loading, then casts either the event itself,
 * when it is a CdsEvent, or the wrapper's content with the event id.
 */
package app.player2

import app.events.ContentWrapper
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent

suspend fun loadEventContent(viewModel: ContentViewModel, w: ContentWrapper)
{
    // Loading is emitted before casting starts, so the UI shows it while the cast runs.
    ContentViewModel.emitAction(viewModel, LoadingState)
    w.event.let { evt ->
        if (evt is CdsEvent)
        {
            val content = evt as CdsContent
            viewModel.castWithCallback(content) { app.player.SwitchLambda(2, viewModel, content)(it) }
        }
        else
        {
            // If the event is not a CdsEvent, the wrapper's content is cast instead and the event
            // id goes with it.
            viewModel.castContent(w.content as CdsContent, w.event.eventId()) { app.player.SwitchLambda(3, viewModel, w)(it) }
        }
    }
}
