/*
 * Fetches contents for the given filter using the repository's client, app id and session type.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter

class ContentsLoader(
    private val context: CdsRepository,
    private val filter: ContentFilter
) {
    suspend fun load(): Any {
        return context.client.getContents(
            context.appId,
            context.sessionType,
            filter
        )
    }
}
