/*
 * Requests the event URL for a content and index; a null publicId is sent as an empty string.
 */
package app.cds

import uy.com.tordevel.cds.models.*

class EventUrlLoader(
    private val context: CdsRepository,
    private val content: CdsContent,
    private val index: Int
) {
    suspend fun load(): Any {
        return context.client.getEventUrl(
            context.appId,
            context.sessionType,
            content.publicId ?: "",
            index
        )
    }
}
