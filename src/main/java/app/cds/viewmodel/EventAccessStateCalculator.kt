/*
 * Works out whether an event can be watched now and publishes that access state with the event for
 * navigation. It loads the event by id, classifies its monetization through the package catalog,
 * then compares the current time with the event's start and end.
 */
package app.cds.viewmodel

import app.action.RentAvailability
import app.action.SubscriptionAvailability
import app.catalog.ContentAccessState
import app.catalog.PackageCatalog
import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsEvent
import java.util.Date

internal class EventAccessStateCalculator(
    private val repository: ContentViewModel,
    private val eventId: String,
    private val signedIn: Boolean
) {
    suspend operator fun invoke() {
        // A missing event returns without publishing anything.
        val event = (CdsRepository.instance ?: throw Exception("CdsClient not initialized")).fetchDetailById(eventId) as CdsEvent? ?: return
        val playState = PackageCatalog.resolveByMonetization(event, false, false)
        // A past end time means finished, whatever the monetization; an end equal to now still
        // counts as not finished.
        val viewState = if (!Date().after(event.endsAt())) {
            // Subscription or rental events are restricted and need a signed-in user
            if (playState is SubscriptionAvailability || playState is RentAvailability) {
                // Unsigned users get the restricted state even before the start, because this
                // check comes first.
                if (!signedIn) {
                    ContentAccessState.EVENT_RESTRICTED_USER_UNSIGNED
                } else if (Date().before(event.beginsAt())) {
                    ContentAccessState.EVENT_COMING_SOON
                } else {
                    ContentAccessState.EVENT_RESTRICTED_USER_SIGNED
                }
            } else if (Date().before(event.beginsAt())) {
                ContentAccessState.EVENT_COMING_SOON
            } else {
                ContentAccessState.EVENT_AVAILABLE_CURRENT_PLAYING
            }
        } else {
            ContentAccessState.EVENT_FINISHED
        }
        repository.state.value = SettingsNavigate(viewState, event)
    }
}
