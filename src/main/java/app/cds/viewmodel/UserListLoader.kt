/*
 * Checks whether a user list has any entries for a content item and reports the outcome through
 * the view model's actionLiveData. On a non-empty list it first adds the content to
 * RadioContentCache under the list type and then posts UserListAvailable; otherwise it posts
 * UserListEmpty.
 */
package app.cds.viewmodel

import app.action.UserListAvailable
import app.action.UserListEmpty
import app.cds.CdsRepository
import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.models.*

/**
 * Fetches a user list for the content from CDS; if it has contents, caches the content
 * and posts UserListAvailable, otherwise posts UserListEmpty.
 */
internal class UserListLoader(
    private val publicListId: String,
    private val content: CdsContent,
    private val viewModel: ContentViewModel,
    private val userListType: FavoriteListType,
) {
    suspend operator fun invoke() {
        // Throws when the repository instance hasn't been set up, so no state is posted.
        val cacheClient = CdsRepository.instance
            ?: throw Exception("CdsClient not initialized")
        val publicId = content.publicId
        val contentPublicId = publicId ?: ""
        val response = cacheClient.fetchList(publicListId, contentPublicId)
        val isNull = response.isNull()
        val vm = viewModel
        val vmLocal = userListType
        val list = if (!isNull) response?.contents else null
        // A null response, null contents and an empty list all count as empty.
        if (isNull || list == null || list.isEmpty()) {
            vm.actionLiveData.value = UserListEmpty(vmLocal)
        } else {
            RadioContentCache.addContent(content, vmLocal)
            vm.actionLiveData.value = UserListAvailable(vmLocal)
        }
    }
}
