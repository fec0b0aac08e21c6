package activation

import api.ApiCall as CommerceApi
import app.compat.ServiceLocator
import app.confirmation.FetchUserProductsCoroutine
import app.users.model.ProductBody
import app.subscription.SubscriptionApiClient
import com.auth0.android.jwt.JWT
import app.session.ApiCall
import arrow.core.Either
import uy.com.adinet.adinettv.R

/**
 * Adds the internet service of the given data to the user's products and, on success, posts it as the "internet" service.
 * Updates [OttActivationViewModel.ottState] with [ActivationEventLoading] or [ActivationEventFailure].
 */
internal class ServiceLoginCoroutine(
    private val viewModel: OttActivationViewModel,
    private val providerSubscriberId: String,
    private val subscriberKey: String,
    private val userToken: String,
    private val userId: String,
    private val token: String
) {
    private lateinit var client: ApiCall
    private lateinit var jwtId: String

    suspend operator fun invoke() {
        // Loading is set before any call, so it is shown even when getting the gateway throws.
        viewModel._ottState.value = ActivationEventLoading
        try {
            this.client = ServiceLocator.getApiCall(viewModel.getApplication<android.app.Application>())
            // A token without a jti claim still sends the lookup, with an empty string.
            this.jwtId = JWT(client.getAccessToken()).getClaim("jti").asString() ?: ""

            // The service is added with its account number and the holder's document as customer id.
            val body = ProductBody(providerSubscriberId, "wbu:acclev:null", "acm:srv:$providerSubscriberId", userToken, "mdm:party:$userId:$token:$subscriberKey")
            val api = SubscriptionApiClient(OttActivationViewModel.currentEnvironment()).service as CommerceApi
            when (val result = FetchUserProductsCoroutine(api, client.getUserRef(), jwtId, body)()) {
                is Either.Right -> {
                    // Activation uses the jti of the current token and the fixed "internet" type.
                    viewModel.updateOttState(viewModel.activateOtt(result.value, jwtId, "internet"))
                }
                is Either.Left -> {
                    viewModel._ottState.value = ActivationEventFailure(R.string.generic_error_message)
                }
            }
        } catch (_: Exception) {
            // Exceptions end in the same RequestError as an API failure, so Loading is never left
            // in place.
            viewModel._ottState.value = ActivationEventFailure(R.string.generic_error_message)
        }
    }
}
