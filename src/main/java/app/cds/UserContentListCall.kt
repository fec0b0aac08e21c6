/*
 * Fetches a user content list by its list id.
 */
package app.cds

class UserContentListCall(private val context: CdsRepository, private val listId:String) {
    suspend operator fun invoke() = context.client.getUserContentList(context.appId, context.sessionType, listId)
}
