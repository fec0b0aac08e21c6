package uy.com.tordevel.veratv.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.preference.PreferenceManager
import app.compat.ServiceLocator
import app.session.ApiCall
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.robolectric.RuntimeEnvironment

/** The state that sign-in leaves behind, for tests of the screens of a signed-in user. */
object TestSession {

    /** Forgets the session of an earlier test's application (the app builds it once per process). */
    fun reset() {
        ServiceLocator::class.java.getDeclaredField("apiCall").apply { isAccessible = true }.set(null, null)
    }

    /** The account with the user's id and name, and an access token (a JWT whose jti the commerce API takes). */
    fun signIn(userId: String, name: String = "ana@example.com"): String {
        reset()
        val app = RuntimeEnvironment.getApplication()
        AccountManager.get(app).addAccountExplicitly(
            Account(name, ApiCall.ACCOUNT_TYPE), null, Bundle().apply { putString("sub", userId); putString("name", "Ana") })
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val jwt = part("{\"alg\":\"none\"}") + "." + part("{\"jti\":\"tok-$userId\",\"sub\":\"$userId\"}") + ".c2ln"
        val config = AuthorizationServiceConfiguration(
            Uri.parse("https://login.service.example/authorize"), Uri.parse("https://login.service.example/token"))
        val request = TokenRequest.Builder(config, "YOUR_CLIENT_ID").setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setAuthorizationCode("code").setRedirectUri(Uri.parse("veratv://oauth2redirect")).build()
        val response = TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(jwt)
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        val state = AuthState().apply { update(response, null) }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("state", state.jsonSerializeString()).commit()
        return jwt
    }
}
