package app.cds.viewmodel

import android.app.Application

/**
 * The content view model the row screens share; it also remembers which navigation section
 * (menu item id) the screen shows.
 */
class AppViewModelFactory(app: Application) : ContentViewModel(app) {

    var selectedSection: Int = 0
        private set

    fun selectSection(id: Int) {
        selectedSection = id
    }
}
