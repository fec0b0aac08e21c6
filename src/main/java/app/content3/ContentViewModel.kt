package app.content3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

// Holds the state of the content screen.
class ContentViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Typed Any: holds IntentPending or ContentFound.
     */
    val content = MutableLiveData<Any>()
    var loading = false
    var loaded = false
    /** Set once the screen has started loading the state (initState) with this model. */
    var started = false

}
