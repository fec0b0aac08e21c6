/*
 * Bound service that returns the AccountAuthenticator's binder. The system calls onCreate before
 * onBind, so the lateinit field is set in time.
 */
package uy.com.tordevel.veratv.authorization

import android.app.Service
import android.content.Intent
import android.os.IBinder

import app.account.AccountAuthenticator

class AuthenticatorService : Service() {

    lateinit var authenticator: AccountAuthenticator

    override fun onBind(intent: Intent?): IBinder {
        return authenticator.iBinder
    }

    override fun onCreate() {
        super.onCreate()
        authenticator = AccountAuthenticator(this)
    }
}
