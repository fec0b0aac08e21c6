/*
 * Wraps an AppAuth AuthState, reads the username claim from its ID token, and bases equality, hash
 * code and text form on that state alone.
 */
package auth

import com.auth0.android.jwt.JWT
import net.openid.appauth.AuthState

class AuthInfo(val authState: AuthState) {

    fun getUsername(): String {
        JWT(authState.idToken!!).claims
        // Throws when authState.idToken is null; a missing username claim gives an empty string.
        return JWT(authState.idToken!!).getClaim("username").asString() ?: ""
    }

    /**
     * Two wrappers over equal states are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthInfo) return false

        if (authState != other.authState) return false

        return true
    }

    override fun hashCode(): Int {
        return authState.hashCode()
    }

    override fun toString(): String {
        return "AuthInfo(authState=$authState)"
    }
}
