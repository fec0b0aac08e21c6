package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Base of the content screens' view models: the screen observes state (loading, loaded content,
 * errors and the outcome of a user action such as adding a favourite or the SKUs to buy).
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val state = MutableLiveData<Any>()

    /** The outcome of a user action, posted on [state]: the screens' observers handle both (e.g. SkuContentState). */
    val actionLiveData: MutableLiveData<Any> get() = state
}
