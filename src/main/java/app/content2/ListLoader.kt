/*
 * Clears the state, fetches the list for the configured cameras playlist and posts it, emitting a
 * navigate state first when contentId is set.
 */
package app.content2

import app.cds.AppConfigRepository
import app.cds.CdsRepository

import uy.com.tordevel.cds.models.*

// Loads the content list; when contentId is set, first navigates to the matching content.
internal suspend fun ContentViewModel.load() {
    postState(ChannelListEmpty)
    val client = CdsRepository.instance
        ?: throw Exception("CdsClient not initialized")
    val playlistId = AppConfigRepository.playerConfig?.camerasListId ?: 0
    val response = client.defaultFetchContentList(playlistId)
    // Null or empty contents leave the loading state posted.
    if (response.contents.isNullOrEmpty()) {
        postState(ChannelListLoading)
    } else {
        if (!contentId.isNullOrEmpty()) {
            // With no matching publicId, an empty CdsContent is posted for navigation.
            val content = response.contents?.firstOrNull { it.publicId == contentId }
                ?: CdsContent()
            mutableState.value = ChannelListNavigate(content)
        }
        mutableState.value = ChannelListLoaded(response.contents!!.toList())
    }
}
