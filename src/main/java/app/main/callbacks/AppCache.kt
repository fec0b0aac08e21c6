package app.main.callbacks

import android.app.Application
import androidx.lifecycle.LiveData

/**
 * Both flags start false and stay so until a caller sets them.
 */
class AppCache(app: Application) : BaseCache(app) {
    var cacheEnabled = false
    var cacheReady = false

    /** The screen states this view model posts (loading, device selection, content setup). */
    val liveData: LiveData<Any> get() = state
}
