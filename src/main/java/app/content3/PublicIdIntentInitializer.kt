package app.content3

import android.content.Intent
import uy.com.tordevel.cds.models.*

// Kind 0 is used for deep links, any other kind when opening the main screen.
class PublicIdIntentInitializer(
    val kind: Int,
    val content: CdsContent,
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        when (kind) {
            // Every kind stores the content's public id under "publicId".
            0 -> intent.putExtra("publicId", content.publicId)
            else -> intent.putExtra("publicId", content.publicId)
        }
    }
}
