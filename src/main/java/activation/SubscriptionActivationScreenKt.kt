/*
 * Builds the Compose screen that lists the user's linked services, lets them add a service by
 * mobile SMS or by internet account data, and shows the result of the subscription activation.
 * SubscriptionActivationScreen collects three view-model flows. It passes them, with view-model
 * calls as callbacks, to SubscriptionActivationContent. That function picks a full-screen loading,
 * success or error view from the subscription state, and shows the service list while idle.
 * ServicesContent owns the add-service bottom sheet through a current-step and a pending-step
 * state, changed through openAddServiceStep, so one sheet closes before the next step opens.
 * Events coming back from the view model move the sheet forward, close it or raise an error
 * dialog.
 */
package activation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uy.com.adinet.adinettv.R
import uy.com.tordevel.core.common.model.Country
import uy.com.tordevel.core.common.model.DocumentType
import uy.com.tordevel.veratv.repository.models.OttActivationData
import app.ui.components.BottomSheetComponents
import app.ui.components.TordevelTVDropdownField
import app.ui.components.TordevelTVLabeledTextField
import app.ui.components.TordevelTVTopAppBar
import app.ui.components.filledButton
import app.ui.components.outlinedButton
import theme.AppDimens
import theme.AppShapes
import theme.AppTypography
import theme.ColorPalette
import theme.SpacingTokens
import theme.TextSizes

/**
 * Shared by the card, option-row, badge and service-box backgrounds and borders below, so their
 * corners match.
 */
val cardShape = RoundedCornerShape(AppShapes.cardCorner)

/**
 * Shows one step of the add-service flow inside a modal sheet; the step value alone picks the
 * content, and each callback is passed straight to the step content that uses it.
 */
@Composable
fun AddServiceBottomSheet(
    step: ActivationState,
    event: ActivationEvent,
    phoneNumber: String,
    onMobileSelected: () -> Unit,
    onInternetSelected: () -> Unit,
    onRequestCode: (String) -> Unit,
    onConfirm: (String, String) -> Unit,
    onAssociateInternet: (String, String, String, String, String) -> Unit,
    onDismiss: () -> Unit
) {
    // Only the internet step gets a full-height sheet with keyboard padding, since its form
    // scrolls inside the sheet and keeps its button pinned at the bottom; the other steps use a
    // bare Modifier.
    BottomSheetComponents.ModalBottomSheet(
        onDismiss,
        if (step == ActivationState.InternetVerification) Modifier.fillMaxHeight().imePadding() else Modifier
    ) {
        // The SMS-code step also gets onRequestCode, so the user can ask again for a code to the
        // number already used.
        when (step) {
            ActivationState.ServiceTypeSelector -> AddServiceTypeSelectorContent(onMobileSelected, onInternetSelected)
            ActivationState.MobileVerification -> MobileVerificationContent(event, onRequestCode)
            ActivationState.MobileSmsCode -> MobileSmsCodeContent(phoneNumber, event, onConfirm, onRequestCode)
            ActivationState.InternetVerification -> InternetVerificationContent(event, onAssociateInternet)
        }
    }
}

/**
 * Wraps the outlined button shown under the service list with the add-service label.
 */
@Composable
fun AddServiceButton(onClick: () -> Unit, modifier: Modifier) {
    outlinedButton(
        stringResource(R.string.subscription_activation_add_service),
        onClick,
        modifier,
        false
    )
}

/**
 * Full-width, fixed-height tappable row with a highlighted border, used for each service-type
 * choice; clickable comes before padding in the chain, so the padded edges also take the tap.
 */
@Composable
fun AddServiceTypeOption(text: String, onClick: () -> Unit, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(AppDimens.spacing7)
            .background(color = ColorPalette.background, shape = cardShape)
            .border(width = SpacingTokens.spacing1, color = ColorPalette.highlight, shape = cardShape)
            .clickable(onClick = onClick)
            .padding(horizontal = AppDimens.spacing4),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = text,
            color = ColorPalette.textPrimary,
            fontSize = TextSizes.titleSize,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.manropeFamily
        )
    }
}

/**
 * First sheet step: a title and two option rows; each choice calls back to ServicesContent, which
 * swaps the sheet to the matching verification step through openAddServiceStep.
 */
