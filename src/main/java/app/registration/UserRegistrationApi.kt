package app.registration

import retrofit2.Response
import uy.com.tordevel.elonapi.model.ElonResponse
import uy.com.tordevel.elonapi.model.ElonUser

/** The associated-services (Elon) call that registers the signed-in user. */
interface UserRegistrationApi {
    suspend fun register(user: ElonUser): Response<ElonResponse>
}
