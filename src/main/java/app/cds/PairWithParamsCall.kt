/*
 * Parameterized lookup request for executeRequest: it reads the access token on each run, then
 * passes it to the store with the resource and materialization key.
 */
package app.cds

import app.user.UserStore
import retrofit2.Response
import uy.com.tordevel.elonapi.model.ElonResponse

suspend fun pairWithParamsCall(
    repository: ElonApiRepository,
    resource: String,
    materializationKey: String,
): Response<ElonResponse> {
    val store: UserStore = repository.store
    val accessToken = repository.api.getAccessToken()
    return store.lookupWithParams(accessToken, resource, materializationKey)
}
