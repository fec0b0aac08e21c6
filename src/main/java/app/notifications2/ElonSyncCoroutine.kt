/*
 * Refreshes an ElonViewModel by running a single lookup through the repository's executeRequest
 * and passing the result to ElonViewModel.handleResult, which sets the state.
 */
package app.notifications2

import android.content.Context
import app.cds.ElonApiRepository
import app.cds.singleLookupCall

internal suspend fun syncElon(
    targetViewModel: ElonViewModel,
    appContext: Context
) {
    val client = ElonApiRepository.instance ?: throw Exception("ElonClient not initialized")
    val playlistResult = client.executeRequest(true) { singleLookupCall(client) }
    ElonViewModel.handleResult(targetViewModel, playlistResult, appContext)
}
