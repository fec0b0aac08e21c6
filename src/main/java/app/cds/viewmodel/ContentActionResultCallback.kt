/*
 * Routes an activity result by the mode fixed at construction. Mode 0 extracts a CdsContent from
 * the result intent and passes it to the activity's playContent; any other mode shows a long toast
 * confirming service association. Both paths ignore any result code other than RESULT_OK.
 */
package app.cds.viewmodel

import android.app.Activity
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import extras.IntentExtras
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

/** Handles activity results. mode: 0 = returned content, otherwise service association result. */
internal class ContentActionResultCallback(
    private val activity: ContentActionActivity,
    private val mode: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                // Content returned in "extra_content"
                if (result.resultCode == Activity.RESULT_OK) {
                    val extras = result.data
                    // No data intent means null content, so nothing plays.
                    val content = if (extras != null)
                        // On Android 13 (TIRAMISU) and later IntentExtras.getContent reads the
                        // content; older versions read the serializable extra_content, and a value
                        // of the wrong type casts to null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            IntentExtras.getContent(extras)
                        else
                            extras.getSerializableExtra("extra_content") as? CdsContent
                    else
                        null
                    if (content != null) {
                        activity.playContent(content)
                    }
                }
            }
            else -> {
                // Service association result
                if (result.resultCode == Activity.RESULT_OK) {
                    val text = activity.getString(R.string.service_association_flow_result_ok_msg)
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
