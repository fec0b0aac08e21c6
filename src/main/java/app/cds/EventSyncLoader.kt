/*
 * Fetches one synced event by id through the repository client and session.
 */
package app.cds

class EventSyncLoader(
    private val context: CdsRepository,
    private val eventId: String
) {
    suspend fun load(): Any {
        return context.client.getEventSynced(
            context.appId,
            context.sessionType,
            eventId
        )
    }
}
