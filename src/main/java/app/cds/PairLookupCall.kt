/*
 * Pair lookup request for executeRequest: it reads the current access token on each run, so a
 * retried call reads it again.
 */
package app.cds

import app.user.UserStore
import retrofit2.Response
import uy.com.tordevel.elonapi.model.ElonResponse

suspend fun pairLookupCall(
    repository: ElonApiRepository,
    token: String,
): Response<ElonResponse> {
    val store: UserStore = repository.store
    val accessToken = repository.api.getAccessToken()
    return store.lookupPair(accessToken, token)
}