@Composable
fun AddServiceTypeSelectorContent(onMobileService: () -> Unit, onInternetService: () -> Unit) {
    Text(
        text = stringResource(R.string.subscription_activation_service_type_selector),
        modifier = Modifier.padding(top = AppDimens.spacing3),
        color = ColorPalette.textPrimary,
        fontSize = TextSizes.titleSize,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTypography.manropeFamily
    )
    AddServiceTypeOption(
        text = stringResource(R.string.subscription_activation_mobile_service),
        onClick = onMobileService,
        modifier = Modifier.padding(top = AppDimens.spacing5)
    )
    AddServiceTypeOption(
        text = stringResource(R.string.subscription_activation_internet_service),
        onClick = onInternetService,
        modifier = Modifier.padding(top = AppDimens.spacing5)
    )
}

/**
 * Centered failure message shown inside the services card when the list could not be loaded; the
 * code line formats a fixed string into error_code_message rather than a value taken from the
 * failure.
 */
@Composable
fun ErrorContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppDimens.spacing4),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.subscription_activation_error),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.textPrimary,
            fontSize = TextSizes.largeSize,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.manropeFamily,
            textAlign = TextAlign.Center,
            lineHeight = TextSizes.largeSize
        )
        Text(
            text = stringResource(R.string.error_code_message, "USR-0001"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.spacing2),
            color = ColorPalette.textPrimary,
            fontSize = TextSizes.bodySize,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.manropeFamily,
            textAlign = TextAlign.Center,
            lineHeight = TextSizes.largeSize
        )
    }
}

/**
 * Internet-service form; its field and selection values live in remembered state inside the sheet,
 * so they are lost whenever the sheet leaves composition, and the send button hands trimmed values
 * back through onSubmit.
 */
@Composable
fun InternetVerificationContent(
    event: ActivationEvent,
    onSubmit: (String, String, String, String, String) -> Unit
) {
    // remember keeps both lists from being rebuilt on every recomposition.
    val documentTypes = remember { DocumentType.all() }
    val countries = remember { Country.all() }
    var service by remember { mutableStateOf("") }
    var accountNumber by remember { mutableStateOf("") }
    var documentNumber by remember { mutableStateOf("") }
    // Starts on the first document type, or null for an empty list, which keeps the send button
    // disabled.
    var documentType by remember { mutableStateOf(documentTypes.firstOrNull()) }
    // The initial country is the document type's own default country when it has one, otherwise
    // the first country, or null when neither exists.
    var country by remember { mutableStateOf(documentType?.defaultCountry() ?: countries.firstOrNull()) }
    // Recomputed on each recomposition from the current document type; a non-null value disables
    // the country dropdown below.
    val defaultCountry = documentType?.defaultCountry()
    val trimmedService = service.trim()
    val trimmedAccountNumber = accountNumber.trim()
    val trimmedDocumentNumber = documentNumber.trim()
    // Loading is detected by equality with ActivationEventLoading; any other event, failures
    // included, leaves the form editable.
    val isLoading = event == ActivationEventLoading
    // Every text value must be non-empty after trimming and both dropdowns must hold a value, with
    // no request in flight; for example a service of "  " trims to empty and keeps the button
    // disabled.
    val canSubmit = trimmedService.isNotEmpty() && trimmedAccountNumber.isNotEmpty() &&
        trimmedDocumentNumber.isNotEmpty() && documentType != null && country != null && !isLoading

    // The outer column splits the height: the inner form column takes the weighted rest and
    // scrolls, so the send button stays at the bottom of the full-height sheet.
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.subscription_activation_enter_service_data_title),
                modifier = Modifier.padding(top = AppDimens.spacing3),
                color = ColorPalette.textPrimary,
                fontSize = TextSizes.titleSize,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.manropeFamily
            )
            Text(
                text = stringResource(R.string.subscription_activation_internet_verification_message),
                modifier = Modifier.padding(top = AppDimens.spacing5),
                color = ColorPalette.textPrimary,
                fontSize = TextSizes.smallSize,
                fontFamily = AppTypography.manropeFamily,
                lineHeight = TextSizes.largeSize
            )
            TordevelTVLabeledTextField(
                stringResource(R.string.subscription_activation_service_label),
                service,
                { service = it },
                Modifier.padding(top = AppDimens.spacing5)
            )
            TordevelTVLabeledTextField(
                stringResource(R.string.subscription_activation_account_number_label),
                accountNumber,
                { accountNumber = it },
                Modifier.padding(top = AppDimens.spacing4),
                keyboardType = KeyboardType.Number
            )
            // This dropdown works on labels only: it shows the current type's label and offers the
            // labels of documentTypes as options.
            TordevelTVDropdownField(
                stringResource(R.string.subscription_activation_document_type_label),
                documentType?.label ?: "",
                ArrayList(documentTypes.map { it.label }),
                { label: String ->
                    val selected = documentTypes.first { it.label == label }
                    // The chosen label is mapped back with first, so when labels repeat the
                    // earliest matching type wins.
                    documentType = selected
                    // Only a type with its own default country overwrites country; picking a type
                    // without one keeps the country chosen before, whether it was picked by hand
                    // or set by the previous type.
                    selected.defaultCountry()?.let { country = it }
                },
                modifier = Modifier.padding(top = AppDimens.spacing4)
            )
            // The country is mapped back from its label the same way as the document type.
            TordevelTVDropdownField(
                stringResource(R.string.subscription_activation_country_label),
                country?.label ?: "",
                ArrayList(countries.map { it.label }),
                { label: String -> country = countries.first { it.label == label } },
                // A document type with its own country fixes the selection
                enabled = defaultCountry == null,
                modifier = Modifier.padding(top = AppDimens.spacing4)
            )
            TordevelTVLabeledTextField(
                stringResource(R.string.subscription_activation_document_number_label),
                documentNumber,
                { documentNumber = it },
                Modifier.padding(top = AppDimens.spacing4, bottom = AppDimens.spacing5),
                keyboardType = KeyboardType.Number
            )
        }
        // The button sits outside the scrolling column so it stays visible while the form scrolls.
        filledButton(
            stringResource(R.string.subscription_activation_send),
            {
                // The order is service, document number, account number, document type label,
                // country label, which differs from the on-screen order; the onAssociateInternet
                // receiver must read them in this order. The empty-string fallbacks apply only to
                // null selections, which canSubmit already excludes.
                onSubmit(
                    trimmedService,
                    trimmedDocumentNumber,
                    trimmedAccountNumber,
                    documentType?.label.orEmpty(),
                    country?.label.orEmpty()
                )
            },
            enabled = canSubmit,
            loading = isLoading
        )
    }
}

