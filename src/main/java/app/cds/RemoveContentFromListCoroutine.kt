/*
 * Removes content from a list by public ID, sending empty when null.
 */
package app.cds

import uy.com.tordevel.cds.models.CdsContent

internal suspend fun CdsRepository.removeContentFromListCoroutine(listId: String, content: CdsContent) =
    client.removeContentFromListSynced(appId, sessionType, listId, content.getPublicId().orEmpty())
