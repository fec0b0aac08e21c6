/*
 * Loads the user's products for the OTT activation screen and publishes them as rows on the view
 * model's activationState. run sets ServicesLoading, reads the access token and user reference,
 * and fetches products on the IO dispatcher. It keeps every internet line and the mobile lines
 * whose accreditation level differs from one fixed value, then stores them in ottSubscriptions.
 * Each kept product is then checked with queryOttStatus and turned into a row by buildState, one
 * after another. A Left from the fetch, or any exception, ends in ServicesError.
 */
package activation

import com.auth0.android.jwt.JWT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uy.com.tordevel.core.common.model.ServerError
import uy.com.tordevel.veratv.repository.models.OttActivationData
import arrow.core.Either
import app.users.model.Product
import app.remote.cache.ContentApiClient
import app.subscription.SubscriptionApiClient
import app.subscription.EywaClientConfig
import app.confirmation.UserProductsFetcher
import app.compat.ServiceLocator
import api.ApiCall

internal class OttServicesLoadCoroutine(
    private val viewModelRef: OttActivationViewModel,
    private val initialActivationData: OttActivationData?
) {
    suspend fun run() {
        val viewModel = viewModelRef
        val failed = ServicesError
        try {
            viewModel._activationState.value = ServicesLoading
            val tokenRepository = ServiceLocator.getApiCall(viewModel.getApplication<android.app.Application>())
            val environment = OttActivationViewModel.Companion.currentEnvironment()
            val token = tokenRepository.getAccessToken()
            // The token's jti claim serves as the token id for every later call, or "" if the
            // claim is absent. A malformed token throws here and ends in ServicesError.
            val tokenId = JWT(token).getClaim("jti").asString() ?: ""
            val subscriptionClient = SubscriptionApiClient(environment)
            val userId = tokenRepository.getUserRef()
            // The client's service is cast to ApiCall for the fetcher. If it is another type, the
            // cast throws and the catch publishes ServicesError.
            val apiCall = subscriptionClient.service as ApiCall

            val result = withContext(Dispatchers.IO) {
                UserProductsFetcher(apiCall, userId, tokenId).execute()
            }
            when (result) {
                is Either.Right -> {
                    val items = result.value.products.orEmpty()
                    val filtered = mutableListOf<Product>()
                    for (element in items) {
                        if (
                            (element.productLine == "mobile"
                                    && element.accreditationLevel != "wbu:acclev:null")
                            || element.productLine == "internet"
                        ) {
                            filtered.add(element)
                        }
                    }
                    viewModel.ottSubscriptions = filtered
                    // Clients are created only when there is activation data. Without it
                    // queryOttStatus returns (null, null), so every row has an empty message and
                    // no source.
                    val ottRepository = initialActivationData?.let { ContentApiClient(environment) }
                    val offerService = initialActivationData?.let { SubscriptionApiClient(EywaClientConfig(environment)) }
                    val mappedList = ArrayList<ActivationSettings>(viewModel.ottSubscriptions.size)
                    val subscriptionIterator = viewModel.ottSubscriptions.iterator()
                    while (subscriptionIterator.hasNext()) {
                        val currentSubscription = subscriptionIterator.next()
                        // productType is null here, so each product's own line decides which URN
                        // the subscription lookup uses.
                        val check = viewModel.queryOttStatus(
                            currentSubscription,
                            tokenId, initialActivationData, ottRepository, offerService, null)
                        mappedList.add(
                            viewModel.buildState(
                                currentSubscription, check.provision,
                                check.status, initialActivationData?.name, null
                            )
                        )
                    }
                    // The sort is stable and descending on selected, so rows keep their fetch
                    // order within each group.
                    val list = mappedList.sortedWith(compareByDescending { it.selected })
                    viewModel._activationState.value = ServicesData(list)
                }
                is Either.Left -> {
                    val error: ServerError = result.value
                    viewModel._activationState.value = failed
                }
            }
        } catch (e: Exception) {
            viewModel._activationState.value = ServicesError
        }
    }
}
