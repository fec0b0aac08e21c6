/*
 * Registration request for executeRequest: it wraps the current access token and the given token
 * in an ElonUser and submits it through the store's registration.
 */
package app.cds

import app.user.UserStore
import retrofit2.Response
import uy.com.tordevel.elonapi.model.ElonResponse
import uy.com.tordevel.elonapi.model.ElonUser

suspend fun userRegisterCall(
    repository: ElonApiRepository,
    token: String,
): Response<ElonResponse> {
    val store: UserStore = repository.store
    val accessToken = repository.api.getAccessToken()
    val user = ElonUser(accessToken, token)
    return store.registration.register(user)
}
