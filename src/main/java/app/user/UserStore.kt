package app.user

import app.registration.UserRegistrationApi
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import uy.com.tordevel.elonapi.model.ElonResponse
import uy.com.tordevel.elonapi.model.ElonUser
import uy.com.tordevel.elonapi.model.ElonUserService

/**
 * The client of the associated-services (Elon) API that ElonApiRepository calls with the user's
 * access token: the user's mobile services, associated by a code sent by SMS to the line. The tree
 * names neither this API's host nor its routes: [BASE_URL] and the routes of [ElonApi] are this
 * client's own (the stand-in `stubs.elon.AssociatedServicesStandIn` answers them).
 */
class UserStore(val kind: Int) {

    /** The registration service. */
    val registration: UserRegistrationApi
        get() = Registration(api)

    /** Asks for a code by SMS to [phone], to associate that line with the user. */
    suspend fun lookupPair(accessToken: String, phone: String): Response<ElonResponse> =
        api.requestCode(bearer(accessToken), ElonUser(accessToken, phone))

    /** Sends the [code] received at [phone]; a right code associates the line. */
    suspend fun lookupWithParams(accessToken: String, phone: String, code: String): Response<ElonResponse> =
        api.verifyCode(bearer(accessToken), ElonUser(accessToken, phone, code))

    /** The user's associated services; the body is a list of ElonUserService, as ElonViewModel reads it. */
    @Suppress("UNCHECKED_CAST")
    suspend fun lookupSingle(accessToken: String): Response<ElonResponse> =
        api.services(bearer(accessToken)) as Response<ElonResponse>

    /** Removes the associated service [serviceId]. */
    suspend fun lookupByToken(accessToken: String, serviceId: String): Response<ElonResponse> =
        api.removeService(bearer(accessToken), serviceId)

    private class Registration(val api: ElonApi) : UserRegistrationApi {
        override suspend fun register(user: ElonUser): Response<ElonResponse> = api.register(bearer(user.user), user)
    }

    interface ElonApi {
        @POST("/api/v1/users")
        suspend fun register(@Header("Authorization") bearer: String, @Body user: ElonUser): Response<ElonResponse>

        @POST("/api/v1/sms/code")
        suspend fun requestCode(@Header("Authorization") bearer: String, @Body user: ElonUser): Response<ElonResponse>

        @POST("/api/v1/sms/verify")
        suspend fun verifyCode(@Header("Authorization") bearer: String, @Body user: ElonUser): Response<ElonResponse>

        @GET("/api/v1/services")
        suspend fun services(@Header("Authorization") bearer: String): Response<List<ElonUserService>>

        @DELETE("/api/v1/services/{id}")
        suspend fun removeService(@Header("Authorization") bearer: String, @Path("id") id: String): Response<ElonResponse>
    }

    companion object {
        const val BASE_URL = "https://elon-api.example"

        private fun bearer(accessToken: String) = "Bearer $accessToken"

        private val api: ElonApi by lazy {
            Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
                .create(ElonApi::class.java)
        }
    }
}
