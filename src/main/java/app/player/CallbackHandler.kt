/*
 * Adapts several unrelated UI callbacks to one Function1 object and picks the behavior from the
 * integer mode given at construction. Modes 0 and 1 open the category screen from an Activity or a
 * Fragment. Mode 3 records a playback start and logs a Firebase analytics event, mode 4 applies a
 * document-type choice to Compose state, and mode 5 launches the single player screen. Because
 * host, data and callback mean different things in each mode, callers must pair the mode with
 * matching arguments.
 */
package app.player

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import app.home.rows2.CategoryRow
import app.home.rows2.SectionIndex
import app.errors.NetworkType
import app.player2.PlayerViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.core.common.model.Country
import uy.com.tordevel.core.common.model.DocumentType
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity
import uy.com.tordevel.veratv.ui.categories.CategoryActivity
import uy.com.tordevel.veratv.ui.player.SinglePlayerActivity
import uy.com.tordevel.cds.models.contentType
import uy.com.tordevel.cds.models.name
import uy.com.tordevel.cds.models.publicId

// The mode selects which of the callbacks this instance performs
final class CallbackHandler(val host: Any?,
                            val mode: Int, val data: Any?, val callback: Any?) : Function1<Any?, Any?> {

    /**
     * Each mode casts host, data and callback to its own types, so a wrong combination throws
     * ClassCastException. Every mode returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        if (this.mode == 0) {
            // The category key is the section's numeric index as text, so index 7 becomes "7".
            val categoryId = (data as SectionIndex).index.toString()
            val categoryName = (callback as CategoryRow).name
            // Only Activity and Fragment hosts are handled; any other host launches nothing and
            // still returns Unit.
            when (host) {
                is Activity -> {
                    val intent = android.content.Intent(host, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", categoryName)
                        putExtra("catListType", 1)
                    }
                    host.startActivityForResult(intent, 20)
                }
                is Fragment -> {
                    // A Fragment builds the intent with its attached activity as context but
                    // starts it through the fragment itself, so the result for request code 20
                    // comes back to the fragment.
                    val intent = android.content.Intent(host.activity, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", categoryName)
                        putExtra("catListType", 1)
                    }
                    host.startActivityForResult(intent, 20)
                }
            }
            return Unit

        }
        if (this.mode == 1) {
            val categoryName = (callback as CategoryRow).name
            // Unlike mode 0, the key is taken from data as it is and may be null, and then catKey
            // is put as null.
            val categoryId = data as String?
            when (host) {
                is Activity -> {
                    val intent = android.content.Intent(host, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", categoryName)
                        putExtra("catListType", 1)
                    }
                    host.startActivityForResult(intent, 20)
                }
                is Fragment -> {
                    val intent = android.content.Intent(host.activity, CategoryActivity::class.java).apply {
                        putExtra("catKey", categoryId)
                        putExtra("catTitle", categoryName)
                        putExtra("catListType", 1)
                    }
                    host.startActivityForResult(intent, 20)
                }
            }
            return Unit

        }
        if (this.mode == 3) {
            val playbackStart = input as Long
            val contentViewModel = host as PlayerViewModel
            // The Long input is stored as the view model's last marker time before the event is
            // logged.
            contentViewModel.lastMarkerTime = playbackStart
            val content = data as CdsContent
            val publicId = content.publicId
            val name = content.name
            val contentType = content.contentType
            val connectionType = callback as NetworkType
            Firebase.analytics.logEvent("playing") {
                // A missing id, name or type is sent as an empty string, and the name is cut to
                // 100 characters, so a 150-character title is logged as its first 100.
                param("item_id", publicId ?: "")
                param("item_name", name?.take(100) ?: "")
                param("item_category", contentType ?: "")
                val connectionLabel = connectionType.label
                // The connection_type parameter is left out when the network type has no label.
                if (connectionLabel != null) {
                    param("connection_type", connectionLabel)
                }
            }
            return Unit
        }
        if (this.mode == 4) {
            val index = input as Int
            // The input indexes the host list: an index outside it throws
            // IndexOutOfBoundsException, and a null element clears the selection.
            val item = (host as List<*>)[index] as DocumentType?
            val stateHolder = data as MutableState<DocumentType?>
            stateHolder.value = item
            val documentType = stateHolder.value
            // The country is overwritten only when the chosen type has a default country;
            // otherwise the previous country stays.
            if (documentType != null) {
                val defaultCountry = documentType.defaultCountry()
                if (defaultCountry != null) {
                    (callback as MutableState<Country?>).value = defaultCountry
                }
            }
            return Unit

        } else if (this.mode == 5) {
            val contentSetup = input as ContentSetup
            // The SwitchLambda built with mode 8 from the setup and content is applied to the
            // player intent before the activity starts.
            val intent = SwitchLambda(8, contentSetup, callback as CdsContent)
            val activity = host as ContentActionActivity
            val playerIntent = android.content.Intent(activity, SinglePlayerActivity::class.java)
            intent.invoke(playerIntent)
            activity.startActivity(playerIntent)
            (data as Function0<*>).invoke()
            return Unit

        }
        return Unit
    }
}
