package app.user

import retrofit2.Response
import uy.com.tordevel.elonapi.model.ElonResponse

/**
 * The client of the associated-services (Elon) API that ElonApiRepository calls with the user's
 * access token. The tree holds neither that API's host nor its routes, so every call fails with
 * UnsupportedOperationException until they are known; VeraApplication only builds it.
 */
class UserStore(val kind: Int) {

    /** The registration service; see the class comment. */
    val registration: Any
        get() = unknown()

    suspend fun lookupPair(accessToken: String, token: String): Response<ElonResponse> = unknown()

    suspend fun lookupWithParams(accessToken: String, resource: String, materializationKey: String): Response<ElonResponse> =
        unknown()

    suspend fun lookupSingle(accessToken: String): Response<ElonResponse> = unknown()

    suspend fun lookupByToken(accessToken: String, token: String): Response<ElonResponse> = unknown()

    private fun unknown(): Nothing =
        throw UnsupportedOperationException("The associated-services API's host and routes are not in the tree")
}
