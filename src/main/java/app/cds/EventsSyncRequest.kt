/*
 * Fetches synced events matching filter through owner's client, app id and session type, read at
 * each invocation.
 */
package app.cds

import uy.com.tordevel.cds.filter.EventFilter

class EventsSyncRequest(val owner: CdsRepository, val filter: EventFilter) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val client = owner.client
        return client.getEventsSynced(owner.appId, owner.sessionType, filter)
    }
}