/**
 * Centered spinner with a caption, shown inside the services card while the list loads.
 */
@Composable
fun LoadingContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(AppDimens.spacing7),
            color = ColorPalette.accent,
            strokeWidth = AppDimens.spacing1
        )
        Text(
            text = stringResource(R.string.subscription_activation_loading),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = AppDimens.spacing7, top = AppDimens.spacing7, end = AppDimens.spacing7),
            color = ColorPalette.accent,
            fontSize = TextSizes.mediumSize,
            fontFamily = AppTypography.manropeFamily,
            textAlign = TextAlign.Center,
            lineHeight = TextSizes.largeSize
        )
    }
}

/**
 * SMS-code step shown after a code was sent to phoneNumber; confirm and resend both go back out
 * with that number.
 */
@Composable
fun MobileSmsCodeContent(
    phoneNumber: String,
    event: ActivationEvent,
    onConfirm: (String, String) -> Unit,
    onRequestCode: (String) -> Unit
) {
    // The code is remembered per phoneNumber, so a different number starts from an empty field.
    var code by remember(phoneNumber) { mutableStateOf("") }
    val trimmedCode = code.trim()
    val isLoading = event == ActivationEventLoading
    // Resending needs a non-blank number and no request in flight.
    val canRequestCode = !phoneNumber.isBlank() && !isLoading

    Text(
        text = stringResource(R.string.subscription_activation_verify_service_title),
        modifier = Modifier.padding(top = AppDimens.spacing3),
        color = ColorPalette.textPrimary,
        fontSize = TextSizes.titleSize,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTypography.manropeFamily
    )
    TordevelTVLabeledTextField(
        stringResource(R.string.sms_code_hint),
        code,
        { code = it },
        Modifier.padding(top = AppDimens.spacing5),
        keyboardType = KeyboardType.Number
    )
    // clickable(enabled = ...) ignores taps while resending is not allowed, and the text is drawn
    // at alpha 0.45 to show that state.
    Text(
        text = stringResource(R.string.request_code_lbl),
        modifier = Modifier
            .padding(top = AppDimens.spacing5)
            .clickable(enabled = canRequestCode) { onRequestCode(phoneNumber) },
        color = if (canRequestCode) ColorPalette.accent else ColorPalette.accent.copy(alpha = 0.45f),
        fontSize = TextSizes.smallSize,
        fontFamily = AppTypography.manropeFamily
    )
    // Sends the trimmed code together with the phone number stored from the code-sent event,
    // unchanged.
    filledButton(
        stringResource(R.string.subscription_activation_send),
        { onConfirm(trimmedCode, phoneNumber) },
        Modifier.padding(top = AppDimens.spacing5),
        enabled = trimmedCode.isNotEmpty() && !isLoading,
        loading = isLoading
    )
}

