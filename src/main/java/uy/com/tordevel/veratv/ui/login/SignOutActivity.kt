package uy.com.tordevel.veratv.ui.login

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.cds.CdsRepository
import app.databinding.BaseBinding
import gateway.AppGateway
import auth.AuthResult
import auth.SignedOut
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.oidc.ui.AuthActivity

class SignOutActivity : AuthActivity() {
    companion object {
        const val defaultCode = 0
    }

    /**
     * Locking on the AppGateway class makes the null check and the assignment one step, so only
     * one instance is created. Built on first use, once the activity has its context.
     */
    private val tokenStore: AppGateway by lazy {
        // Shared account store, created on first use
        synchronized(AppGateway::class.java) {
            if (AppGateway.instance == null) {
                AppGateway.instance = AppGateway(applicationContext)
            }
        }
        AppGateway.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    private val cdsClient: CdsRepository = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
    /**
     * This scope is not tied to the activity lifecycle, so launched work keeps running after the
     * activity is destroyed.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: BaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_authentication_transparent)
        // Only a later LoggedOut result finishes this activity. Other states are ignored.
        viewModel.clear()
    }

    override fun onAuthResult(result: AuthResult) {
        when (result) {
            is SignedOut -> {
                // The local account is removed before the server sign-out, and both run off the
                // main thread.
                scope.launch {
                    tokenStore.removeAccount()
                    cdsClient.signOut()
                    finish()
                }
            }

            else -> {}
        }
    }
}
