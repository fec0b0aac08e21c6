/*
 * Starts the sign-in intent from its view model as soon as it is created and hands a successful
 * response back to the view model. It then handles the outcome in onAuthResult. On success it
 * stores the account in the shared AppGateway, tags Crashlytics and Analytics with the username,
 * and returns result code 1 with its intent. On cancel it returns 2. Every outcome finishes the
 * activity with a fade.
 */
package uy.com.tordevel.veratv.ui.login

import android.content.Intent
import android.os.Bundle
import gateway.AppGateway
import auth.AuthFailed
import auth.AuthResult
import auth.Authenticated
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.oidc.ui.AuthActivity

class SignInActivity : AuthActivity() {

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication_transparent)
        // Nothing checks savedInstanceState, so a recreated activity launches the auth intent
        // again.
        startActivityForResult(viewModel.buildAuthIntent(), CODE_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result or missing data bypasses the view model; AuthFailed falls into the empty
        // branch, so no result is set (the caller sees RESULT_CANCELED) and the activity finishes.
        if (resultCode != RESULT_OK || data == null) {
            onAuthResult(AuthFailed)
        } else {
            when (requestCode) {
                // Any other request code is ignored and the activity stays open.
                CODE_SIGN_IN -> viewModel.handleAuthResponse(data)
            }
        }
    }

    override fun onAuthResult(result: AuthResult) {
        when (result) {
            is Authenticated -> {
                tokenStore.addAccount(result.info)

                val username = result.info.getUsername()

                FirebaseCrashlytics.getInstance().let {
                    it.setUserId(username)
                    it.setCustomKey("username", username)
                }
                Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN) {
                    param(FirebaseAnalytics.Param.METHOD, "LUA")
                }
                // 1 and 2 are literal codes, not RESULT_OK (-1), so callers must compare against
                // these exact values.
                setResult(1, intent)
            }
            AuthResult.Canceled -> {
                setResult(2)
            }
            else -> {}
        }
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /**
         * Matched in onActivityResult to route only the sign-in response to the view model.
         */
        private const val CODE_SIGN_IN = 230
    }
}
