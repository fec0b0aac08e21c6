/*
 * Drives the activation of OTT services for a customer's products through three state flows:
 * activationState for the product list, ottState for the add-service flow and serviceState for a
 * single activation. start records the OttActivationData that later steps read, and it launches
 * OttServicesLoadCoroutine, which fills ottSubscriptions and publishes one ActivationSettings row
 * per product. queryOttStatus asks the content API whether the offer is provisioned for a product.
 * Only when the offer is included does it ask the subscription API for an existing subscription.
 * buildState turns those two answers into a row with a message and an activation source.
 * activateOtt and updateOttState chain that check into activateService, which launches the create
 * or activate coroutine, and postFailure maps an order outcome to the final serviceState.
 */
package activation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.core.common.config.Environment
import uy.com.tordevel.core.common.model.DocumentType
import uy.com.tordevel.veratv.repository.models.OttActivationData
import result.ApiResult
import result.Failure
import result.Success
import app.users.model.CustomerDocument
import app.users.model.Product
import app.remote.cache.ContentApiClient
import app.subscription.SubscriptionApiClient
import app.subscription.EywaClientConfig
import app.subscription.OrderFailed
import app.subscription.OrderResult
import app.subscription.ValidationErrorResult
import app.subscription.SubscriptionActive

class OttActivationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by start and read by activateOtt and updateOttState. While it is null, activateOtt
     * returns null and updateOttState takes its idle branch.
     */
    private var activationData: OttActivationData? = null

    /**
     * Internal so the loader coroutine can publish ServicesLoading, ServicesData or ServicesError
     * to it.
     */
    internal val _activationState = MutableStateFlow<ServicesState>(ServicesLoading)
    val activationState: StateFlow<ServicesState> = _activationState.asStateFlow()

    /**
     * updateOttState sets this to MobileServiceAssociated when a checked service is ready, and
     * sets it back to ActivationEventIdle otherwise. resetMobileAssociationState also sets it back
     * to ActivationEventIdle.
     */
    internal val _ottState = MutableStateFlow<ActivationEvent>(ActivationEventIdle)
    val ottState: StateFlow<ActivationEvent> = _ottState.asStateFlow()

    var selectedSubscription: Product? = null

    /**
     * Holds the outcome of one activation: OttLoading while a create or activate coroutine runs,
     * then ActivationError or OttSuccess. retryActivation puts it back to OttIdle.
     */
    internal val _serviceState = MutableStateFlow<SubscriptionState>(OttIdle)
    val serviceState: StateFlow<SubscriptionState> = _serviceState.asStateFlow()

    /**
     * Holds the products kept by the loader. start clears it, so hasSubscriptionNamed sees an
     * empty list until loading finishes.
     */
    internal var ottSubscriptions = emptyList<Product>()

    /**
     * Each call clears the previous product list and launches a fresh load. A second call while a
     * load is running starts another coroutine that writes to the same flows.
     */
    fun start(data: OttActivationData?) {
        activationData = data
        ottSubscriptions = emptyList()
        viewModelScope.launch {
            OttServicesLoadCoroutine(this@OttActivationViewModel, data).run()
        }
    }

    /**
     * Branches on the activation source in service.type. NewSubscription needs both productType
     * and providerSubscriberId; if either is missing, serviceState becomes an error with the
     * data's name and no code. An ActivateSubscription launches OttActivationCoroutine with its
     * subscription. Any other value changes nothing.
     */
    fun activateService(service: ActivationSettings, activationData: OttActivationData) {
        val type = service.type
        val isMain = type == NewSubscription
        val state = OttLoading
        if (isMain) {
            val productType = service.productType
            if (productType != null) {
                val providerSubscriberId = service.providerSubscriberId
                if (providerSubscriberId != null) {
                    // OttLoading is published before the launch, so serviceState already shows
                    // loading when the coroutine starts.
                    _serviceState.value = state
                    viewModelScope.launch {
                        OttSubscriptionCreateCoroutine(this@OttActivationViewModel, activationData, productType, service, providerSubscriberId)()
                    }
                    return
                }
            }
            _serviceState.value = ActivationError(activationData.name)
        } else if (type is ActivateSubscription) {
            val subscription = type.subscription
            _serviceState.value = state
            viewModelScope.launch {
                OttActivationCoroutine(this@OttActivationViewModel, subscription, activationData).invoke(this)
            }
        }
    }


    /**
     * Re-checks one product and returns a row only when it can be acted on: the offer must be
     * provisioned and included, and the lookup must find either no subscription or one with a
     * product id. Every other outcome returns null, and most of them first publish an
     * ActivationError: MDM-0001 for a failed provisioning call, OTT-0001 for a failed subscription
     * lookup, AlreadyActive for a subscription without a product id, and ServiceNotEligible for an
     * offer that is not included.
     */
    internal suspend fun activateOtt(
        product: Product,
        tokenId: String,
        productType: String
    ): ActivationSettings? {
        val data = activationData ?: return null
        // Fresh clients are built from the current environment on each call rather than reused
        // from the loader.
        val environment = Companion.currentEnvironment()
        val contentClient = ContentApiClient(environment)
        val subscriptionClient = SubscriptionApiClient(EywaClientConfig(environment))
        val (result, status) = queryOttStatus(
            product, tokenId, data,
            contentClient, subscriptionClient, productType
        )
        val name = data.name
        if (result is MdmError) {
            _serviceState.value = ActivationError(name, "MDM-0001")
        } else if (status == OttNotFound) {
            _serviceState.value = ActivationError(name, "OTT-0001")
        } else {
            val isProvisioned = result is ProvisionedResult
            // Entered when the provisioning call gave either no answer or an included offer. With
            // no answer the status is still null, so neither inner branch fires and null is
            // returned without publishing anything.
            if (!isProvisioned || (result as ProvisionedResult).included) {
                val isPresent = status is OttStatusPresent
                // A subscription found without a product id is reported as already active,
                // carrying its providerSubscriberId, or "" when that is missing.
                if (isPresent && (status as OttStatusPresent).status.productId == null) {
                    val providerId = (status as OttStatusPresent).status.providerSubscriberId ?: ""
                    _serviceState.value = ActivationError(name, null, AlreadyActive(
                        providerId
                    ))
                } else if (isProvisioned && (result as ProvisionedResult).included && (status == OttStatusNone || isPresent)) {
                    return buildState(product, result, status, name, productType)
                }
            } else {
                _serviceState.value = ActivationError(name, null, ServiceNotEligible)
            }
        }
        return null
    }

    /**
     * With a service and stored activation data, this moves ottState to MobileServiceAssociated
     * and starts activateService. Otherwise, for example with the null that activateOtt returns on
     * failure, ottState resets. A generic error is then published only if serviceState is still
     * OttIdle, so an error already posted is kept.
     */
    internal fun updateOttState(
        service: ActivationSettings?
    ) {
        val current = activationData
        if (service != null && current != null) {
            _ottState.value = MobileServiceAssociated(service)
            activateService(service, current)
        } else {
            _ottState.value = ActivationEventIdle
            if (_serviceState.value == OttIdle) {
                _serviceState.value = ActivationError(current?.name ?: "")
            }
        }
    }

    /**
     * Returns (null, null) without any call when data or contentClient is missing, as happens in
     * the loader when it has no activation data. Otherwise a null provisioning answer stays null,
     * Success becomes ProvisionedResult and Failure becomes MdmError. The subscription is looked
     * up only for an included ProvisionedResult with a subscription client; in every other case
     * status stays null.
     */
    suspend fun queryOttStatus(
        product: Product,
        tokenId: String,
        data: OttActivationData?,
        contentClient: ContentApiClient?,
        subscriptionClient: SubscriptionApiClient?,
        productType: String?
    ): OttCheckResult {
        val emptyValue = ""
        var provision: ProvisionResult? = null
        var status: OttStatus? = null
        if (data == null || contentClient == null) {
            return OttCheckResult(null, null)
        }
        // A product without an id is queried with an empty id rather than skipped.
        val productId = product.id ?: ""
        val mdmOffer = data.mdmOffer
        val provisionResponse = contentClient.findByUrn(tokenId, productId, mdmOffer, "es", false)
        provision = when (provisionResponse) {
            null -> null
            is Success -> ProvisionedResult(provisionResponse.value)
            is Failure -> MdmError()
        }
        if (provision is ProvisionedResult && (provision as ProvisionedResult).included && subscriptionClient != null) {
            // A given productType overrides the product's own line. Internet products are looked
            // up by their secondary URN and all others by their id; a null URN becomes "".
            val urn = if ((productType ?: product.productLine) == "internet") product.getSecondaryUrn() else product.id
            val subscriptionUrn = urn ?: emptyValue
            val ottIds = data.ottIds
            val res = subscriptionClient.findSubscription(tokenId, subscriptionUrn, "ott:prov:id:cds", ottIds)
            // A successful lookup with no value means no subscription exists, and buildState later
            // turns OttStatusNone into NewSubscription. A failed lookup becomes OttNotFound.
            status = when (res) {
                is ApiResult.Success -> res.value?.let { OttStatusPresent(it) } ?: OttStatusNone
                is ApiResult.Failure -> OttNotFound
            }
        }
        return OttCheckResult(provision, status)
    }

    /**
     * Builds one row from a product and its check result. It does no network I/O and only reads
     * string resources, so both the loader and activateOtt use it.
     */
    fun buildState(
        product: Product,
        provision: ProvisionResult?,
        status: OttStatus?,
        serviceName: String?,
        productType: String?
    ): ActivationSettings {
        val application = getApplication<Application>()
        val customerId = product.customerId
        // The customer id is split on colons when it starts with "mdm:party:". With 4 segments the
        // document is ("UY", segment 3, segment 4). With 5 segments it is (segment 4, segment 3,
        // segment 5). Any other shape or prefix gives an all-null document.
        val parts = customerId?.split(":")
        val partyParts = parts ?: emptyList()
        val doc: CustomerDocument = if (customerId != null && customerId.startsWith("mdm:party:")) {
            if (partyParts.size == 4) {
                val documentType = partyParts[2]
                val raw = partyParts[3]
                // CI numbers get a dash before their last digit
                val number = if (documentType == DocumentType.CI.code && raw.isNotEmpty() && !raw.contains("-")) {
                    // For example, raw "12345678" becomes "1234567-8". An empty number or one that
                    // already contains a dash is kept as it is.
                    raw.dropLast(1) + "-" + raw.last()
                } else {
                    raw
                }
                CustomerDocument("UY", documentType, number)
            } else if (partyParts.size == 5) {
                CustomerDocument(partyParts[3], partyParts[2], partyParts[4])
            } else {
                CustomerDocument(null, null, null)
            }
        } else {
            CustomerDocument(null, null, null)
        }
        val type = productType ?: product.productLine
        // Uses the same rule as queryOttStatus, so an internet row carries the secondary URN that
        // was looked up.
        val productId = if (type == "internet") product.getSecondaryUrn() else product.id

        // Only a missing subscription (NewSubscription) or one with a product id
        // (ActivateSubscription) yields a source. canActivate below is true in exactly those two
        // cases.
        val source: ActivationSource? = when (status) {
            OttStatusNone -> NewSubscription
            is OttStatusPresent -> {
                val subscription = status.status
                if (subscription.productId == null) null else ActivateSubscription(subscription)
            }
            OttNotFound, null -> null
        }
        val message: String
        // Order matters here: an MdmError wins over any status, and OttNotFound is reached only
        // through the else branch. For example, OttStatusNone with name "X" gives the included
        // text. A present subscription without a product id gives the active text with its
        // provider id. An offer that is not included leaves status null and gives the not-included
        // text. A blank name with no source and no present subscription gives an empty message.
        message = when {
            provision is MdmError -> {
                listOf(
                    application.getString(R.string.subscription_activation_ott_qualification_error),
                    application.getString(R.string.error_code_message, "MDM-0001")
                ).joinToString("\n")
            }
            status != OttNotFound -> {
                if (source != null && serviceName != null && serviceName.isNotBlank()) {
                    application.getString(R.string.subscription_activation_ott_included, serviceName)
                } else if (status is OttStatusPresent && serviceName != null && serviceName.isNotBlank()) {
                    application.getString(R.string.subscription_activation_ott_active, serviceName, (status as OttStatusPresent).status.providerSubscriberId ?: "")
                } else if (provision !is ProvisionedResult || serviceName == null || serviceName.isBlank()) {
                    ""
                } else {
                    application.getString(if (!(provision as ProvisionedResult).included) R.string.subscription_activation_ott_not_included else R.string.subscription_activation_ott_included, serviceName)
                }
            }
            else -> {
                listOf(
                    application.getString(R.string.subscription_activation_ott_qualification_error),
                    application.getString(R.string.error_code_message, "OTT-0001")
                ).joinToString("\n")
            }
        }
        val phoneNumber = product.getPhoneNumber()
        val alias = product.alias
        val aliasText = alias ?: ""
        val canActivate = source != null
        val productIdText = productId ?: ""
        // providerSubscriberId comes from the provisioning answer, not from the found
        // subscription. It is null whenever provision is not a ProvisionedResult.
        val provisioned = provision as? ProvisionedResult
        val providerSubscriberId = provisioned?.providerSubscriberId
        return ActivationSettings(
            phoneNumber, aliasText, message, canActivate, source, type, productIdText, doc.country,
            doc.type, doc.number, providerSubscriberId
        )
    }

    /**
     * SubscriptionActive always counts as success, whatever errorCode is. ORD-0001 is reported as
     * ORD-0002 for OrderFailed, or as ValidationError for ValidationErrorResult. Anything else
     * keeps errorCode, which may be null.
     */
    fun postFailure(result: OrderResult, data: OttActivationData, errorCode: String?) {
        val state: SubscriptionState = when {
            result is SubscriptionActive -> OttSuccess(
                data.name
            )
            errorCode == "ORD-0001" && result is OrderFailed -> ActivationError(data.name, "ORD-0002")
            errorCode == "ORD-0001" && result is ValidationErrorResult -> ActivationError(
                data.name, null,
                ValidationError
            )
            else -> ActivationError(data.name, errorCode)
        }
        _serviceState.value = state
    }

    /** Back to the service list after a failed activation, loaded again. */
    fun retryActivation(data: OttActivationData?) {
        _serviceState.value = OttIdle
        start(data)
    }

    /** Looks up the mobile line [phoneNumber] among the user's products and sends it an SMS code. */
    fun associateMobileService(phoneNumber: String) {
        viewModelScope.launch { ProviderLookupCoroutine(this@OttActivationViewModel, phoneNumber)() }
    }

    /** Confirms the SMS [code] sent to [phoneNumber]; the line is then activated. */
    fun confirmMobileAssociation(code: String, phoneNumber: String) {
        viewModelScope.launch { MobileActivationCoroutine(this@OttActivationViewModel, code, phoneNumber)() }
    }

    /** Adds an internet service from the data of the sheet's form. */
    fun associateInternetService(service: String, documentNumber: String, accountNumber: String, documentType: String, country: String) =
        ActivateServiceFunction(this)(service, documentNumber, accountNumber, documentType, country)

    /** Closes the add-service flow: nothing is in progress any more. */
    fun resetMobileAssociationState() {
        _ottState.value = ActivationEventIdle
    }

    /**
     * Compares the trimmed value, ignoring case, with each kept product's trimmed phone number. It
     * returns false while the list is empty, for example right after start.
     */
    fun hasSubscriptionNamed(value: String): Boolean {
        val trimmed = value.trim()
        return subscriptionsNamed(trimmed)
    }

    private fun subscriptionsNamed(trimmed: String): Boolean {
        for (subscription in ottSubscriptions) {
            val phoneNumber = subscription.getPhoneNumber().trim()
            if (phoneNumber.equals(trimmed, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Branches on a fixed literal, so the result never varies at runtime: "prodGms" starts
         * with "prod", and PROD is returned.
         */
        fun currentEnvironment(): Environment {
            return when {
                "prodGms".startsWith("prod") -> Environment.PROD
                "prodGms".startsWith("prepHgMock") -> Environment.MOCK
                else -> Environment.PREP
            }
        }
    }
}
