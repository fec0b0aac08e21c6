/*
 * Runs an OpenID Connect session on AppAuth. It turns the authorization redirect intent into
 * tokens, refreshes them, reads the user profile and ends the session through a Retrofit profile
 * API. The AuthState is kept as JSON in SharedPreferences under "state": most methods start with
 * loadAuthState and, on success, finish with saveAuthState, so that stored JSON is the state
 * shared between calls. The lateinit fields must be set before loading, refreshing or exchanging,
 * or Kotlin throws UninitializedPropertyAccessException. Refresh, code-exchange and logout
 * failures become false, "" or null instead of being thrown.
 */
package app.auth

import adapter.CoroutineCallAdapterFactory
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import auth.AuthInfo
import net.openid.appauth.ClientAuthentication
import com.auth0.android.jwt.JWT
import retrofit2.converter.moshi.MoshiConverterFactory
import org.json.JSONException
import org.json.JSONObject
import app.errors.CrashReporter
import retrofit2.HttpException
import retrofit2.Retrofit
import net.openid.appauth.internal.UriUtil
import net.openid.appauth.Preconditions
import uy.com.tordevel.veratv.oidc.model.UserProfile
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AuthSessionManager(
    val authService: AuthorizationService,
    val config: AuthenticationConfig
) {
    /**
     * Holds the serialized AuthState under the key "state" and is read fresh on every
     * loadAuthState.
     */
    lateinit var preferences: SharedPreferences
    /**
     * Client authentication used for both token refresh and the authorization-code exchange.
     */
    lateinit var clientSecretBasic: ClientAuthentication
    /**
     * Extra token-request parameters, sent with both refresh and exchange requests.
     */
    lateinit var extraParameters: Map<String, String>

    private val profileService: ProfileApi

    init {
        val endpoint = config.tokenEndpointUri
        // Only scheme and host are kept, so a port or path on the token endpoint is dropped from
        // the base URL.
        val baseUrl = endpoint.scheme + "://" + endpoint.host
        // Shared Retrofit client for the profile API, built once on first use
        synchronized(Retrofit::class.java) {
            // The Retrofit instance is shared, so the first manager built fixes the base URL and
            // later managers reuse it even if their token endpoint differs.
            if (ProfileClient.INSTANCE == null) {
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                // ProfileClient.moshi must be set before the first manager is constructed, or the
                // constructor throws.
                val moshi = ProfileClient.moshi ?: throw NullPointerException("moshi == null")
                builder.addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
                builder.addCallAdapterFactory(CoroutineCallAdapterFactory())
                ProfileClient.INSTANCE = builder.build()
            }
        }
        profileService = ProfileClient.INSTANCE!!.create(ProfileApi::class.java)
    }

    suspend fun endSession(): Boolean {
        return try {
            // Null here means there is no configuration or no ID token, and that leads to false
            // below. A configuration without an end-session endpoint makes the !! below throw,
            // which the catch also turns into false.
            val logoutRequest = createEndSessionRequest()

            // Build the end-session URI, leaving out absent query values
            val endSessionEndpointUri: Uri? = logoutRequest?.let { request ->
                val baseUri = request.configuration.endSessionEndpoint!!
                val builder = baseUri.buildUpon()

                UriUtil.appendQueryParameterIfNotNull(builder, "id_token_hint", request.idTokenHint)
                UriUtil.appendQueryParameterIfNotNull(builder, "state", request.state)
                UriUtil.appendQueryParameterIfNotNull(builder, "ui_locales", request.uiLocales)

                request.postLogoutRedirectUri?.let {
                    builder.appendQueryParameter("post_logout_redirect_uri", it.toString())
                }

                // These include "service" with the redirect URI, so the redirect URI is sent both
                // as post_logout_redirect_uri and as service.
                request.additionalParameters.forEach { (key, value) ->
                    builder.appendQueryParameter(key, value)
                }

                builder.build()
            }

            // The response is ignored, so true only means the call finished without throwing.
            profileService.endSession((endSessionEndpointUri ?: return false).toString())
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns the stored access token, refreshing first when needed, and "" when there is none or
     * the refresh fails.
     */
    suspend fun getIdToken(): String {
        val authState = loadAuthState()
        val expiresAt = expiryTime(authState)
        // Refresh when there is no access token or it expires within a minute
        val needsRefresh = if (expiresAt == null) {
            // When the expiry is unknown, an existing token is returned unchanged and a refresh
            // happens only when there is no token.
            authState.accessToken == null
        } else {
            // If expiry is now+30000, then 30000 ≤ 60000 and a refresh runs; if it is now+120000,
            // the stored token is returned.
            expiresAt <= System.currentTimeMillis() + 60000
        }
        if (needsRefresh) {
            // The state is reloaded because refreshSession saves the new state instead of
            // returning it.
            return if (refreshSession()) loadAuthState().accessToken ?: "" else ""
        }
        return authState.accessToken ?: ""
    }

    /**
     * Returns null when the state holds an authorization error. Otherwise it prefers the last
     * token response over the authorization response, and the returned time can still be null.
     */
    private fun expiryTime(authState: AuthState): Long? {
        if (authState.authorizationException != null) {
            return null
        }
        if (
            authState.lastTokenResponse != null
            && authState.lastTokenResponse!!.accessToken != null) {
            return authState.lastTokenResponse!!.accessTokenExpirationTime
        } else if (
            authState.lastAuthorizationResponse != null
            && authState.lastAuthorizationResponse!!.accessToken != null) {
            return authState.lastAuthorizationResponse!!.accessTokenExpirationTime
        }
        return null
    }

    fun createEndSessionRequest(): EndSessionRequest? {
        val authState = loadAuthState()
        val lastAuthorizationResponse = authState.lastAuthorizationResponse
        // The configuration of the last authorization request wins over the stored service
        // configuration.
        val configuration = if (lastAuthorizationResponse != null) {
            lastAuthorizationResponse.request.configuration
        } else {
            authState.authorizationServiceConfiguration
        }
        val idTokenHint = authState.idToken
        val redirectUri = config.redirectUri

        if (configuration != null && idTokenHint != null) {
            val additionalParameters = mapOf("service" to redirectUri.toString())
            // The builder makes a new random state and checks the extra parameters against the
            // built-in end-session parameter names.
            return EndSessionRequest.Builder(configuration)
                .setIdTokenHint(idTokenHint)
                .setPostLogoutRedirectUri(redirectUri)
                .setAdditionalParameters(additionalParameters)
                .build()
        }
        // Reached before login or after state loss, when there is no configuration or no ID token.
        return null
    }

    /**
     * Needs a previous authorization response, otherwise it resumes with an exception. On success
     * the same AuthState object is updated and returned, and the caller must save it.
     */
    suspend fun performTokenRefresh(authState: AuthState): AuthState = suspendCoroutine { continuation ->
        authState.lastAuthorizationResponse?.request?.let {
            val tokenRequest = authState.createTokenRefreshRequest(extraParameters)

            authService.performTokenRequest(
                tokenRequest,
                clientSecretBasic
            ) { response, exception ->
                if (exception != null) {
                    continuation.resumeWithException(exception)
                } else {
                    authState.update(response, null)
                    continuation.resume(authState)
                }
            }
        } ?: continuation.resumeWithException(Exception("AuthState.lastAuthorizationResponse is null"))
    }

    /**
     * Forces a refresh first. getIdToken then normally returns the new token without refreshing
     * again, unless that token also expires within a minute.
     */
    suspend fun getValidIdToken(): String {
        return if (refreshSession()) getIdToken() else ""
    }

    /**
     * The public entry point allows one refresh-and-retry on 401.
     */
    suspend fun fetchUserProfile(): UserProfile? = fetchUserProfile(true)

    private suspend fun fetchUserProfile(retryOnUnauthorized: Boolean): UserProfile? {
        // The user-info endpoint is passed as the full request URL, not the Retrofit base URL.
        val baseUrl = config.userInfoEndpointUri.toString()
        try {
            // The API expects the token's "jti" claim as bearer value
            val tokenId = JWT(getIdToken()).getClaim("jti").asString() ?: ""
            return profileService.fetch("Bearer $tokenId", baseUrl).await()
        } catch (e: HttpException) {
            CrashReporter.reportError(mutableMapOf("APIRequestUrl" to baseUrl), "LUAProfile", e)
            // Only 401 goes on to refresh and retry; every other HTTP error is reported and yields
            // null.
            if (e.code() != 401) {
                return null
            }
        }

        // The retry passes false, so a second 401, or a failed refresh, returns null.
        return if (retryOnUnauthorized && refreshSession()) fetchUserProfile(false) else null
    }

    suspend fun exchangeAuthCode(
        authResponse: AuthorizationResponse,
        authState: AuthState,
        clientSecret: ClientAuthentication,
        extraParameters: Map<String, String>
    ): AuthState = suspendCoroutine { continuation ->
        checkNotNull(authResponse.authorizationCode) {
            "authorizationCode not available for exchange request"
        }
        // The request's checks run before the network call. A request without a redirect URI
        // fails with IllegalStateException.
        authService.performTokenRequest(
            authResponse.createTokenExchangeRequest(extraParameters),
            clientSecret
        ) { response, ex ->
            if (ex != null) {
                continuation.resumeWithException(ex)
            } else {
                // As in refresh, the given AuthState is updated in place and returned unsaved.
                authState.update(response, null)
                continuation.resume(authState)
            }
        }
    }

    suspend fun handleAuthResponse(dataIntent: Intent): AuthInfo? {
        Preconditions.checkNotNull(dataIntent, "dataIntent must not be null")

        var authResponse: AuthorizationResponse? = null
        var authError: AuthorizationException? = null
        var authState = AuthState()

        // These keys are the extras under which AppAuth puts its serialized response and exception
        // in the result intent.
        if (dataIntent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            try {
                authResponse = AuthorizationResponse.jsonDeserialize(
                    JSONObject(dataIntent.getStringExtra("net.openid.appauth.AuthorizationResponse")!!))
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", e)
            }
        }
        if (dataIntent.hasExtra("net.openid.appauth.AuthorizationException")) {
            try {
                val jsonString = dataIntent.getStringExtra("net.openid.appauth.AuthorizationException")
                Preconditions.checkNotEmpty(jsonString, "jsonStr cannot be null or empty")
                authError = AuthorizationException.fromJson(JSONObject(jsonString!!))
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed exception data", e)
            }
        }

        // Exactly one of the two must be set. An error is kept only when its type is 1. Either
        // way no token exchange follows and null is returned. A response clears the previous
        // configuration, tokens and error.
        authState = AuthState(authResponse, authError)
        // A redirect that carried only an error ends here with nothing saved.
        if (authResponse == null) {
            return null
        }
        return try {
            authState = exchangeAuthCode(authResponse, authState, clientSecretBasic, extraParameters)
            // State is saved only after a successful exchange, so a failed login leaves the
            // previously stored state in place.
            saveAuthState(authState)
            AuthInfo(authState)
        } catch (e: Exception) {
            // Errors are reported under "Login" with an empty URL, plus code and description when
            // AppAuth raised them.
            val params = LinkedHashMap<String, String>()
            params["APIRequestUrl"] = ""
            if (e is AuthorizationException) {
                params["code"] = e.code.toString()
                params["description"] = e.errorDescription ?: ""
            }
            CrashReporter.reportError(params, "Login", e)
            null
        }
    }

    fun loadAuthState(): AuthState {
        val jsonString = preferences.getString("state", null)
        // An empty stored string fails the check, and invalid JSON throws JSONException.
        return if (jsonString != null) AuthState.jsonDeserialize(jsonString) else AuthState()
    }

    /**
     * Reports failures under "LUARefreshToken" and returns false, leaving the stored state
     * untouched.
     */
    suspend fun refreshSession(): Boolean {
        val authState = loadAuthState()
        return try {
            saveAuthState(performTokenRefresh(authState))
            true
        } catch (e: Exception) {
            val params = LinkedHashMap<String, String>()
            params["APIRequestUrl"] = ""
            if (e is AuthorizationException) {
                params["code"] = e.code.toString()
                params["description"] = e.errorDescription ?: ""
            }
            CrashReporter.reportError(params, "LUARefreshToken", e)
            false
        }
    }

    /**
     * A null state is ignored. Because apply updates the in-memory preferences at once, an
     * immediate loadAuthState sees the new value.
     */
    fun saveAuthState(authState: AuthState?) {
        authState?.let {
            val editor = preferences.edit()
            val json = it.jsonSerializeString()
            editor.putString("state", json).apply()
        }
    }
}
