/*
 * Base activity that turns user actions on a content item into navigation, playback, purchase or
 * dialog steps, mostly by delegating to the subclass's ContentViewModel. handleAccessState and
 * handleResult are the two entry points: the first routes on a precomputed access state, the
 * second routes on a success or failure Result. Failures carrying a ContentError end in
 * resolveRestrictedContent, which builds the dialog text and provider from feature config.
 * buildBuyItemInfo stores the CdsListener in RadioContentCache, and isDeepLinkForThisApp later
 * reads that host. launcherHolder exists only once onCreate has run, and signInPrompted limits the
 * sign-in dialog from showSignInDialog to a single showing.
 */
package uy.com.tordevel.veratv.ui.base.activity

import uy.com.tordevel.cds.models.*
import app.cds.ProviderType
import app.cds.AppConfigRepository
import app.cds.CdsRepository
import app.cds.MonetizationSwitchMaps
import app.cds.favorites.RadioContentCache
import app.cds.viewmodel.AuthActivationError
import app.cds.viewmodel.AuthOrdError
import app.cds.viewmodel.AuthRestrictionError
import app.cds.viewmodel.ContentActionResultCallback
import app.cds.viewmodel.ContentDialogAction
import app.cds.viewmodel.ContentError
import app.cds.viewmodel.ContentPaymentPending
import app.cds.viewmodel.ContentSubscriptionRequired
import app.cds.viewmodel.ContentViewModel
import app.cds.viewmodel.ErrorDialogCoroutine
import app.cds.viewmodel.EventAccessStateCalculator
import viewmodel.LoginRequiredError
import app.cds.viewmodel.PurchaseFlowDialogData
import app.cds.viewmodel.PurchaseWebLauncher
import app.catalog.ContentAccessState
import app.catalog.UiUtils
import app.events.ContentRefreshEvent
import app.navigation.ContentActionHelper
import app.player.PlayerController
import app.tv.coroutines.CdsListener
import app.eventaccess.ui.EventAccessFlowDispatcher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.models.AccessType
import uy.com.tordevel.cds.models.BuyItemInfo
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.OttActivationData
import uy.com.tordevel.veratv.ui.main.coming_soon.details.ComingSoonEventDetailsActivity
import org.greenrobot.eventbus.EventBus

abstract class ContentActionActivity : BaseActivity(), ContentActionHelper {

    /**
     * Subclasses supply the view model; nearly every action below is forwarded to it.
     */
    abstract fun getViewModel(): ContentViewModel
    /**
     * Set by showSignInDialog and not reset anywhere in this class, so that dialog appears at most
     * once per activity instance.
     */
    private var signInPrompted = false
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var launcherHolder: EventAccessFlowDispatcher
    var preferences: PlayerController? = null

    fun buildBuyItemInfo(content: CdsContent, skus: List<String>, cdsClient: CdsListener): String {

        getViewModel()
        RadioContentCache.cdsListener = cdsClient

        return BuyItemInfo().apply {
            contentId = content.publicId.orEmpty()
            itemType = content.monetizationType.name
            name = content.fantasyName
            description = content.description.orEmpty()
            image = content.horizontalImage.orEmpty()
            referenceId = skus.toTypedArray()
            callbackUrl = TextUtils.concat("veratv://", cdsClient.host, "/content", "?type=%s&id=%s").toString().format(
                "content",
                content.publicId.orEmpty()
            )
            // paid is assigned only when billingId is non-null and non-empty; otherwise
            // BuyItemInfo keeps its own default.
            content.billingId?.takeIf { it.isNotEmpty() }?.let { paid = it }
        }.toString()
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val startLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ContentActionResultCallback(this, 0)
    )

