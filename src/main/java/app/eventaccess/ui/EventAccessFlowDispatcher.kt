/*
 * Maps a ProviderType to an AccessFlowStarter built with a fixed code and starts it through
 * flowResult. NONE launches nothing.
 */
package app.eventaccess.ui

import app.cds.ProviderType
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** Lanza el flujo de acceso que corresponde al proveedor. */
public class EventAccessFlowDispatcher {

    /**
     * This must be assigned before launchFlow gets any type but NONE. For NONE the safe call never
     * reads it.
     */
    public lateinit var flowResult: ActivityResultLauncher<Intent>

    public fun launchFlow(context: Context, flowType: ProviderType) {
        val strategy: AccessFlowStarter? = when (flowType) {
            ProviderType.ACTIVATION -> AccessFlowStarter(20)
            ProviderType.ELON -> AccessFlowStarter(19)
            ProviderType.WEBSTORE -> AccessFlowStarter(18)
            ProviderType.NONE -> null
        }
        strategy?.start(context, flowResult)
    }
}
