/*
 * Fetches the videos related to cdsVideo and posts ListLoaded, or Timeout when the client returns
 * null. Throws if the client is missing.
 */
package app.action

import app.cds.CdsRepository
import uy.com.tordevel.cds.models.CdsVideo

suspend fun loadVideoListCoroutine(cdsVideo: CdsVideo, viewModel: VideoListViewModel) {
    val client = CdsRepository.instance
    if (client == null) {
        throw Exception("CdsClient not initialized")
    }

    val videos = client.fetchOtherVideos(cdsVideo)
    if (videos == null) {
        viewModel.state.setValue(Timeout())
    } else {
        viewModel.state.setValue(ListLoaded(videos))
    }
}
