/*
 * Registers a mobile line as one of the signed-in user's products and keeps the returned
 * subscription for the code confirmation that follows. It sets the loading state, reads the
 * token's jti claim and builds a product body from the line. The request runs on the IO
 * dispatcher. On success the subscription goes into viewModel.selectedSubscription and
 * MobileCodeSent is posted with the line. Any error result or exception posts the generic failure.
 */
package activation

import api.ApiCall as CommerceApi
import app.compat.ServiceLocator
import app.confirmation.FetchUserProductsCoroutine
import app.subscription.SubscriptionApiClient
import com.auth0.android.jwt.JWT
import app.session.ApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import arrow.core.Either
import uy.com.adinet.adinettv.R
import app.users.model.ProductBody

/**
 * Adds the given mobile line to the user's products, which sends it an SMS code.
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
            this.client = ServiceLocator.getApiCall(viewModel.getApplication<android.app.Application>())
            val jwtId = JWT(client.getAccessToken()).getClaim("jti").asString() ?: ""

            val subscriptionClient = SubscriptionApiClient(OttActivationViewModel.currentEnvironment())
            val user = client.getUserRef()
            // The line is added unaccredited; the SMS code confirmed next accredits it.
            val filters = ProductBody(token, "wbu:acclev:null", "acm:srv:" + token.replace("\\D".toRegex(), "").removePrefix("598").removePrefix("0"))
            val commerceApi = subscriptionClient.service as CommerceApi
            val result = withContext(Dispatchers.IO) {
                FetchUserProductsCoroutine(commerceApi, user, jwtId, filters)()
            }
            when (result) {
                is Either.Right -> {
                    // The mobile confirmation step reads this value, activates it and then clears
                    // it.
                    viewModel.selectedSubscription = result.value
                    viewModel._ottState.value = MobileCodeSent(token)
                }
                is Either.Left -> {
                    viewModel._ottState.value = ActivationEventFailure(R.string.generic_error_message)
                }
            }
        } catch (_: Exception) {
            viewModel._ottState.value = ActivationEventFailure(R.string.generic_error_message)
        }
    }
}
