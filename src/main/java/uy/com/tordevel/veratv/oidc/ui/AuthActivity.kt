/*
 * Base activity for the authorization flow. onCreate builds an AuthViewModel with a factory and
 * observes its state. onActivityResult sends successful results for request code 230 to the view
 * model. Subclasses receive cancellations through onAuthResult.
 */
package uy.com.tordevel.veratv.oidc.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import auth.AuthResult
import app.auth.flow.ActivityObserver
import app.auth.flow.AuthViewModel
import app.auth.flow.AuthViewModelFactory
import serialization.SerializationUtils

abstract class AuthActivity : AppCompatActivity() {

    abstract fun onAuthResult(result: AuthResult)

    /**
     * Assigned in onCreate; onDestroy reads it, so it must not run before onCreate.
     */
    lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        viewModel = ViewModelProvider(this, AuthViewModelFactory( SerializationUtils.create(this), application)
        ).get(AuthViewModel::class.java)
        viewModel.state.observe(this, ActivityObserver(this, 0))
    }

    override fun onDestroy() {
        // Unbinds the Custom Tabs service used for the authorization flow
        viewModel.repository.authService.dispose()
        super.onDestroy()
    }

    @Deprecated(message = "")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // This check comes before the request-code test, so a non-OK result or missing intent
        // reports Canceled whatever the request code.
        if (resultCode != RESULT_OK || intent == null) {
            onAuthResult(AuthResult.Canceled)
            return
        }
        // OK results for any other request code are ignored.
        if (requestCode == 230) {
            viewModel.handleAuthResponse(intent)
        }
    }
}
