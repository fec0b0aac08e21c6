package uy.com.tordevel.veratv.ui.main.explore

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uy.com.adinet.adinettv.R

/** Tells the user that this device cannot play the protected format of the section's contents. */
class NagraDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.nagra_format_unsupported_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        const val TAG = "NagraDialog"
    }
}
