package app.eventaccess.ui

import app.cds.ProviderType
import app.compat.ByteStrings
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Lanza el flujo de acceso que corresponde al proveedor. */
public class EventAccessFlowDispatcher {

    /**
     * Must be assigned before launchFlow is called with any provider other than NONE, or reading
     * it throws.
     */
    public lateinit var flowResult: ActivityResultLauncher<Intent>

    public fun launchFlow(context: Context, flowType: ProviderType) {
        val strategy: ByteStrings? = when (flowType) {
            ProviderType.ACTIVATION -> ByteStrings(20)
            ProviderType.ELON -> ByteStrings(19)
            ProviderType.WEBSTORE -> ByteStrings(18)
            ProviderType.NONE -> null
        }
        // NONE yields no strategy, so nothing starts and flowResult is never read.
        strategy?.start(context, flowResult)
    }
}
