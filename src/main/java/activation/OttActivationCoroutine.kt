/*
 * Runs one activation as a suspend block. It gets an access token from the service-located API
 * client and builds a subscription client for the current environment. It then sends the add
 * request with the user's oid and login, and passes the response to postFailure.
 */
package activation

import android.app.Application
import app.subscription.EywaClientConfig
import app.subscription.RequestConfig
import app.subscription.SubscriptionApiClient
import com.auth0.android.jwt.JWT
import app.compat.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import eywa.model.OttSubscription
import eywa.model.UserData
import gateway.AppGateway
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
            val apiClient = ServiceLocator.getApiCall(viewModel.getApplication<Application>())
            val token = apiClient.getAccessToken()
            // A token without a jti claim sends an empty string as the identifier.
            val jti = JWT(token).getClaim("jti").asString() ?: ""
            val environment = OttActivationViewModel.currentEnvironment()
            val config = EywaClientConfig(environment)
            val subscribeClient = SubscriptionApiClient(config)
            val apiCall = AppGateway(subscribeClient, 22)
            val userData = UserData(apiClient.oid(), apiClient.login())
            val response = apiCall.addOttSubscription(jti, subscription, userData, null, RequestConfig())
            // The response goes to postFailure whatever its content, along with the activation
            // data.
            viewModel.postFailure(response, activationData, null)
        } catch (ex: Exception) {
            // An exception from any step above ends here, including token lookup, JWT parsing and
            // the request. Only the activation name is kept in the error state.
            viewModel._serviceState.value = ActivationError(activationData.name)
        }
    }
}
