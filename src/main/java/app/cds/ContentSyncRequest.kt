/*
 * Fetches one synced content item by id through owner's client, app id and session type.
 */
package app.cds

class ContentSyncRequest(val owner: CdsRepository, val contentId: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val client = owner.client
        return client.getContentSynced(owner.appId, owner.sessionType, contentId)
    }
}
