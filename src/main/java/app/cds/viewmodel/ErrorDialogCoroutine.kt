/*
 * Shows the dialog for content blocked by a restriction. It resolves dialog data for the content
 * and error through ContentActionActivity, picks a positive-button label from the remote feature
 * config according to the error's type, and shows an untitled dialog whose positive button runs
 * ActivationDialogAction. Every branch falls back to the dialog_ok string when the config or its
 * matching entry is absent.
 */
package app.cds.viewmodel

import activation.ActivationDialogAction
import app.catalog.UiUtils
import app.cds.AppConfigRepository
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

/**
 * Resolves restricted content and shows an error dialog with an appropriate button label.
 */
internal class ErrorDialogCoroutine(
    private val activity: ContentActionActivity,
    private val content: CdsContent,
    private val errorType: ContentError,
) {
    suspend operator fun invoke() {
        // Resolved before the label is chosen; its message becomes the dialog body.
        val dialogData = ContentActionActivity.resolveRestrictedContent(activity, content, errorType)
        val buttonText: String
      // Each error type reads a different featureConfig entry: AuthRestrictionError uses
      // infoButton, ContentSubscriptionRequired errorAction, ContentPaymentPending extraButton,
      // AuthOrdError errorButton and AuthActivationError errorTitle; other errors go straight to
      // dialog_ok.
      when (errorType) {
        is AuthRestrictionError -> { val fc = AppConfigRepository.featureConfig; val action = fc?.infoButton; val txt = action?.buttonText;
        buttonText = txt ?: activity.getString(uy.com.adinet.adinettv.R.string.dialog_ok) }
        is ContentSubscriptionRequired -> { val fc = AppConfigRepository.featureConfig; val errAction = fc?.errorAction; val txt = errAction?.buttonText;
        buttonText = txt ?: activity.getString(uy.com.adinet.adinettv.R.string.dialog_ok) }
        is ContentPaymentPending -> { val fc = AppConfigRepository.featureConfig; val action = fc?.extraButton; val txt = action?.buttonText;
        buttonText = txt ?: activity.getString(uy.com.adinet.adinettv.R.string.dialog_ok) }
        is AuthOrdError -> { val fc = AppConfigRepository.featureConfig; val act = fc?.errorButton; val txt = act?.buttonText;
        buttonText = txt ?: activity.getString(uy.com.adinet.adinettv.R.string.dialog_ok) }
        is AuthActivationError -> { val fc = AppConfigRepository.featureConfig; val title = fc?.errorTitle; val txt = title?.buttonText;
        buttonText = txt ?: activity.getString(uy.com.adinet.adinettv.R.string.dialog_ok) }
        else -> buttonText = activity.getString(uy.com.adinet.adinettv.R.string.dialog_ok)
      }
        val message = dialogData.message
        // The dialog has no title; the positive button runs ActivationDialogAction with
        // dialogData, the activity and the content.
        UiUtils.showDialog(
            context = activity,
            title = null,
            message = message,
            positiveText = buttonText,
            positiveAction = ActivationDialogAction(dialogData, activity, content),
        )
    }
}
