package activation

import android.app.Application
import api.ApiCall
import client.CallOptions
import client.ClientConfig
import app.subscription.SubscriptionApiClient
import com.auth0.android.jwt.JWT
import app.compat.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import eywa.model.OttSubscription
import eywa.model.UserData
import uy.com.tordevel.veratv.repository.models.OttActivationData

/**
 * Activates a subscription using the token's "jti" claim and the current user data,
 * then hands the response to the view model. Any failure is published as an [ActivationError].
 */
class OttActivationCoroutine(
    private val viewModel: OttActivationViewModel,
    private val subscription: OttSubscription,
    private val activationData: OttActivationData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val apiClient = ServiceLocator.apiClient(viewModel.getApplication<Application>())
            val token = apiClient.token()
            // A missing jti claim does not abort the activation here.
            val jti = JWT(token).getClaim("jti").asString() ?: ""
            val environment = OttActivationViewModel.currentEnvironment()
            val config = ClientConfig(environment)
            val subscribeClient = SubscriptionApiClient(config)
            val apiCall = ApiCall(subscribeClient, 22)
            val userData = UserData(apiClient.userId(), apiClient.deviceId())
            val response = apiCall.activateSubscription(jti, subscription, userData, null, CallOptions())
            // Reached only when the call returned without throwing.
            viewModel.postFailure(response, activationData, null)
        } catch (ex: Exception) {
            // Any exception above, including the token fetch and JWT parsing, ends here with the
            // activation name attached.
            viewModel._serviceState.value = ActivationError(activationData.name)
        }
    }
}
