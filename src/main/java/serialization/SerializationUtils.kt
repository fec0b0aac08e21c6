/*
 * Builds a new AuthSessionManager on each call to create: every endpoint URI is the ISSUER with a
 * fixed path, the configuration is paired with a fresh AuthorizationService, and the manager gets
 * its storage, client authentication and extra parameters set before it is returned.
 */
package serialization

import android.content.Context
import android.net.Uri
import androidx.preference.PreferenceManager
import app.auth.AuthSessionManager
import app.auth.AuthenticationConfig
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic

/**
 * Builds the OpenID Connect session manager of the sign-in host named in the code
 * (https://login.service.example), storing its state in the app's preferences.
 */
object SerializationUtils {
    private const val ISSUER = "https://login.service.example"

    @JvmStatic
    fun create(context: Context): AuthSessionManager {
        val config = AuthenticationConfig(
            Uri.parse("$ISSUER/authorize"),
            Uri.parse("$ISSUER/token"),
            null,
            Uri.parse("$ISSUER/logout"),
            Uri.parse("$ISSUER/userinfo"),
            "YOUR_CLIENT_ID",
            Uri.parse("veratv://oauth2redirect"),
            "openid profile",
        )
        // The application context is used here and below so that the manager does not keep the
        // caller's activity alive.
        val manager = AuthSessionManager(AuthorizationService(context.applicationContext), config)
        manager.preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        manager.clientSecretBasic = ClientSecretBasic("YOUR_CLIENT_SECRET")
        manager.extraParameters = emptyMap()
        return manager
    }
}