    /**
     * Walks packageIds in order and stops querying once one returns non-null data, so only the
     * first match is used. An empty list, or no matches, yields null. It throws when the
     * repository instance is missing.
     */
    private suspend fun fetchActivationData(content: CdsContent): OttActivationData? {
        var activationData: OttActivationData? = null

        content.packageIds.forEach {
            if (activationData == null) {
                val source =
                    CdsRepository.instance
                        ?: throw Exception("CdsClient not initialized")
                activationData =
                    source.getOttActivationData(it.toInt().toString()) as OttActivationData?
            }
        }
        return activationData
    }

    /**
     * Maps an access state to a single UI action; any state not listed here is silently ignored.
     */
    fun handleAccessState(content: CdsContent, state: ContentAccessState) {
        val uiUtils = UiUtils
        when (state) {
            ContentAccessState.EVENT_FINISHED -> uiUtils.showDialog(
                this, null, getString(R.string.event_finished_msg)
            )

            ContentAccessState.GEO_RESTRICTED -> getViewModel().checkContentAccess(content)

            ContentAccessState.FREE -> uiUtils.showSignInDialog(
                this, R.string.login_required_default_msg,
                ContentDialogAction(this, 0)
            )

            // Content limited to registered users needs a session before the details screen opens;
            // otherwise a sign-in dialog with action code 1 appears instead.
            ContentAccessState.COMING_SOON -> if (content.accessType == AccessType.REGISTERED && !hasActiveSession()) uiUtils.showSignInDialog(
                this, R.string.login_required_default_msg,
                ContentDialogAction(this, 1)
            )
            else {
                val intent = Intent(this, ComingSoonEventDetailsActivity::class.java)
                intent.putExtra("content", content)
                startActivity(intent)
            }

            // Only the ALLOWED state goes straight to casting.
            ContentAccessState.ALLOWED -> getViewModel().castToDevice(
                content
            )
            else -> Unit
        }
    }

    /**
     * Runs in lifecycleScope, so the purchase web flow is cancelled when the activity is
     * destroyed. Null event name, package or redirect are passed as empty strings.
     */
    fun launchJsonTask(
        context: Context, jsonData: String, eventName: String?,
        packageId: String?, redirectUrl: String?
    ): Job = lifecycleScope.launch {
        PurchaseWebLauncher(
            context, jsonData, this@ContentActionActivity, eventName ?: "", packageId ?: "", redirectUrl ?: ""
        )()
    }

    /**
     * Returns false when the intent has no action. The host comparison is case-sensitive against
     * the listener host stored by buildBuyItemInfo, and an empty string is used if none was
     * stored. A null data host never equals that string, so it also gives false.
     */
    fun isDeepLinkForThisApp(intent: Intent): Boolean {
        if (intent.action.isNull()) return false
        val host = intent.data?.host
        getViewModel()
        return host.equals(RadioContentCache.cdsListener?.host ?: "", ignoreCase = false)
    }

    fun trackContentView(content: CdsContent) {
        val vm = getViewModel()
        // Runs the access-state calculation inside runAndHideLoading, passing the public id (empty
        // when null) and whether a session is active.
        vm.runAndHideLoading { EventAccessStateCalculator(vm, content.getPublicId().orEmpty(), hasActiveSession())() }
    }

    fun openContentDetail(content: CdsContent) {
        // Series are reloaded by id through the view model, while anything else goes straight to
        // playContent.
        if (content.isSerie) getViewModel().loadContentById(content.id.toString()) else playContent(content)
    }

    fun playContent(content: CdsContent) {
        // The refresh event is posted before branching, so subscribers hear it even when a series
        // has no episode id and the method returns early.
        EventBus.getDefault().post(ContentRefreshEvent())
        if (content.isSerie) {
            val episodeId = content.contentEpisodeId

            if (episodeId == null) {
                return
            }
            getViewModel().loadSectionContent(episodeId, isAdultContent = false)

        } else {
            getViewModel().castToDevice(content)
        }
    }

