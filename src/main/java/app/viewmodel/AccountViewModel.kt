/*
 * Holds account screen state. mutableState is written by suspend helpers such as loadProfile, and
 * observers see it only through the read-only state. The repository comes from ServiceLocator.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.compat.ServiceLocator

class AccountViewModel(application: Application) : AndroidViewModel(application) {
    val mutableState = MutableLiveData<Any?>()
    val state: LiveData<Any?> = mutableState

    val repository = ServiceLocator.locate(application)
}
