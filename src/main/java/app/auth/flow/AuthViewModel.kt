/*
 * Drives an OpenID authorization flow through the session manager and reports the outcome in the
 * state LiveData. buildAuthIntent builds an authorization-code request from the manager's config
 * and returns an intent for the caller to launch. The returned intent goes to handleAuthResponse,
 * which exchanges it for credentials and publishes Authenticated or Unauthenticated. clear signs
 * out and publishes SignedOut.
 */
package app.auth.flow

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthSessionManager
import auth.AuthResult
import auth.Authenticated
import auth.Unauthenticated
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration

open class AuthViewModel(val repository: AuthSessionManager, application: Application) : AndroidViewModel(application) {
    val state = MutableLiveData<AuthResult>()

    fun buildAuthIntent(): Intent {
        val config = repository.config
        val serviceConfig = AuthorizationServiceConfiguration(
            config.authEndpointUri,
            config.tokenEndpointUri,
            config.registrationEndpointUri,
            config.endSessionEndpoint
        )

        // The "login" prompt asks the provider to show its login screen again, "code" selects the
        // authorization-code response type, and clientId must be set or !! throws.
        return repository.authService.getAuthorizationRequestIntent(
            AuthorizationRequest.Builder(
                serviceConfig,
                config.clientId!!, "code", config.redirectUri
            )
                .setPrompt("login")
                .setScopes(config.scope)
                .build()
        )
    }

    fun handleAuthResponse(data: Intent) {
        // The coroutine runs on viewModelScope's main dispatcher, so state.value is assigned on
        // the main thread and the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            val credentials = repository.handleAuthResponse(data)
            // A null result from the manager is published as Unauthenticated.
            if (credentials != null) {
                state.value =
                    Authenticated(credentials)
            } else {
                state.value =
                    Unauthenticated(
                    )
            }
        }
    }

    /** Ends the session, removes the stored state and then publishes SignedOut. */
    fun clear() {
        viewModelScope.launch { AuthStateClearer(this@AuthViewModel).clear() }
    }
}
