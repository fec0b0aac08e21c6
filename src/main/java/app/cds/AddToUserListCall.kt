/*
 * Passes the add data and content id to the client with the repository's app id and session type.
 */
package app.cds

suspend fun addToUserListCall(
    params: CdsRepository,
    userListContentAddData: String,
    content_id: String,
) = params.client.addContentToUserListSynced(
    params.appId,
    params.sessionType,
    userListContentAddData,
    content_id,
)
