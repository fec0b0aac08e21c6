/*
 * Calls fetchPlaylist for the item id and stops on a null result. Otherwise it runs a single
 * lookup through executeRequest and hands that result to ElonViewModel.handleResult to set the
 * state.
 */
package app.notifications2

import android.content.Context
import app.cds.ElonApiRepository
import app.cds.singleLookupCall

internal suspend fun deleteElon(
    itemId: String,
    targetViewModel: ElonViewModel,
    appContext: Context
) {
    val client = ElonApiRepository.instance ?: throw Exception("ElonClient not initialized")
    val result = client.fetchPlaylist(
        itemId
    )
    // A null result ends here with an error state whose message is empty.
    if (result == null) {
        targetViewModel.state.value = ErrorUiState("")
        return
    }
    // The repository instance is read again here, so this step throws too if it is unset.
    val client1 = ElonApiRepository.instance ?: throw Exception("ElonClient not initialized")
    val playlistResult = client1.executeRequest(true) { singleLookupCall(client1) }
    ElonViewModel.handleResult(targetViewModel, playlistResult, appContext)
}
