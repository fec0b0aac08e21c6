package app.content3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

// Holds the state of the content screen.
class ContentViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Typed Any: holds ConfigReady or a ContentState.
     */
    val content = MutableLiveData<Any>()
    var loading = false
    var loaded = false

}
