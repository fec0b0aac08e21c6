package app.onboarding

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthSessionManager
import app.auth.flow.AuthViewModel

class OnboardingViewModelFactory(private val client: AuthSessionManager, private val app: Application) : ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        // A request for AuthViewModel or any supertype of it gets an AuthViewModel, and any other
        // class throws.
        if (modelClass.isAssignableFrom(AuthViewModel::class.java))
        {
            @Suppress("UNCHECKED_CAST")
            return AuthViewModel(client, app) as T
        }
        throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
