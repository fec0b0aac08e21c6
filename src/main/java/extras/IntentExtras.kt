package extras

import android.content.Intent
import androidx.core.content.IntentCompat
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.OttActivationData

/** Typed reads of the serializable extras the content screens pass to each other. */
object IntentExtras {

    fun getContent(intent: Intent): CdsContent? =
        IntentCompat.getSerializableExtra(intent, "extra_content", CdsContent::class.java)

    fun getOttActivationData(intent: Intent): OttActivationData? =
        IntentCompat.getSerializableExtra(intent, "extra_ott_activation_data", OttActivationData::class.java)
}
