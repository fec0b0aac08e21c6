/*
 * Places an OTT subscription order for one activation. It reads the access token's jti and looks
 * up the station, whose validity start date-time serves as the catalog date. It then gathers
 * profile, account and document details and sends a single createSubscription request. Results go
 * to viewModel._serviceState rather than ottState, and no loading state is set here. The station
 * value must be present and non-blank before anything is sent; otherwise the flow stops with
 * "MDM-0002".
 */
package activation

import android.accounts.AccountManager
import android.app.Application
import app.compat.ServiceLocator
import app.remote.cache.ContentApiClient
import app.subscription.EywaClientConfig
import app.subscription.RequestConfig
import app.subscription.SubscriptionApiClient
import com.auth0.android.jwt.JWT
import eywa.model.EywaCatalogInfo
import eywa.model.EywaContactMechanism
import eywa.model.EywaCustomerInfo
import eywa.model.EywaLoggedUserInfo
import app.session.ApiCall
import gateway.AppGateway
import result.Failure
import result.Success
import uy.com.tordevel.core.common.config.Environment
import uy.com.tordevel.veratv.repository.models.OttActivationData

internal class OttSubscriptionCreateCoroutine(
    private val viewModel: OttActivationViewModel,
    private val activationData: OttActivationData,
    private val ottToken: String,
    private val settings: ActivationSettings,
    private val subscriberKey: String,
) {
    /**
     * These fields are assigned in order at the top of invoke and hold valid values only after
     * that.
     */
    private lateinit var client: ApiCall
    private lateinit var environment: Environment
    private lateinit var jwtId: String
    private lateinit var providerId: String

    suspend operator fun invoke() {
        try {
            client = ServiceLocator.getApiCall(viewModel.getApplication<Application>())
            environment = OttActivationViewModel.currentEnvironment()
            jwtId = JWT(client.getAccessToken()).getClaim("jti").asString() ?: ""

            // A failed lookup is reported the same way as a missing identifier.
            val provId = when (val stationResult = ContentApiClient(environment).fetchStation(jwtId, null, false)) {
                is Success -> stationResult.value.validFor?.startDateTime
                is Failure -> null
            }
            // Blank also counts as missing, so a startDateTime of "" or only whitespace stops the
            // flow before any order is sent.
            if (provId.isNullOrBlank()) {
                viewModel._serviceState.value = ActivationError(activationData.name, "MDM-0002")
                return
            }
            // Kept as providerId and sent below as the catalog's productCatalogDate.
            providerId = provId

            // Missing profile fields are sent as empty strings for mail and phone.
            val userProfile = client.authSessionManager.fetchUserProfile()
            val gateway = AppGateway(SubscriptionApiClient(EywaClientConfig(environment)), 22)

            // The contact name comes from a second AppGateway built over the application. If it
            // holds an account, that account's "name" user data is read through its AccountManager
            // delegate; otherwise the name is an empty string.
            val response = gateway.createSubscription(
                jwtId,
                ottToken,
                settings.productId,
                "ott:prov:id:cds",
                subscriberKey,
                EywaCatalogInfo(
                    productCatalogDate = providerId,
                    productCatalogId = "mdm:prdcat:id:21",
                ),
                EywaContactMechanism(
                    mail = userProfile?.email ?: "",
                    phone = userProfile?.phoneNumber ?: "",
                ),
                EywaLoggedUserInfo(
                    oid = client.oid(),
                    user = client.login(),
                    contactName = AppGateway(viewModel.getApplication<Application>()).let { accounts ->
                        accounts.getAccount()?.let { (accounts.delegate as AccountManager).getUserData(it, "name") }
                    } ?: "",
                ),
                EywaCustomerInfo(
                    documentCountry = settings.country,
                    documentNumber = settings.documentNumber,
                    documentType = settings.documentType,
                ),
                null,
                true,
                RequestConfig(),
            )
            // The whole response, success or error, is handed to postFailure with the activation
            // data and "ORD-0001". This coroutine posts no success state of its own.
            viewModel.postFailure(response, activationData, "ORD-0001")
        } catch (_: Exception) {
            // Any exception, including a token that cannot be parsed, ends as ORD-0001.
            viewModel._serviceState.value = ActivationError(activationData.name, "ORD-0001")
        }
    }
}
