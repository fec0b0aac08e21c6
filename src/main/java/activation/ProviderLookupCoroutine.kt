package activation

import app.compat.ServiceLocator
import app.subscription.SubscriptionApiClient
import com.auth0.android.jwt.JWT
import app.session.ApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiResult
import uy.com.adinet.adinettv.R
import app.users.model.ProductBody

/**
 * Queries the subscription API for the products matching the given mobile value.
 * Updates [OttActivationViewModel.ottState] based on the result.
 */
internal class ProviderLookupCoroutine(
    private val viewModel: OttActivationViewModel,
    private val token: String
) {
    private lateinit var client: ApiCall

    suspend operator fun invoke() {
        viewModel._ottState.value = ActivationEventLoading
        try {
            this.client = ServiceLocator.getApiCall(viewModel.getApplication())
            // A missing jti claim is sent as an empty string rather than stopping the lookup.
            val jwtId = JWT(client.getAccessToken()).getClaim("jti").asString() ?: ""

            val subscriptionClient = SubscriptionApiClient(OttActivationViewModel.currentEnvironment())
            val user = client.getUserRef()
            val filters = ProductBody.Builder().apply {
                type = "mobile"
                value = token
            }.build()
            val httpClient = subscriptionClient.client
            // The request runs on the IO dispatcher. The state updates below run after it returns
            // to the caller's context.
            val result = withContext(Dispatchers.IO) {
                fetchUserProducts(
                    httpClient = httpClient,
                    token = user,
                    jwtId = jwtId,
                    searchOptions = filters
                )
            }
            when (result) {
                is ApiResult.Success -> {
                    // MobileActivationCoroutine reads this value after a successful confirmation
                    // and then clears it.
                    viewModel.selectedSubscription = result.value
                    // The mobile value searched for is passed on as providerSubscriberId for the
                    // next step.
                    viewModel._ottState.value = MobileCodeSent(token)
                }
                is ApiResult.Failure -> {
                    viewModel._ottState.value = ActivationEventFailure(R.string.generic_error_message)
                }
            }
        } catch (_: Exception) {
            viewModel._ottState.value = ActivationEventFailure(R.string.generic_error_message)
        }
    }
}