/**
 * Phone-number step: Continue hands the trimmed number to onRequestCode through the sheet, and a
 * MobileCodeSent event handled in ServicesContent then moves the flow to the SMS-code step.
 */
@Composable
fun MobileVerificationContent(event: ActivationEvent, onContinue: (String) -> Unit) {
    // Not keyed, so the typed number survives recomposition but is lost when the sheet leaves
    // composition.
    var phone by remember { mutableStateOf("") }
    val trimmedPhone = phone.trim()
    val isLoading = event == ActivationEventLoading

    Text(
        text = stringResource(R.string.subscription_activation_enter_service_data_title),
        modifier = Modifier.padding(top = AppDimens.spacing3),
        color = ColorPalette.textPrimary,
        fontSize = TextSizes.titleSize,
        fontWeight = FontWeight.Bold,
        fontFamily = AppTypography.manropeFamily
    )
    TordevelTVLabeledTextField(
        stringResource(R.string.subscription_activation_phone_number_label),
        phone,
        { phone = it },
        Modifier.padding(top = AppDimens.spacing6),
        keyboardType = KeyboardType.Phone
    )
    Text(
        text = stringResource(R.string.subscription_activation_sms_code_message),
        modifier = Modifier.padding(top = AppDimens.spacing6),
        color = ColorPalette.textPrimary,
        fontSize = TextSizes.smallSize,
        fontFamily = AppTypography.manropeFamily
    )
    filledButton(
        stringResource(R.string.continue_lbl),
        { onContinue(trimmedPhone) },
        Modifier.padding(top = AppDimens.spacing6),
        enabled = trimmedPhone.isNotEmpty() && !isLoading,
        loading = isLoading
    )
}

/**
 * Error screen for a failed activation: errorCode, when present, adds a code line, and reason adds
 * an explanation and also decides what the primary button says and does.
 */
