package app.onboarding

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthSessionManager

class OnboardingViewModelFactory(private val client: AuthSessionManager, private val app: Application) : ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        // A request for AllowedState or any supertype of it gets an AllowedState, and any other
        // class throws.
        if (modelClass.isAssignableFrom(AllowedState::class.java))
        {
            @Suppress("UNCHECKED_CAST")
            return AllowedState(client, app) as T
        }
        throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
