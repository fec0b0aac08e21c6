/*
 * Confirms a mobile line's verification code and then activates the pending subscription as
 * "mobile", reporting progress and outcome through the view model's ottState. It sets the loading
 * state, reads the access token's jti claim and sends the confirmation on the IO dispatcher. On
 * success it activates whatever a prior lookup left in viewModel.selectedSubscription; on error it
 * maps the failure to a message. That stored subscription is read and then cleared here, so the
 * lookup step must run first for any activation to happen.
 */
package activation

import api.ApiCall as CommerceApi
import app.compat.ServiceLocator
import app.confirmation.SendConfirmation
import app.subscription.SubscriptionApiClient
import com.auth0.android.jwt.JWT
import app.session.ApiCall
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import arrow.core.Either
import uy.com.tordevel.core.common.model.ServerError
import uy.com.adinet.adinettv.R

/**
 * Sends a confirmation request for the given subscriber ID and, on success, activates the
 * selected subscription as "mobile".
 * Updates [OttActivationViewModel.ottState] based on the result.
 */
internal class MobileActivationCoroutine(
    private val viewModel: OttActivationViewModel,
    private val phoneNumber: String,
    private val providerSubscriberId: String
) {
    /**
     * Assigned at the start of each invoke; reading it before that throws.
     */
    private lateinit var client: ApiCall
    private lateinit var jwtId: String

    suspend operator fun invoke() {
        viewModel._ottState.value = ActivationEventLoading
        try {
            this.client = ServiceLocator.getApiCall(viewModel.getApplication<android.app.Application>())
            // A missing jti claim becomes an empty string, while a token the JWT library cannot
            // decode throws and ends in the generic failure below.
            jwtId = JWT(client.getAccessToken()).getClaim("jti").asString() ?: ""

            val environment = OttActivationViewModel.currentEnvironment()
            val subscriptionClient = SubscriptionApiClient(environment)
            val user = client.getUserRef()
            val requestJwtId = jwtId
            val commerceApi = subscriptionClient.service as CommerceApi

            val result = withContext(Dispatchers.IO) {
                SendConfirmation(commerceApi, user, providerSubscriberId, requestJwtId, phoneNumber)()
            }

            when (result) {
                is Either.Right -> {
                    // With no stored subscription nothing is activated and updateOttState receives
                    // null.
                    val selected = viewModel.selectedSubscription
                    val service = if (selected != null) {
                        viewModel.activateOtt(selected, jwtId, "mobile")
                    } else {
                        null
                    }
                    // Cleared after every successful confirmation, so a second confirmation
                    // without a new lookup passes null.
                    viewModel.selectedSubscription = null
                    viewModel.updateOttState(service)
                }
                is Either.Left -> {
                    val statusCode = (result.value as? ServerError.HttpError)?.code
                    // Only an HTTP 403 gets the invalid-code message; other HTTP codes and
                    // non-HTTP errors get the generic one.
                    viewModel._ottState.value = if (statusCode == 403) {
                        ActivationEventFailure(R.string.subscription_activation_invalid_verification_code)
                    } else {
                        ActivationEventFailure(R.string.generic_error_message)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the coroutine's scope instead of showing up as a
            // failure.
            throw e
        } catch (_: Exception) {
            viewModel._ottState.value = ActivationEventFailure(R.string.generic_error_message)
        }
    }
}