    /**
     * On success, onSuccess receives the result data. On failure, onBeforeFail always runs before
     * the error is routed to a dialog.
     */
    fun handleResult(
        result: Result<*>, content: CdsContent,
        onSuccess: (data: Any?) -> Unit,
        onBeforeFail: () -> Any?,
    ) {
        when (result) {
            is Result.Success<*> -> {

                onSuccess(result.data)
            }
            is Result.Fail<*> -> {
                onBeforeFail()
                // ContentError goes to the restricted-content flow and LoginRequiredError to the
                // one-time sign-in dialog. Anything else shows its own message, or the generic
                // message when that text is empty.
                when (result.error) {
                    is ContentError -> handleRestrictedError(content, result.error as ContentError)
                    is LoginRequiredError -> showSignInDialog()

                    else -> UiUtils.showDialog(
                        this,
                        message = result.error.message.takeIf {
                            it.isNotEmpty()
                        } ?: getString(R.string.generic_error_message)
                    )
                }
            }
        }
    }

    fun showErrorDialog(message: String) {
        UiUtils.showDialog(this, uy.com.tordevel.cds.R.string.app_name, message)
    }

    fun handleRestrictedError(
        content: CdsContent,
        errorType: ContentError,
    ) {
        // Runs the error dialog coroutine in lifecycleScope with this activity, the content and
        // the error.
        lifecycleScope.launch { ErrorDialogCoroutine(this@ContentActionActivity, content, errorType)() }
    }

    fun showSignInDialog() {
        // The message falls back to an empty string when the feature config or its registered text
        // is missing.
        val message = AppConfigRepository.featureConfig?.errorMessages?.registered ?: ""
        if (!signInPrompted) {
            signInPrompted = true
            UiUtils.showDialog(
                this, uy.com.tordevel.cds.R.string.app_name, message,
                getString(R.string.signin),
                positiveAction = ContentDialogAction(this, 2),
                dismissCallback = ContentDialogAction(this, 3)
            )
        }
    }

