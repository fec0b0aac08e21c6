package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Base of the content screens' view models: the screen observes state (loading, loaded content,
 * errors) and actionLiveData (the outcome of a user action such as adding a favourite).
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val state = MutableLiveData<Any>()

    val actionLiveData = MutableLiveData<Any>()
}
