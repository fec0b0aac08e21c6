/*
 * Fetches one page of the synced content list through owner's client when invoked.
 */
package app.cds

class ContentListSyncRequest(val owner: CdsRepository, val page: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val client = owner.client
        return client.getListSynced(owner.appId, owner.sessionType, page)
    }
}
