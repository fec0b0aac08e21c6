/*
 * Fetches last-viewed content matching filter through owner's client, app id and session type,
 * read at each invocation.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter

class LastViewedContentRequest(val owner: CdsRepository, val filter: ContentFilter) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val client = owner.client
        return client.getLastViewed(owner.appId, owner.sessionType, filter)
    }
}
