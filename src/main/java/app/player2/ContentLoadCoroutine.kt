/*
 * Extends PlayerViewModel with a suspend loader that fills contentSetup and reports a success or
 * error outcome through contentLiveData, keeping loading true while the request runs.
 */
package app.player2

import app.cds.CdsRepository
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup

// Loads the setup of the selected content; falls back to the default setup when the camera-specific one is missing.
suspend fun PlayerViewModel.loadContent() {
    // With no content selected, an error with an empty message is posted and loading is left
    // unchanged.
    val content: CdsContent = this.content ?: run {
        contentLiveData.setValue(ErrorOutcome(""))
        return
    }
    loading = true
    val cameraId: Int? = this.cameraId
    var response: Any? = if (cameraId == null) {
        null
    } else {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        client.fetchContentSetup(content, cameraId)
    }
    if (response.isNull()) {
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        response = client.getContentSetup(content)
    }
    when (response) {
        is Result.Success<*> -> {
            // The cast expects every Success here to carry a ContentSetup, and assigning it gives
            // addTimelineMarker the lateinit contentSetup it reads.
            val data = response.data as ContentSetup
            contentSetup = data
            contentLiveData.setValue(SuccessOutcome(Result.Success(response.data), content))
        }
        is Result.Fail<*> -> {
            contentLiveData.setValue(ErrorOutcome(response.error.message))
        }
    }
    loading = false
}
