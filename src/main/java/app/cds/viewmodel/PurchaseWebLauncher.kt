/*
 * Opens the store's purchase page for an item in a Custom Tab, authenticated with the user's id
 * token. The item's JSON is Base64-encoded into the query string next to the token, the tab is
 * started for a result, and then an analytics event and a sticky PurchaseWebEvent are posted, so
 * subscribers registering later still receive it.
 */
package app.cds.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.browser.customtabs.CustomTabsIntent
import app.compat.ServiceLocator
import app.errors.Analytics
import app.events.PurchaseWebEvent
import java.util.Arrays
import org.greenrobot.eventbus.EventBus
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

/** Obtains an id token and opens the purchase page in a Custom Tab. */
internal class PurchaseWebLauncher(
    private val context: Context,
    private val json: String,
    private val activity: ContentActionActivity,
    private val contentId: String,
    private val section: String,
    private val origin: String,
) {
    suspend operator fun invoke() {
        val apiCall = ServiceLocator.getApiCall(context)
        val sessionManager = apiCall.authSessionManager
        val idToken = sessionManager.getValidIdToken()
        // With an empty token nothing is opened, logged or posted.
        if (idToken.length > 0) {
            val intent = CustomTabsIntent.Builder().setShowTitle(false).build()
            val uri = String.format(
                "https://store.example/detalleItem?json=%s&jwt=%s",
                *Arrays.copyOf(arrayOf(Base64.encodeToString(json.toByteArray(Charsets.UTF_8), 0), idToken), 2),
            )
            intent.intent.setData(Uri.parse(uri))
            val node = intent.intent
            // Started for a result with request code 14, so the outcome comes back to the
            // activity's onActivityResult.
            activity.startActivityForResult(node, 14)
            Analytics.logEvent("goto_purchase_web", contentId, section, origin, null)
            EventBus.getDefault().postSticky(PurchaseWebEvent())
        }
    }
}
