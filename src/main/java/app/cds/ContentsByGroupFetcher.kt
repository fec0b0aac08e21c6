/*
 * Wraps one synced group-contents query: fetch passes the repository's app id and session type,
 * plus the stored group name and filter, to its client.
 */
package app.cds

import uy.com.tordevel.cds.filter.ContentFilter

class ContentsByGroupFetcher(
    private val cdsManager: CdsRepository,
    private val groupName: String,
    private val contentFilter: ContentFilter
) {
    suspend fun fetch(): Any? {
        return cdsManager.client.getContentsByGroupSynced(
            cdsManager.appId,
            cdsManager.sessionType,
            groupName,
            contentFilter
        )
    }
}
