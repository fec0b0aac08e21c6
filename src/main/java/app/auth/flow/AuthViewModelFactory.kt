/*
 * Supplies ViewModelProvider with AuthViewModel instances built from the given session manager and
 * Application, and throws IllegalArgumentException for any other requested class.
 */
package app.auth.flow

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthSessionManager

class AuthViewModelFactory(val repository: AuthSessionManager, val config: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when modelClass is AuthViewModel or one of its supertypes, such as ViewModel.
        if (modelClass.isAssignableFrom(AuthViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AuthViewModel(repository, config) as T
        }
        throw IllegalArgumentException("Unable to construct viewmodel")
    }

}