    companion object {

        /**
         * Builds the data for the restricted-content dialog: the message, a provider type, and
         * activation data (this last only for activation errors).
         */
        suspend fun resolveRestrictedContent(
            activity: ContentActionActivity,
            content: CdsContent,
            errorType: ContentError
        ): PurchaseFlowDialogData {
            val context: ContentActionActivity = activity
            val monetizationType = content.monetizationType
            var finalMessage = context.getString(R.string.restricted_content_default_message)
            // Indexed by the monetization type's ordinal; values 1 to 6 select the matching config
            // field, and any other value keeps the default message.
            val monetizationTypeMap =
                MonetizationSwitchMaps.`$SwitchMap$uy$com$tordevel$cds$enums$MonetizationType`
            // Configured text for the error type and monetization; unmatched cases keep the default message
            val adText = when (errorType) {
                is AuthRestrictionError ->
                    when (monetizationTypeMap[monetizationType.ordinal]) {
                        1 -> AppConfigRepository.featureConfig?.infoButton?.tvod
                        2 -> AppConfigRepository.featureConfig?.infoButton?.svod
                        3 -> AppConfigRepository.featureConfig?.infoButton?.fvod
                        4 -> AppConfigRepository.featureConfig?.infoButton?.tLive
                        5 -> AppConfigRepository.featureConfig?.infoButton?.sLive
                        6 -> AppConfigRepository.featureConfig?.infoButton?.fLive
                        else -> finalMessage
                    }
                is ContentSubscriptionRequired ->
                    when (monetizationTypeMap[monetizationType.ordinal]) {
                        1 -> AppConfigRepository.featureConfig?.errorAction?.tvod
                        2 -> AppConfigRepository.featureConfig?.errorAction?.svod
                        3 -> AppConfigRepository.featureConfig?.errorAction?.fvod
                        4 -> AppConfigRepository.featureConfig?.errorAction?.tLive
                        5 -> AppConfigRepository.featureConfig?.errorAction?.sLive
                        6 -> AppConfigRepository.featureConfig?.errorAction?.fLive
                        else -> finalMessage
                    }
                is AuthOrdError ->
                    when (monetizationTypeMap[monetizationType.ordinal]) {
                        1 -> AppConfigRepository.featureConfig?.errorButton?.tvod
                        2 -> AppConfigRepository.featureConfig?.errorButton?.svod
                        3 -> AppConfigRepository.featureConfig?.errorButton?.fvod
                        4 -> AppConfigRepository.featureConfig?.errorButton?.tLive
                        5 -> AppConfigRepository.featureConfig?.errorButton?.sLive
                        6 -> AppConfigRepository.featureConfig?.errorButton?.fLive
                        else -> finalMessage
                    }
                is ContentPaymentPending ->
                    when (monetizationTypeMap[monetizationType.ordinal]) {
                        1 -> AppConfigRepository.featureConfig?.extraButton?.tvod
                        2 -> AppConfigRepository.featureConfig?.extraButton?.svod
                        3 -> AppConfigRepository.featureConfig?.extraButton?.fvod
                        4 -> AppConfigRepository.featureConfig?.extraButton?.tLive
                        5 -> AppConfigRepository.featureConfig?.extraButton?.sLive
                        6 -> AppConfigRepository.featureConfig?.extraButton?.fLive
                        else -> finalMessage
                    }
                is AuthActivationError ->
                    when (monetizationTypeMap[monetizationType.ordinal]) {
                        1 -> AppConfigRepository.featureConfig?.errorTitle?.tvod
                        2 -> AppConfigRepository.featureConfig?.errorTitle?.svod
                        3 -> AppConfigRepository.featureConfig?.errorTitle?.fvod
                        4 -> AppConfigRepository.featureConfig?.errorTitle?.tLive
                        5 -> AppConfigRepository.featureConfig?.errorTitle?.sLive
                        6 -> AppConfigRepository.featureConfig?.errorTitle?.fLive
                        else -> finalMessage
                    }
                else -> finalMessage
            }
            // Configured text wins only when it is non-null and non-empty. A missing config field
            // falls to the error's own message, not the default resource: for example,
            // AuthOrdError with map value 2 and a null errorButton.svod shows errorType.message.
            finalMessage = adText?.takeIf { it.isNotEmpty() } ?: errorType.message

            // The action kind comes from the same config group that supplied the text for this
            // error type.
            val actionType = when (errorType) {
                is AuthRestrictionError -> AppConfigRepository.featureConfig?.infoButton?.buttonAction?.kind
                is ContentSubscriptionRequired -> AppConfigRepository.featureConfig?.errorAction?.buttonAction?.kind
                is AuthOrdError -> AppConfigRepository.featureConfig?.errorButton?.buttonAction?.kind
                is ContentPaymentPending -> AppConfigRepository.featureConfig?.extraButton?.buttonAction?.kind
                is AuthActivationError -> AppConfigRepository.featureConfig?.errorTitle?.buttonAction?.kind
                else -> null
            }

            // A missing action kind means no provider; otherwise the kind string is parsed by
            // AppConfigRepository.
            var providerType = if (actionType == null) ProviderType.NONE
            else AppConfigRepository.parseProviderType(actionType)

            // Only activation errors fetch activation data. The "@SUSCRIPCION" placeholder is
            // replaced with the plan name, and when no data is found the provider drops to NONE,
            // so the dialog offers no provider action.
            return if (errorType is AuthActivationError) {
                val activationData = activity.fetchActivationData(content)

                if (activationData != null) {
                    finalMessage =
                        finalMessage.replace("@SUSCRIPCION", activationData.name)
                } else {
                    providerType = ProviderType.NONE
                }

                PurchaseFlowDialogData(finalMessage, providerType, activationData)
            } else PurchaseFlowDialogData(finalMessage, providerType, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dispatcher's launcher is registered inside onCreate, still before STARTED, and only
        // then is the dispatcher published through launcherHolder.
        val flowHandler = EventAccessFlowDispatcher()
        flowHandler.flowResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ContentActionResultCallback(this, 1)
        )
        launcherHolder = flowHandler

    }
}