@Composable
fun OttActivationErrorContent(
    serviceName: String,
    errorCode: String?,
    reason: ActivationErrorReason?,
    onRetry: () -> Unit,
    onOpenPortal: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
            .statusBarsPadding()
            .padding(
                start = AppDimens.spacing3,
                top = AppDimens.spacing3,
                end = AppDimens.spacing3,
                bottom = AppDimens.spacing7
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(color = ColorPalette.surface, shape = cardShape)
                .padding(AppDimens.spacing6),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.subscription_activation_failure_message, serviceName),
                    color = ColorPalette.textPrimary,
                    fontSize = TextSizes.titleSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.manropeFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = TextSizes.largeSize
                )
                if (errorCode != null) {
                    Text(
                        text = stringResource(R.string.error_code_message, errorCode),
                        modifier = Modifier.padding(top = AppDimens.spacing3),
                        color = ColorPalette.textPrimary,
                        fontSize = TextSizes.bodySize,
                        fontFamily = AppTypography.manropeFamily,
                        textAlign = TextAlign.Center
                    )
                }
                // Each known reason adds its own message; AlreadyActive also shows the provider
                // subscriber ID it carries, in bold beneath, and a null reason adds nothing.
                when (reason) {
                    ServiceNotEligible -> Text(
                        text = stringResource(R.string.subscription_activation_service_not_eligible),
                        modifier = Modifier.padding(top = AppDimens.spacing3),
                        color = ColorPalette.textPrimary,
                        fontSize = TextSizes.bodySize,
                        fontFamily = AppTypography.manropeFamily,
                        textAlign = TextAlign.Center
                    )
                    is AlreadyActive -> {
                        Text(
                            text = stringResource(R.string.subscription_activation_benefit_already_active),
                            modifier = Modifier.padding(top = AppDimens.spacing3),
                            color = ColorPalette.textPrimary,
                            fontSize = TextSizes.bodySize,
                            fontFamily = AppTypography.manropeFamily,
                            textAlign = TextAlign.Center
                        )
                        Text(
                            text = reason.providerSubscriberId,
                            modifier = Modifier.padding(top = AppDimens.spacing1),
                            color = ColorPalette.textPrimary,
                            fontSize = TextSizes.bodySize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.manropeFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                    ValidationError -> Text(
                        text = stringResource(R.string.subscription_activation_validation_error),
                        modifier = Modifier.padding(top = AppDimens.spacing3),
                        color = ColorPalette.textPrimary,
                        fontSize = TextSizes.bodySize,
                        fontFamily = AppTypography.manropeFamily,
                        textAlign = TextAlign.Center
                    )
                    null -> {}
                }
            }
        }
        // Label and action are chosen separately: a null reason gives the retry label with
        // onRetry, ValidationError gives the portal label with onOpenPortal, and any other reason,
        // such as ServiceNotEligible, shows the add-service label but still calls onRetry.
        filledButton(
            stringResource(
                when {
                    reason == null -> R.string.retry
                    reason == ValidationError -> R.string.subscription_activation_complete_in_miantel
                    else -> R.string.subscription_activation_add_service
                }
            ),
            if (reason == ValidationError) onOpenPortal else onRetry,
            Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.spacing4)
        )
        // Cancel is shown for every reason and calls onCancel, which SubscriptionActivationContent
        // maps to onBack.
        outlinedButton(
            stringResource(R.string.cancel),
            onCancel,
            Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.spacing3),
            false
        )
    }
}

/**
 * Full-screen spinner with an activating caption, used while the subscription state is loading.
 */
@Composable
fun OttActivationLoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(AppDimens.spacing7),
            color = ColorPalette.accent,
            strokeWidth = AppDimens.spacing1
        )
        Text(
            text = stringResource(R.string.subscription_activation_activating),
            modifier = Modifier.padding(top = AppDimens.spacing6),
            color = ColorPalette.accent,
            fontSize = TextSizes.bodySize,
            fontFamily = AppTypography.manropeFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Success screen: a weighted card holding a check icon in a 104 dp ringed circle and a message
 * naming serviceName, with the continue button pinned beneath it.
 */
@Composable
fun OttActivationSuccessContent(serviceName: String, onContinue: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
            .statusBarsPadding()
            .padding(
                start = AppDimens.spacing3,
                top = AppDimens.spacing3,
                end = AppDimens.spacing3,
                bottom = AppDimens.spacing7
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(color = ColorPalette.surface, shape = cardShape)
                .padding(AppDimens.spacing5),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.subscription_activation_success_title),
                color = ColorPalette.textPrimary,
                fontSize = TextSizes.largeSize,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.manropeFamily,
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .padding(top = AppDimens.spacing5)
                    .size(104.dp)
                    .border(width = SpacingTokens.spacing1, color = ColorPalette.accent, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_simple_check),
                    contentDescription = null,
                    modifier = Modifier.size(AppDimens.spacing5),
                    tint = ColorPalette.accent
                )
            }
            Text(
                text = stringResource(R.string.subscription_activation_success_message, serviceName),
                modifier = Modifier.padding(top = AppDimens.spacing5),
                color = ColorPalette.textPrimary,
                fontSize = TextSizes.bodySize,
                fontFamily = AppTypography.manropeFamily,
                textAlign = TextAlign.Center,
                lineHeight = TextSizes.titleSize
            )
        }
        filledButton(
            stringResource(R.string.subscription_activation_continue),
            onContinue,
            Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.spacing4)
        )
    }
}

/**
 * Outlined retry button shown under the services card when the list failed to load.
 */
