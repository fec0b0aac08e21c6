package app.auth

import android.net.Uri

/** The OpenID Connect client settings and endpoints AuthSessionManager and AuthViewModel use. */
class AuthenticationConfig(
    val authEndpointUri: Uri,
    val tokenEndpointUri: Uri,
    val registrationEndpointUri: Uri?,
    val endSessionEndpoint: Uri?,
    val userInfoEndpointUri: Uri,
    val clientId: String?,
    val redirectUri: Uri,
    val scope: String,
)
