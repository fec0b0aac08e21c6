/*
 * Runs user-service requests through executeRequest, which turns each Retrofit reply into a
 * success or an error holder. Each fetch hands it a lambda that calls one request function with
 * this repository, and those functions read the access token from api and call the store. A 401
 * leads to one retry after the session manager is asked for a valid id token. Other failures
 * become a parsed ElonResponse flagged with errors. fetchUser and fetchPlaylist turn errors into
 * null, while the two pair fetches return the parsed error response.
 */
package app.cds

import app.auth.AuthSessionManager
import app.session.ApiCall
import app.user.UserStore
import com.google.gson.Gson
import retrofit2.Response
import uy.com.tordevel.elonapi.model.ElonResponse

class ElonApiRepository(
    val api: ApiCall,
    val store: UserStore,
) {
    suspend fun fetchUser(token: String): ElonResponse? {
        return when (val result = executeRequest(true) { userRegisterCall(this, token) }) {
            is SimpleResult -> result.value as ElonResponse?
            else -> null
        }
    }

    suspend fun fetchPlaylist(token: String): ElonResponse? {
        return when (val result = executeRequest(true) { tokenLookupCall(this, token) }) {
            is SimpleResult -> result.value as ElonResponse?
            else -> null
        }
    }

    suspend fun fetchPlaylistResponse(token: String): ElonResponse? {
        return when (val result = executeRequest(true) { pairLookupCall(this, token) }) {
            is SimpleResult -> result.value as ElonResponse?
            else -> (result as ElonErrorResult).response
        }
    }

    suspend fun fetchWithParams(
        resource: String,
        materializationKey: String,
    ): ElonResponse? {
        return when (val result = executeRequest(true) { pairWithParamsCall(this, resource, materializationKey) }) {
            is SimpleResult -> result.value as ElonResponse?
            else -> (result as ElonErrorResult).response
        }
    }

    suspend fun executeRequest(
        allowRefresh: Boolean,
        request: suspend () -> Response<ElonResponse>,
    ): ValueHolder {
        // without an access token no request is sent
        val accessToken = api.getAccessToken()
        if (accessToken.isEmpty()) {
            return ElonErrorResult(ElonResponse.empty())
        }
        val response = request()

        if (response.raw().isSuccessful) {
            return SimpleResult(response.body())
        }

        // if 401, try refresh
        if (response.raw().code == 401 && allowRefresh) {
            api.authSessionManager.getValidIdToken()
            // Passing false limits this to one retry; the rerun lambda reads the access token
            // again.
            return executeRequest(false, request)
        }

        // fallback
        return try {
            val gson = Gson()
            val type = ElonResponseTypeToken().type
            val errorBody = response.errorBody()?.string().toString()
            // The error body is parsed and flagged with errors; a missing or unparseable body
            // falls to the catch and yields an empty response.
            gson.fromJson<ElonResponse>(errorBody, type).apply { setHasErrors(true) }.let {
                ElonErrorResult(it)
            }
        } catch (e: Exception) {
            ElonErrorResult(ElonResponse.empty())
        }
    }

    companion object {
        lateinit var instance: ElonApiRepository
    }
}
