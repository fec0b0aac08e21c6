package app.auth

import adapter.CoroutineCallAdapterFactory
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.CodeVerifierUtil
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.RegistrationRequest
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import auth.AuthInfo
import net.openid.appauth.ClientAuthentication
import com.auth0.android.jwt.JWT
import config.ServiceConfiguration
import retrofit2.converter.moshi.MoshiConverterFactory
import net.openid.appauth.JsonUtil
import org.json.JSONException
import org.json.JSONObject
import net.openid.appauth.AdditionalParamsProcessor
import app.errors.CrashReporter
import retrofit2.HttpException
import retrofit2.Retrofit
import net.openid.appauth.AuthorizationManagementUtil
import net.openid.appauth.internal.UriUtil
import net.openid.appauth.Preconditions
import uy.com.tordevel.veratv.oidc.model.UserProfile
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps one AuthState as JSON under the preferences key "state". Every token, refresh and logout
 * call reads that stored copy, not state held in memory. preferences, clientSecretBasic and
 * extraParameters must be assigned before those calls, or the lateinit access throws.
 */
class AuthSessionManager(
    private val authService: AuthorizationService,
    private val config: AuthenticationConfig
) {
    lateinit var preferences: SharedPreferences
    lateinit var clientSecretBasic: ClientAuthentication
    lateinit var extraParameters: Map<String, String>

    private val profileService: ProfileApi

    init {
        val endpoint = config.tokenEndpointUri
        // Only scheme and host are kept, so a port or path in the token endpoint is not part of
        // the base URL.
        val baseUrl = endpoint.scheme + "://" + endpoint.host
        // Shared Retrofit client for the profile API, built once on first use
        synchronized(Retrofit::class.java) {
            if (ProfileClient.INSTANCE == null) {
                val builder = ServiceConfiguration(1)
                builder.baseUrl(baseUrl)
                // The moshi instance must be set on ProfileClient before the first manager is
                // built, or construction throws.
                val moshi = ProfileClient.moshi ?: throw NullPointerException("moshi == null")
                builder.converterFactories.add(MoshiConverterFactory(moshi, true))
                builder.callAdapterFactories.add(CoroutineCallAdapterFactory())
                ProfileClient.INSTANCE = builder.build()
            }
        }
        profileService = ProfileClient.INSTANCE!!.create(ProfileApi::class.java)
    }

    /**
     * Any exception gives false. true only means the profile service call returned.
     */
    suspend fun endSession(): Boolean {
        return try {
            val logoutRequest = createEndSessionRequest()

            // Build the end-session URI, leaving out absent query values
            val endSessionEndpointUri: Uri? = logoutRequest?.let { request ->
                val baseUri = request.configuration.endSessionEndpoint
                val builder = baseUri.buildUpon()

                UriUtil.appendQueryParameterIfNotNull(builder, "id_token_hint", request.idTokenHint)
                UriUtil.appendQueryParameterIfNotNull(builder, "state", request.state)
                UriUtil.appendQueryParameterIfNotNull(builder, "ui_locales", request.uiLocales)

                request.postLogoutRedirectUri?.let {
                    builder.appendQueryParameter("post_logout_redirect_uri", it.toString())
                }

                // The extra parameters are appended after the built-in ones. Here that is just
                // "service".
                request.additionalParameters.forEach { (key, value) ->
                    builder.appendQueryParameter(key, value)
                }

                builder.build()
            }

            profileService.endSession(endSessionEndpointUri.toString())
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns the stored access token, not the ID token. An empty string means none was available
     * or the refresh failed. Callers never get null.
     */
    suspend fun getIdToken(): String {
        val authState = loadAuthState()
        val expiresAt = expiryTime(authState)
        // Refresh when there is no access token or it expires within a minute
        val needsRefresh = if (expiresAt == null) {
            authState.accessToken == null
        } else {
            // The one-minute margin means a token that has 30 seconds left still counts as expired
            // and is refreshed first. expiresAt is compared with currentTimeMillis, so it is epoch
            // milliseconds.
            expiresAt <= System.currentTimeMillis() + 60000
        }
        if (needsRefresh) {
            // The state is read again because refreshSession saves the refreshed tokens to
            // preferences and does not return them.
            return if (refreshSession()) loadAuthState().accessToken ?: "" else ""
        }
        return authState.accessToken ?: ""
    }

    /**
     * A recorded auth exception hides any expiry. Otherwise the token response wins over the
     * authorization response, and only if that response actually holds an access token.
     */
    private fun expiryTime(authState: AuthState): Long? {
        if (authState.authException != null) {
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

    /**
     * Returns null unless both a configuration and an ID token are stored. The configuration from
     * the last authorization request comes before the stored one. Each call makes a new random
     * state.
     */
    fun createEndSessionRequest(): EndSessionRequest? {
        val authState = loadAuthState()
        val lastAuthorizationResponse = authState.lastAuthorizationResponse
        val configuration = if (lastAuthorizationResponse != null) {
            lastAuthorizationResponse.request.configuration
        } else {
            authState.configuration
        }
        val idTokenHint = authState.idToken
        val redirectUri = config.redirectUri

        if (configuration != null && idTokenHint != null) {
            // The redirect URI goes out twice, as "service" and as post_logout_redirect_uri.
            val additionalParameters = mapOf("service" to redirectUri.toString())
            val state = AuthorizationManagementUtil.generateRandomState()
            if (state != null) {
                Preconditions.checkNotEmpty(state, "state must not be empty")
            }
            Preconditions.checkNotEmpty(idTokenHint, "idTokenHint must not be empty")
            // The extra parameters are checked against the built-in end-session parameter names.
            val checkedParameters = AdditionalParamsProcessor.checkAdditionalParams(
                additionalParameters, EndSessionRequest.BUILT_IN_PARAMS)
            return EndSessionRequest(
                configuration,
                idTokenHint,
                redirectUri,
                state,
                null,
                Collections.unmodifiableMap(HashMap(checkedParameters)))
        }
        return null
    }

    /**
     * Needs the last authorization response for the configuration and client id. Without it the
     * call fails with a plain Exception. authState is changed in place and the same object is
     * returned on success.
     */
    suspend fun performTokenRefresh(authState: AuthState): AuthState = suspendCoroutine { continuation ->
        authState.lastAuthorizationResponse?.request?.let {
            val clientId = it.clientId
            Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty")
            Preconditions.checkNotEmpty("refresh_token", "grantType cannot be null or empty")
            val refreshToken = authState.refreshToken
            if (refreshToken != null) {
                Preconditions.checkNotEmpty(refreshToken, "refresh token cannot be empty if defined")
            }
            val additionalParameters = AdditionalParamsProcessor.checkAdditionalParams(
                extraParameters, TokenRequest.BUILT_IN_PARAMS)
            // A missing refresh token throws here, before any request is sent. refreshSession
            // turns that into false.
            Preconditions.checkNotNull(
                refreshToken, "refresh token must be specified for grant_type = refresh_token")
            val tokenRequest = TokenRequest(
                it.configuration,
                clientId,
                null,
                "refresh_token",
                null,
                null,
                null,
                refreshToken,
                null,
                Collections.unmodifiableMap(additionalParameters))

            authService.performTokenRequest(
                tokenRequest,
                clientSecretBasic
            ) { response, exception ->
                if (exception != null) {
                    // The callback resumes exactly once, either with the error or with the updated
                    // state.
                    continuation.resumeWithException(exception)
                } else {
                    authState.update(response)
                    continuation.resume(authState)
                }
            }
        } ?: continuation.resumeWithException(Exception("AuthState.lastAuthorizationResponse is null"))
    }

    /**
     * Always refreshes first, even while the current token is still valid. A failed refresh gives
     * "".
     */
    suspend fun getValidIdToken(): String {
        return if (refreshSession()) getIdToken() else ""
    }

    /**
     * Only a 401 leads to a refresh and a retry. Other HTTP errors are reported and give null, and
     * the call gives null as well when the refresh fails. Exceptions that are not HttpException,
     * including a token that cannot be parsed as a JWT, reach the caller.
     */
    suspend fun fetchUserProfile(): UserProfile? {
        val baseUrl = config.userInfoEndpointUri.toString()
        try {
            // The API expects the token's "jti" claim as bearer value
            val tokenId = JWT(getIdToken()).getClaim("jti").asString() ?: ""
            return profileService.fetch("Bearer $tokenId", baseUrl).await()
        } catch (e: HttpException) {
            CrashReporter.reportError(mutableMapOf("APIRequestUrl" to baseUrl), "LUAProfile", e)
            if (e.code() != 401) {
                return null
            }
        }

        return if (refreshSession()) fetchUserProfile() else null
    }

    /**
     * Every check runs before the network call. A request without a redirect URI fails with
     * IllegalStateException. An empty nonce is sent as absent. authState is updated in place.
     */
    suspend fun exchangeAuthCode(
        authResponse: AuthorizationResponse,
        authState: AuthState,
        clientSecret: ClientAuthentication,
        extraParameters: Map<String, String>
    ): AuthState = suspendCoroutine { continuation ->
        val code = checkNotNull(authResponse.authorizationCode) {
            "authorizationCode not available for exchange request"
        }
        val request = authResponse.request
        val clientId = request.clientId
        Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty")
        Preconditions.checkNotEmpty("authorization_code", "grantType cannot be null or empty")
        val redirectUri = request.redirectUri
        if (redirectUri != null) {
            Preconditions.checkNotNull(redirectUri.scheme, "redirectUri must have a scheme")
        }
        val codeVerifier = request.codeVerifier
        if (codeVerifier != null) {
            CodeVerifierUtil.checkCodeVerifier(codeVerifier)
        }
        Preconditions.checkNullOrNotEmpty(code, "authorization code must not be empty")
        val additionalParameters = AdditionalParamsProcessor.checkAdditionalParams(
            extraParameters, TokenRequest.BUILT_IN_PARAMS)
        val nonce = if (TextUtils.isEmpty(request.nonce)) null else request.nonce
        if (redirectUri == null) {
            throw IllegalStateException("no redirect URI specified on token request for code exchange")
        }

        authService.performTokenRequest(
            TokenRequest(
                request.configuration,
                clientId,
                nonce,
                "authorization_code",
                redirectUri,
                null,
                code,
                null,
                codeVerifier,
                Collections.unmodifiableMap(additionalParameters)),
            clientSecret
        ) { response, ex ->
            if (ex != null) {
                continuation.resumeWithException(ex)
            } else {
                authState.update(response)
                continuation.resume(authState)
            }
        }
    }

    /**
     * The intent must carry exactly one of the two JSON extras, or IllegalArgumentException is
     * thrown. Malformed JSON in either extra is also rethrown as IllegalArgumentException.
     */
    suspend fun handleAuthResponse(dataIntent: Intent): AuthInfo? {
        Preconditions.checkNotNull(dataIntent, "dataIntent must not be null")

        var authResponse: AuthorizationResponse? = null
        var authError: AuthorizationException? = null
        // Starts from an empty state, so a successful login replaces everything stored before.
        var authState = AuthState()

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

        Preconditions.checkArgument(
            (authResponse != null) xor (authError != null),
            "exactly one of authResponse or authError should be non-null")
        Preconditions.checkArgument(
            (authError != null) xor (authResponse != null),
            "exactly one of authResponse or authException should be non-null")
        // An error is kept only when its type is 1. Either way no token exchange follows and null
        // is returned.
        if (authError != null) {
            if (authError.type == 1) {
                authState.authException = authError
            }
        } else {
            // The previous configuration, tokens and error are cleared. Scope falls back to the
            // request's scope when the response has none.
            authState.lastAuthorizationResponse = authResponse
            authState.configuration = null
            authState.lastTokenResponse = null
            authState.refreshToken = null
            authState.authException = null
            authState.scope = authResponse?.scope ?: authResponse?.request?.scope
        }
        if (authResponse == null) {
            return null
        }
        return try {
            authState = exchangeAuthCode(authResponse, authState, clientSecretBasic, extraParameters)
            // Saved only after the exchange succeeds. A failed exchange is reported, leaves
            // storage untouched and gives null.
            saveAuthState(authState)
            AuthInfo(authState)
        } catch (e: Exception) {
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

    /**
     * Gives an empty AuthState when nothing is stored. An empty stored string fails the check
     * below, and invalid JSON throws JSONException. Key names must match those written by
     * saveAuthState.
     */
    fun loadAuthState(): AuthState {
        val jsonString = preferences.getString("state", null)
        val authState = AuthState()
        if (jsonString != null) {
            Preconditions.checkNotEmpty(jsonString, "jsonStr cannot be null or empty")
            val json = JSONObject(jsonString)
            authState.refreshToken = JsonUtil.getStringIfDefined(json, "refreshToken")
            authState.scope = JsonUtil.getStringIfDefined(json, "scope")
            if (json.has("config")) {
                authState.configuration =
                    ServiceConfiguration.fromJson(json.getJSONObject("config"))
            }
            if (json.has("mAuthorizationException")) {
                authState.authException =
                    AuthorizationException.fromJson(
                        json.getJSONObject("mAuthorizationException")
                    )
            }
            if (json.has("lastAuthorizationResponse")) {
                val jsonAuthorizationResponse =
                    json.getJSONObject("lastAuthorizationResponse")
                authState.lastAuthorizationResponse =
                    AuthorizationResponse.jsonDeserialize(jsonAuthorizationResponse)
            }
            if (json.has("mLastTokenResponse")) {
                val jsonTokenResponse = json.getJSONObject("mLastTokenResponse")
                val jsonRequest: JSONObject
                // A stored token response without its request cannot be rebuilt and throws.
                jsonRequest = if (jsonTokenResponse.has("request")) {
                    jsonTokenResponse.getJSONObject("request")
                } else {
                    throw IllegalArgumentException(
                        "token request not provided and not found in JSON"
                    )
                }

                Preconditions.checkNotNull(jsonRequest, "json object cannot be null")
                val request = TokenRequest(
                    ServiceConfiguration.fromJson(
                        jsonRequest.getJSONObject("configuration")),
                    JsonUtil.getString(jsonRequest, "clientId"),
                    JsonUtil.getStringIfDefined(jsonRequest, "nonce"),
                    JsonUtil.getString(jsonRequest, "grantType"),
                    JsonUtil.getUriIfDefined(jsonRequest, "redirectUri"),
                    JsonUtil.getStringIfDefined(jsonRequest, "scope"),
                    JsonUtil.getStringIfDefined(jsonRequest, "authorizationCode"),
                    JsonUtil.getStringIfDefined(jsonRequest, "refreshToken"),
                    JsonUtil.getStringIfDefined(jsonRequest, "codeVerifier"),
                    JsonUtil.getStringMap(jsonRequest, "additionalParameters"))

                authState.lastTokenResponse = TokenResponse(
                    request,
                    JsonUtil.getStringIfDefined(jsonTokenResponse, "token_type"),
                    JsonUtil.getStringIfDefined(jsonTokenResponse, "access_token"),
                    JsonUtil.getLongIfDefined(jsonTokenResponse, "expires_at"),
                    JsonUtil.getStringIfDefined(jsonTokenResponse, "id_token"),
                    JsonUtil.getStringIfDefined(jsonTokenResponse, "refresh_token"),
                    JsonUtil.getStringIfDefined(jsonTokenResponse, "scope"),
                    JsonUtil.getStringMap(jsonTokenResponse, "additionalParameters"))
            }
            if (json.has("lastRegistrationResponse")) {
                val jsonRegistrationResponse =
                    json.getJSONObject("lastRegistrationResponse")
                Preconditions.checkNotNull(
                    jsonRegistrationResponse, "json cannot be null")
                val jsonRequest: JSONObject
                jsonRequest = if (jsonRegistrationResponse.has("request")) {
                    jsonRegistrationResponse.getJSONObject("request")
                } else {
                    throw IllegalArgumentException("registration request not found in JSON")
                }
                Preconditions.checkNotNull(jsonRequest, "json must not be null")
                val configuration = ServiceConfiguration.fromJson(
                    jsonRequest.getJSONObject("configuration"))
                // redirect_uris is required. Missing it fails the whole load, not just this
                // section.
                if (!jsonRequest.has("redirect_uris")) {
                    throw JSONException("field \"redirect_uris\" not found in json object")
                }
                val redirectUrisJson = jsonRequest.getJSONArray("redirect_uris")
                val redirectUris = ArrayList<Uri>()
                if (redirectUrisJson != null) {
                    for (index in 0 until redirectUrisJson.length()) {
                        redirectUris.add(Uri.parse(redirectUrisJson.get(index).toString()))
                    }
                }
                val request = RegistrationRequest(
                    configuration,
                    redirectUris,
                    JsonUtil.getStringList(jsonRequest, "response_types"),
                    JsonUtil.getStringList(jsonRequest, "grant_types"),
                    JsonUtil.getStringIfDefined(jsonRequest, "subject_type"),
                    JsonUtil.getUriIfDefined(jsonRequest, "jwks_uri"),
                    JsonUtil.getJsonObjectIfDefined(jsonRequest, "jwks"),
                    JsonUtil.getStringIfDefined(jsonRequest, "token_endpoint_auth_method"),
                    JsonUtil.getStringMap(jsonRequest, "additionalParameters"))
                authState.lastRegistrationResponse = RegistrationResponse(
                    request,
                    JsonUtil.getString(
                    jsonRegistrationResponse, "client_id"),
                        JsonUtil.getLongIfDefined(jsonRegistrationResponse, "client_id_issued_at"),
                        JsonUtil.getStringIfDefined(jsonRegistrationResponse, "client_secret"),
                        JsonUtil.getLongIfDefined(jsonRegistrationResponse, "client_secret_expires_at"),
                            JsonUtil.getStringIfDefined(jsonRegistrationResponse, "registration_access_token"),
                        JsonUtil.getUriIfDefined(jsonRegistrationResponse, "registration_client_uri"),
                    JsonUtil.getStringIfDefined(
                        jsonRegistrationResponse,
                        "token_endpoint_auth_method"),
                        JsonUtil.getStringMap(jsonRegistrationResponse, "additionalParameters"))
            }
        }
        return authState
    }

    /**
     * Any failure is reported and gives false, and the stored state then stays as it was. On
     * success the whole refreshed state overwrites the stored one.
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
     * null is ignored. Otherwise the full state is serialized and replaces the previous "state"
     * value. Sections that are null are left out and come back as null from loadAuthState.
     */
    fun saveAuthState(authState: AuthState?) {
        authState?.let {
            val editor = preferences.edit()
            val json = JSONObject()
            JsonUtil.putIfNotNull(json, "refreshToken", it.refreshToken)
            JsonUtil.putIfNotNull(json, "scope", it.scope)

            it.configuration?.let { configuration ->
                JsonUtil.put(json, "config", configuration.toJson()
                )
            }
            it.authException?.let { authException ->
                JsonUtil.put(json, "mAuthorizationException", authException.toJson()
                )
            }
            it.lastAuthorizationResponse?.let { lastAuthorizationResponse ->
                JsonUtil.put(json, "lastAuthorizationResponse", lastAuthorizationResponse.jsonSerialize()
                )
            }
            it.lastTokenResponse?.let { lastTokenResponse ->
                val jsonTokenResponse = JSONObject()

                val jsonTokenRequest = JSONObject()
                val tokenRequest = lastTokenResponse.request
                JsonUtil.put(
                    jsonTokenRequest,
                    "configuration",
                    tokenRequest.configuration.toJson())
                JsonUtil.put(jsonTokenRequest, "clientId", tokenRequest.clientId)
                JsonUtil.putIfNotNull(jsonTokenRequest, "nonce", tokenRequest.nonce)
                JsonUtil.put(jsonTokenRequest, "grantType", tokenRequest.grantType)
                JsonUtil.putIfNotNull(jsonTokenRequest, "redirectUri", tokenRequest.redirectUri)
                JsonUtil.putIfNotNull(jsonTokenRequest, "scope", tokenRequest.scope)
                JsonUtil.putIfNotNull(
                    jsonTokenRequest,
                    "authorizationCode",
                    tokenRequest.authorizationCode)
                JsonUtil.putIfNotNull(
                    jsonTokenRequest,
                    "refreshToken",
                    tokenRequest.refreshToken)
                JsonUtil.putIfNotNull(
                    jsonTokenRequest,
                    "codeVerifier",
                    tokenRequest.codeVerifier)
                JsonUtil.put(
                    jsonTokenRequest,
                    "additionalParameters",
                    JsonUtil.mapToJsonObject(tokenRequest.additionalParameters)
                )

                JsonUtil.put(jsonTokenResponse, "request", jsonTokenRequest)
                JsonUtil.putIfNotNull(jsonTokenResponse, "token_type", lastTokenResponse.tokenType)
                JsonUtil.putIfNotNull(
                    jsonTokenResponse,
                    "access_token",
                    lastTokenResponse.accessToken)
                // Same key that loadAuthState reads as the expiry time.
                JsonUtil.putIfNotNull(jsonTokenResponse, "expires_at", lastTokenResponse.accessTokenExpirationTime)
                JsonUtil.putIfNotNull(jsonTokenResponse, "id_token", lastTokenResponse.idToken)
                JsonUtil.putIfNotNull(
                    jsonTokenResponse,
                    "refresh_token",
                    lastTokenResponse.refreshToken)
                JsonUtil.putIfNotNull(jsonTokenResponse, "scope", lastTokenResponse.scope)
                JsonUtil.put(
                    jsonTokenResponse,
                    "additionalParameters",
                    JsonUtil.mapToJsonObject(lastTokenResponse.additionalParameters)
                )
                JsonUtil.put(json, "mLastTokenResponse", jsonTokenResponse)
            }
            it.lastRegistrationResponse?.let { lastRegistrationResponse ->
                val jsonRegistrationResponse = JSONObject()

                val jsonRegistrationRequest = JSONObject()
                val registrationRequest = lastRegistrationResponse.request
                JsonUtil.put(
                    jsonRegistrationRequest,
                    "redirect_uris",
                    JsonUtil.toJsonArray(registrationRequest.redirectUris))
                // application_type is always written as "native" and is not read back by
                // loadAuthState.
                JsonUtil.put(jsonRegistrationRequest, "application_type", "native")
                registrationRequest.responseTypes?.let {
                    JsonUtil.put(
                        jsonRegistrationRequest,
                        "response_types",
                        JsonUtil.toJsonArray(it)
                    )
                }
                registrationRequest.grantTypes?.let {
                    JsonUtil.put(
                        jsonRegistrationRequest,
                        "grant_types",
                        JsonUtil.toJsonArray(it)
                    )
                }
                JsonUtil.putIfNotNull(
                    jsonRegistrationRequest,
                    "subject_type",
                    registrationRequest.subjectType)
                JsonUtil.putIfNotNull(
                    jsonRegistrationRequest,
                    "jwks_uri",
                    registrationRequest.jwksUri)
                registrationRequest.jwks?.let {
                    try {
                        jsonRegistrationRequest.put("jwks", it)
                    } catch (ex: JSONException) {
                        // put with a JSONObject value is not expected to fail, so a JSONException
                        // is turned into an unchecked error.
                        throw IllegalStateException(
                            "JSONException thrown in violation of contract",
                            ex)
                    }
                }
                JsonUtil.putIfNotNull(
                    jsonRegistrationRequest,
                    "token_endpoint_auth_method",
                    registrationRequest.tokenEndpointAuthenticationMethod)
                JsonUtil.put(
                    jsonRegistrationRequest,
                    "configuration",
                    registrationRequest.configuration.toJson())
                JsonUtil.put(
                    jsonRegistrationRequest,
                    "additionalParameters",
                    JsonUtil.mapToJsonObject(registrationRequest.additionalParameters)
                )

                JsonUtil.put(jsonRegistrationResponse, "request", jsonRegistrationRequest)
                JsonUtil.put(
                    jsonRegistrationResponse,
                    "client_id",
                    lastRegistrationResponse.clientId)
                JsonUtil.putIfNotNull(
                    jsonRegistrationResponse,
                    "client_id_issued_at",
                    lastRegistrationResponse.clientIdIssuedAt)
                JsonUtil.putIfNotNull(
                    jsonRegistrationResponse,
                    "client_secret",
                    lastRegistrationResponse.clientSecret)
                JsonUtil.putIfNotNull(
                    jsonRegistrationResponse,
                    "client_secret_expires_at",
                    lastRegistrationResponse.clientSecretExpiresAt)
                JsonUtil.putIfNotNull(
                    jsonRegistrationResponse,
                    "registration_access_token",
                    lastRegistrationResponse.registrationAccessToken
                )
                JsonUtil.putIfNotNull(
                    jsonRegistrationResponse,
                    "registration_client_uri",
                    lastRegistrationResponse.registrationClientUri
                )
                JsonUtil.putIfNotNull(
                    jsonRegistrationResponse,
                    "token_endpoint_auth_method",
                    lastRegistrationResponse.tokenEndpointAuthMethod
                )
                JsonUtil.put(
                    jsonRegistrationResponse,
                    "additionalParameters",
                    JsonUtil.mapToJsonObject(
                        lastRegistrationResponse.additionalParameters
                    )
                )
                JsonUtil.put(
                    json,
                    "lastRegistrationResponse",
                    jsonRegistrationResponse
                )
            }
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // loadAuthState right after this call already sees the new JSON. getIdToken depends on
            // this when it reloads after a refresh.
            editor.putString("state", json.toString()).apply()
        }
    }
}
