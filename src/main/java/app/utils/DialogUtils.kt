package app.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** An alert dialog with an optional title, a message and one OK button. */
object DialogUtils {
    fun showDialog(context: Context, title: String?, message: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
