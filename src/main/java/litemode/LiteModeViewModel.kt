package litemode

import androidx.lifecycle.ViewModel
import app.cds.AppConfigRepository

/**
 * Lite mode's screen state: reloads the front-end configuration the screen is built from.
 */
class LiteModeViewModel : ViewModel() {
    /** Set once a load has finished. */
    var loaded = false

    suspend fun loadLiteMode() {
        AppConfigRepository.ensureFeatureLoaded()
        loaded = true
    }
}
