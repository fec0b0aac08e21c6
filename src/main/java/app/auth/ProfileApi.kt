package app.auth

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import uy.com.tordevel.veratv.oidc.model.UserProfile

/** The OIDC provider's user-info and end-session endpoints, called with full URLs. */
interface ProfileApi {
    @GET
    suspend fun endSession(@Url url: String): ResponseBody

    @GET
    fun fetch(@Header("Authorization") authorization: String, @Url url: String): Deferred<UserProfile>
}
