/*
 * Builds the signed-in state that screens read, without going through the sign-in screens. Both
 * sign-in methods first clear ServiceLocator's apiCall field. They then leave an AuthState in the
 * default shared preferences under "state" and an account of ApiCall.ACCOUNT_TYPE in
 * AccountManager. signIn builds an unsigned access token locally. signInAtProvider instead runs
 * the code exchange against the OIDC service over HTTP and stores the provider's own responses.
 */
package uy.com.tordevel.veratv.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.preference.PreferenceManager
import app.compat.ServiceLocator
import app.session.ApiCall
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import stubs.oidc.SignInService

/** The state that sign-in leaves behind, for tests of the screens of a signed-in user. */
object TestSession {

    /** Forgets the session of an earlier test's application (the app builds it once per process). */
    fun reset() {
        // A null receiver is accepted only for a static field; if the field is renamed or missing,
        // getDeclaredField throws NoSuchFieldException and the caller fails.
        ServiceLocator::class.java.getDeclaredField("apiCall").apply { isAccessible = true }.set(null, null)
    }

    /** The account with the user's id and name, and an access token (a JWT whose jti the commerce API takes). */
    fun signIn(userId: String, name: String = "ana@example.com"): String {
        reset()
        val app = RuntimeEnvironment.getApplication()
        // The account has no password, and its user data carries the id as "sub" plus a display
        // name. AccountManager refuses an account that already exists, and reset removes none, so
        // an earlier account with the same name keeps its old data.
        AccountManager.get(app).addAccountExplicitly(
            Account(name, ApiCall.ACCOUNT_TYPE), null, Bundle().apply { putString("sub", userId); putString("name", "Ana") })
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // Header and claims are base64url without padding or line breaks; for userId "42" the
        // claims read {"jti":"tok-42","sub":"42"}. The third part is a fixed string.
        val jwt = part("{\"alg\":\"none\"}") + "." + part("{\"jti\":\"tok-$userId\",\"sub\":\"$userId\"}") + ".c2ln"
        val config = AuthorizationServiceConfiguration(
            Uri.parse("https://login.service.example/authorize"), Uri.parse("https://login.service.example/token"))
        val request = TokenRequest.Builder(config, "YOUR_CLIENT_ID").setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setAuthorizationCode("code").setRedirectUri(Uri.parse("veratv://oauth2redirect")).build()
        // The access token expires one hour (3,600,000 ms) after this call, and no refresh token
        // is set.
        val response = TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(jwt)
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        // update with a null exception makes this token response the state's current one.
        val state = AuthState().apply { update(response, null) }
        // commit writes synchronously, so the state is in place before the caller builds a screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("state", state.jsonSerializeString()).commit()
        return jwt
    }

    /**
     * A sign-in at the OIDC stand-in as the sign-in screen completes it (authorization code with PKCE, then the
     * tokens), so that the session can refresh its tokens; gives the access token.
     */
    fun signInAtProvider(username: String, password: String): String {
        reset()
        SignInService.register(StubServer.start())
        val app = RuntimeEnvironment.getApplication()
        val config = AuthorizationServiceConfiguration(
            Uri.parse("https://login.service.example/authorize"), Uri.parse("https://login.service.example/token"))
        // AppAuth's builder adds a state value and a PKCE code verifier and challenge by default;
        // the authorize URI carries the challenge, and the exchange request later sends the
        // verifier.
        val request = AuthorizationRequest.Builder(config, "YOUR_CLIENT_ID", ResponseTypeValues.CODE,
            Uri.parse("veratv://oauth2redirect")).build()
        val authorize = request.toUri()
        // Every query parameter of the authorize URI goes into the form along with the
        // credentials; associateWith keeps one value per name.
        val form = authorize.queryParameterNames.associateWith { authorize.getQueryParameter(it)!! } +
            mapOf("username" to username, "password" to password)
        val login = post("https://login.service.example/authorize", form, null)
        // post does not follow redirects, so Location is the redirect URI holding the code and
        // state that fromUri parses.
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(login.getHeaderField("Location"))).build()
        val exchange = response.createTokenExchangeRequest()
        // HTTP Basic credentials for the token endpoint: the client id and secret joined by a
        // colon, in base64 without line breaks.
        val basic = "Basic " + Base64.encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".toByteArray(), Base64.NO_WRAP)
        val json = post("https://login.service.example/token", exchange.requestParameters, basic).inputStream.readBytes().decodeToString()
        val tokens = TokenResponse.Builder(exchange).fromResponseJsonString(json).build()
        // Keeping the authorization response together with the tokens lets AuthState build later
        // token requests from both.
        val state = AuthState(response, tokens, null)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("state", state.jsonSerializeString()).commit()
        // The account's "sub" comes from the access token's middle segment, decoded as base64url;
        // a token with no dot throws IndexOutOfBoundsException there.
        val claims = JSONObject(String(Base64.decode(tokens.accessToken!!.split(".")[1], Base64.URL_SAFE)))
        AccountManager.get(app).addAccountExplicitly(
            Account(username, ApiCall.ACCOUNT_TYPE), null, Bundle().apply { putString("sub", claims.getString("sub")) })
        return tokens.accessToken!!
    }

    /**
     * Sends a form-encoded POST, with an Authorization header only when one is given, and leaves
     * redirects unfollowed. Reading responseCode sends the request and waits for the reply, so
     * callers can then read the headers or the body from the returned connection.
     */
    private fun post(url: String, form: Map<String, String>, authorization: String?): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        authorization?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { out ->
            out.write(form.entries.joinToString("&") { Uri.encode(it.key) + "=" + Uri.encode(it.value) }.toByteArray())
        }
        connection.responseCode
        return connection
    }
}
