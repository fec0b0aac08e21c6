/*
 * Fetches content by public id, and for an event fetches its detail by the loaded item's own
 * public id. It then marks the view model loaded and publishes the result with the saved source.
 */
package app.content3

import app.cds.CdsRepository
import deeplink.ContentFound
import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.*

// Loads the content and, for events, reloads it by public id before publishing it.
class ContentLoadCoroutine(
    private val publicId: String,
    private val viewModel: ContentViewModel,
    private val savedSource: String?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Throws if the repository has no instance, so nothing is published.
    val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
    val loaded = client.fetchContentById(publicId) as CdsContent?
    val result = if (loaded != null && loaded.isEvent()) {
        val detailClient = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        detailClient.fetchDetailById(loaded.publicId ?: "") as CdsContent?
    } else {
        loaded
    }
    viewModel.loaded = true
    viewModel.content.value = ContentFound(result, savedSource)
  }
}
