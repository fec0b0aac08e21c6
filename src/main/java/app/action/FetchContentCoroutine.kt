/*
 * Fetches one item by id through the CdsRepository client and posts it to the view model's state
 * as a ContentFeedItem. Throws when no client exists.
 */
package app.action

import uy.com.tordevel.cds.models.*
import app.cds.CdsRepository
import app.home.ContentFeedItem
import uy.com.tordevel.cds.models.CdsContent

suspend fun fetchContentCoroutine(contentId: String, viewModel: DetailsViewModel) {
    val client = CdsRepository.instance
    if (client == null) {
        throw Exception("CdsClient not initialized")
    }
    val content = client.fetchGenre(contentId) as CdsContent
    viewModel.state.setValue(ContentFeedItem(content))
}
