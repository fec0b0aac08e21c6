package app.content3

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.*

// Loads the content and, for events, reloads it by public id before publishing it.
internal suspend fun loadContent(publicId: String, viewModel: ContentViewModel, savedSource: String) {
    // Throws when the repository has not been set up.
    val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
    val loaded = client.fetchContent(publicId)
    // A null fetch result is published as is.
    val result = if (loaded != null && loaded.isEvent()) {
        val detailClient = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        // Events are fetched again by public id; a missing id is sent as an empty string.
        detailClient.fetchEvent(loaded.publicId ?: "")
    } else {
        loaded
    }
    // Set before content is posted, so observers already see loaded as true.
    viewModel.loaded = true
    viewModel.content.value = ContentState(result, savedSource)
}
