/*
 * Looks up through the store using only the current access token and returns the raw Retrofit
 * response unprocessed.
 */
package app.cds

import app.user.UserStore
import retrofit2.Response
import uy.com.tordevel.elonapi.model.ElonResponse

suspend fun singleLookupCall(
    repository: ElonApiRepository,
): Response<ElonResponse> {
    val store: UserStore = repository.store
    val accessToken = repository.api.getAccessToken()
    return store.lookupSingle(accessToken)
}
