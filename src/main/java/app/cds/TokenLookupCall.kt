/*
 * Token lookup request for executeRequest: it reads the access token on each run and passes it to
 * the store with the given token.
 */
package app.cds

import app.user.UserStore
import retrofit2.Response
import uy.com.tordevel.elonapi.model.ElonResponse

suspend fun tokenLookupCall(
    repository: ElonApiRepository,
    token: String,
): Response<ElonResponse> {
    val store: UserStore = repository.store
    val accessToken = repository.api.getAccessToken()
    return store.lookupByToken(accessToken, token)
}