@Composable
fun RetryButton(onClick: () -> Unit, modifier: Modifier) {
    outlinedButton(
        stringResource(R.string.retry),
        onClick,
        modifier,
        false
    )
}

/**
 * Card for one service; the selected flag drives the border colour, the badge colours and whether
 * the card reacts at all, since only a selected card forwards taps to onClick.
 */
@Composable
fun ServiceCard(
    settings: ActivationSettings,
    onClick: () -> Unit
) {
    // Selected cards get the highlight border, others the plain outline.
    val borderColor = if (settings.selected) ColorPalette.highlight else ColorPalette.outline
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = ColorPalette.background, shape = cardShape)
            .border(width = SpacingTokens.spacing1, color = borderColor, shape = cardShape)
            .then(if (settings.selected) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = AppDimens.spacing4, vertical = AppDimens.spacing3)
    ) {
        // The title is cut to one line and the subtitle to two with an ellipsis, so long text does
        // not stretch the card.
        Text(
            text = settings.title,
            color = ColorPalette.textPrimary,
            fontSize = TextSizes.largeSize,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.manropeFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = settings.subtitle,
            modifier = Modifier.padding(top = AppDimens.spacing2),
            color = ColorPalette.textSecondary,
            fontSize = TextSizes.smallSize,
            fontFamily = AppTypography.manropeFamily,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The badge appears only when it has non-whitespace text; the padding before the
        // background spaces it from the subtitle, and the padding after it sits inside the
        // coloured pill.
        if (!settings.badge.isBlank()) {
            Text(
                text = settings.badge,
                modifier = Modifier
                    .padding(top = AppDimens.spacing4)
                    .background(
                        color = if (settings.selected) ColorPalette.accent else ColorPalette.outline,
                        shape = cardShape
                    )
                    .padding(horizontal = AppDimens.spacing2, vertical = AppDimens.spacing1),
                color = if (settings.selected) ColorPalette.background else ColorPalette.textSecondary,
                fontSize = TextSizes.bodySize,
                fontFamily = AppTypography.manropeFamily,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Shows the service list with an add-service button and drives the add-service sheet; currentStep
 * is the step on screen and pendingStep the one waiting for the current sheet to leave.
 */
@Composable
fun ServicesContent(
    services: List<ActivationSettings>,
    event: ActivationEvent,
    onRequestCode: (String) -> Unit,
    onConfirm: (String, String) -> Unit,
    onAssociateInternet: (String, String, String, String, String) -> Unit,
    onResetMobile: () -> Unit,
    onServiceClick: (ActivationSettings) -> Unit,
    modifier: Modifier
) {
    val currentStep = remember { mutableStateOf<ActivationState?>(null) }
    val pendingStep = remember { mutableStateOf<ActivationState?>(null) }
    // Set from the code-sent event and handed to the SMS-code step.
    var phoneNumber by remember { mutableStateOf("") }
    var showErrorDialog by remember { mutableStateOf(false) }
    // Resource id for the dialog text; starts at the generic message and is replaced by each
    // failure's messageRes.
    var errorMessage by remember { mutableStateOf(R.string.generic_error_message) }

    // Keyed on Unit, so this runs once when the content enters composition: an empty list at that
    // moment opens the selector straight away, while a list that becomes empty later does not
    // reopen it.
    LaunchedEffect(Unit) {
        if (services.isEmpty()) {
            openAddServiceStep(currentStep, pendingStep, ActivationState.ServiceTypeSelector)
        }
    }

    // Shows the pending step once the previous sheet has been closed
    LaunchedEffect(currentStep.value, pendingStep.value) {
        // For example, moving from MobileVerification to MobileSmsCode first sets current to null
        // and pending to MobileSmsCode; the sheet leaves composition, this effect restarts on the
        // changed keys, makes MobileSmsCode current and clears pending.
        val next = pendingStep.value
        if (currentStep.value == null && next != null) {
            currentStep.value = next
            pendingStep.value = null
        }
    }

    // Restarts only when the event value changes, so an event equal to the previous one is not
    // handled again.
    LaunchedEffect(event) {
        when (event) {
            is MobileCodeSent -> {
                // The number is stored before the step opens so the SMS-code step reads it on its
                // first composition.
                phoneNumber = event.phoneNumber
                // The phone step's sheet is open here, so openAddServiceStep closes it and queues
                // the SMS-code step.
                openAddServiceStep(currentStep, pendingStep, ActivationState.MobileSmsCode)
            }
            is MobileServiceAssociated -> {
                // Clearing pending first keeps the promotion effect from reopening a queued step
                // after the sheet closes.
                pendingStep.value = null
                currentStep.value = null
                onResetMobile()
            }
            is ActivationEventFailure -> {
                // A failure leaves the sheet as it is, shows the dialog with the failure's message
                // and resets the mobile association state.
                errorMessage = event.messageRes
                showErrorDialog = true
                onResetMobile()
            }
            else -> {}
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = AppDimens.spacing5, bottom = AppDimens.spacing7)
    ) {
        // The list box takes the weighted height so the add-service button stays at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(color = ColorPalette.surface, shape = cardShape)
                .border(width = SpacingTokens.spacing1, color = ColorPalette.outline, shape = cardShape)
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = AppDimens.spacing3),
                contentPadding = PaddingValues(vertical = AppDimens.spacing3),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacing3)
            ) {
                // Each card's tap hands that card's own settings to onServiceClick.
                items(services) { service ->
                    ServiceCard(settings = service, onClick = { onServiceClick(service) })
                }
            }
        }
        // Same entry as the empty-list effect; if a sheet is already open, it is closed and the
        // selector is queued.
        AddServiceButton(
            onClick = { openAddServiceStep(currentStep, pendingStep, ActivationState.ServiceTypeSelector) },
            modifier = Modifier.padding(top = AppDimens.spacing4)
        )
    }

    // Read into a local so the smart cast to non-null holds for the call below.
    val step = currentStep.value
    if (step != null) {
        // Dismissing resets the mobile association state and clears both steps, so a queued step
        // is dropped instead of shown.
        AddServiceBottomSheet(
            step = step,
            event = event,
            phoneNumber = phoneNumber,
            onMobileSelected = {
                openAddServiceStep(currentStep, pendingStep, ActivationState.MobileVerification)
            },
            onInternetSelected = {
                openAddServiceStep(currentStep, pendingStep, ActivationState.InternetVerification)
            },
            onRequestCode = onRequestCode,
            onConfirm = onConfirm,
            onAssociateInternet = onAssociateInternet,
            onDismiss = {
                onResetMobile()
                currentStep.value = null
                pendingStep.value = null
            }
        )
    }

    // The dialog stays until OK or an outside dismissal clears the flag; its text is the last
    // stored errorMessage.
    if (showErrorDialog) {
        AlertDialog(
            onDismissRequest = { showErrorDialog = false },
            confirmButton = {
                TextButton(onClick = { showErrorDialog = false }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            text = { Text(text = stringResource(errorMessage)) }
        )
    }
}

/**
 * Opens [step] right away when no sheet is shown; otherwise closes the current
 * sheet and keeps [step] pending until it is gone.
 */
fun openAddServiceStep(
    currentStep: MutableState<ActivationState?>,
    pendingStep: MutableState<ActivationState?>,
    step: ActivationState
) {
    if (currentStep.value == null) {
        currentStep.value = step
    } else {
        // Pending is written before current is cleared, so when the promotion effect sees the null
        // it also finds the queued step; clearing current removes the old sheet and its remembered
        // fields before the next step is composed.
        pendingStep.value = step
        currentStep.value = null
    }
}

/**
 * Stateless screen body: subscriptionState picks loading, success, error or the idle layout, and
 * in the idle layout servicesState picks the service list or a placeholder card; every action
 * leaves through the callbacks.
 */
@Composable
fun SubscriptionActivationContent(
    servicesState: ServicesState,
    serviceName: String,
    subscriptionState: SubscriptionState,
    event: ActivationEvent,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    onRetryActivation: () -> Unit,
    onOpenPortal: () -> Unit,
    onServiceClick: (ActivationSettings) -> Unit,
    onRetryServices: () -> Unit,
    onRequestCode: (String) -> Unit,
    onConfirm: (String, String) -> Unit,
    onAssociateInternet: (String, String, String, String, String) -> Unit,
    onResetMobile: () -> Unit
) {
    when (subscriptionState) {
        OttLoading -> OttActivationLoadingContent()
        is OttSuccess -> OttActivationSuccessContent(subscriptionState.serviceName, onContinue)
        is ActivationError -> OttActivationErrorContent(
            serviceName = subscriptionState.serviceName,
            errorCode = subscriptionState.errorCode,
            reason = subscriptionState.reason,
            onRetry = onRetryActivation,
            onOpenPortal = onOpenPortal,
            onCancel = onBack
        )
        // Idle layout: top bar, a message naming serviceName, then the weighted services area.
        OttIdle -> Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.background)
                .padding(horizontal = AppDimens.spacing3)
        ) {
            TordevelTVTopAppBar(stringResource(R.string.subscription_activation_title), onBack)
            Text(
                text = stringResource(R.string.subscription_activation_required_message, serviceName),
                modifier = Modifier.padding(top = AppDimens.spacing3),
                color = ColorPalette.textPrimary,
                fontSize = TextSizes.bodySize,
                fontFamily = AppTypography.manropeFamily,
                lineHeight = TextSizes.largeSize
            )
            // Only the data state composes ServicesContent; in the other states it leaves
            // composition, so its sheet steps, phone number and dialog flag start fresh when data
            // returns.
            if (servicesState is ServicesData) {
                ServicesContent(
                    services = servicesState.services,
                    event = event,
                    onRequestCode = onRequestCode,
                    onConfirm = onConfirm,
                    onAssociateInternet = onAssociateInternet,
                    onResetMobile = onResetMobile,
                    onServiceClick = onServiceClick,
                    modifier = Modifier.weight(1f)
                )
            } else {
                // The placeholder keeps the list's frame: a weighted bordered card with a row
                // beneath it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(top = AppDimens.spacing5, bottom = AppDimens.spacing7)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(color = ColorPalette.surface, shape = cardShape)
                            .border(width = SpacingTokens.spacing1, color = ColorPalette.outline, shape = cardShape)
                    ) {
                        // The ServicesData branch does nothing because the if above already
                        // handles that state.
                        when (servicesState) {
                            ServicesLoading -> LoadingContent()
                            ServicesError -> ErrorContent()
                            is ServicesData -> {}
                        }
                    }
                    // On error the row holds the retry button calling onRetryServices; while
                    // loading, a spacer with the same top padding fills the row instead.
                    if (servicesState == ServicesError) {
                        RetryButton(
                            onClick = onRetryServices,
                            modifier = Modifier.padding(top = AppDimens.spacing4)
                        )
                    } else {
                        Spacer(
                            modifier = Modifier
                                .padding(top = AppDimens.spacing4)
                                .fillMaxWidth()
                                .height(AppDimens.spacing7)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Screen entry point: collects three view-model flows and wires view-model calls into the content
 * callbacks. The local names differ from the flow names: servicesState comes from activationState,
 * activationEvent from ottState and subscriptionState from serviceState.
 */
@Composable
fun SubscriptionActivationScreen(
    viewModel: OttActivationViewModel,
    data: OttActivationData?,
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    val servicesState by viewModel.activationState.collectAsState()
    val activationEvent by viewModel.ottState.collectAsState()
    val subscriptionState by viewModel.serviceState.collectAsState()
    // Read during composition so the portal callback can open the URI later.
    val uriHandler = LocalUriHandler.current

    // start runs on first composition and again whenever data changes; retrying the service list
    // calls start again with the same data.
    LaunchedEffect(data) {
        viewModel.start(data)
    }

    // serviceName falls back to an empty string when data is null; service clicks are then
    // ignored, while retryActivation and start still receive the null.
    SubscriptionActivationContent(
        servicesState = servicesState,
        serviceName = data?.name ?: "",
        subscriptionState = subscriptionState,
        event = activationEvent,
        onBack = onBack,
        onContinue = onContinue,
        onRetryActivation = { viewModel.retryActivation(data) },
        onOpenPortal = { uriHandler.openUri("https://portal.example") },
        onServiceClick = { service -> if (data != null) viewModel.activateService(service, data) },
        onRetryServices = { viewModel.start(data) },
        onRequestCode = viewModel::associateMobileService,
        onConfirm = viewModel::confirmMobileAssociation,
        onAssociateInternet = viewModel::associateInternetService,
        onResetMobile = viewModel::resetMobileAssociationState
    )
}
