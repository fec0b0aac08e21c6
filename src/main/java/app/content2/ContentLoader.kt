/*
 * Clears the view state, fetches one content item's setup through the CDS client, then posts
 * either the ready state carrying setup and content or an error state.
 */
package app.content2

import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.cds.viewmodel.ContentNetworkError
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup

// Loads the setup of the given content and publishes the ready or error state.
internal suspend fun ContentViewModel.load(content: CdsContent) {
    postState(ChannelListEmpty)
    val client = CdsRepository.instance
        ?: throw Exception("CdsClient not initialized")
    when (val result = client.getContentSetup(content)) {
        is Result.Success -> postState(ContentReady(result.data as ContentSetup, content))
        is Result.Fail -> {
            // Only a network error gets the configured message; other failures, or a missing
            // config, yield an empty message.
            val message = if (result.error is ContentNetworkError) {
                AppConfigRepository.featureConfig?.errorMessages?.registered ?: ""
            } else ""
            postState(ErrorState(message))
        }
    }
}
