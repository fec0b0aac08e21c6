package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Alert dialogs with a title resource, a message and one OK button. */
object DialogHelper {
    /**
     * Shows [message] under the title [titleRes]. [onPositive] runs when OK is pressed; with
     * [cancelable] false the dialog can only be closed with that button.
     */
    fun showDialog(
        context: Context,
        titleRes: Int,
        message: String,
        cancelable: Boolean = true,
        onPositive: (() -> Unit)? = null,
    ) {
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onPositive?.invoke()
            }
            .show()
    }
}
