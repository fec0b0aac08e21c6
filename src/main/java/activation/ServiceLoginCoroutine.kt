package activation

import app.compat.ServiceLocator
import app.subscription.SubscriptionApiClient
import com.auth0.android.jwt.JWT
import app.session.ApiCall
import result.ApiResult
import uy.com.adinet.adinettv.R

/**
 * Looks up the subscription for the given data and, on success, loads and posts the "internet" service.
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
            this.client = ServiceLocator.getApiCall(viewModel.getApplication())
            // A token without a jti claim still sends the lookup, with an empty string.
            this.jwtId = JWT(client.getAccessToken()).getClaim("jti").asString() ?: ""

            when (val result = SubscriptionApiClient(OttActivationViewModel.currentEnvironment())
                .findSubscription(jwtId, client.getUserRef(), providerSubscriberId, subscriberKey, userToken, userId, token)) {
                is ApiResult.Success -> {
                    // Activation uses the jti of the current token and the fixed "internet" type.
                    viewModel.updateOttState(viewModel.activateOtt(result.value, jwtId, "internet"))
                }
                is ApiResult.Failure -> {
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
