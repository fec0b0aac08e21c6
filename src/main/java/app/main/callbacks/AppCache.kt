package app.main.callbacks

import android.app.Application

/**
 * Both flags start false and stay so until a caller sets them.
 */
class AppCache(app: Application) : BaseCache(app) {
    var cacheEnabled = false
    var cacheReady = false
}
