package app.action

import android.app.Application
import app.cds.viewmodel.ContentViewModel

/**
 * Same as ContentViewModel; a separate class keeps its ViewModel instance distinct.
 */
class VideoListViewModel(app: Application) : ContentViewModel(app) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
