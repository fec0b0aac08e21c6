package app.compat

import android.content.Context
import app.auth.AuthSessionManager
import app.home.rows2.Section
import app.session.ApiCall
import serialization.SerializationUtils

/**
 * Hands out the user's session (account, tokens, sign-in state): one ApiCall per process, built
 * on first use from the application context and the OIDC session manager.
 */
object ServiceLocator {
    @Volatile
    private var apiCall: ApiCall? = null

    @JvmStatic
    fun getApiCall(context: Context): ApiCall =
        apiCall ?: synchronized(this) {
            apiCall ?: ApiCall(
                context.applicationContext,
                SerializationUtils.create(context.applicationContext),
            ).also { apiCall = it }
        }

    @JvmStatic
    fun getApiClient(context: Context): ApiCall = getApiCall(context)

    @JvmStatic
    fun getInstance(context: Context): ApiCall = getApiCall(context)

    @JvmStatic
    fun of(context: Context): ApiCall = getApiCall(context)

    @JvmStatic
    fun from(context: Context): ApiCall = getApiCall(context)

    @JvmStatic
    fun resolve(context: Context): ApiCall = getApiCall(context)

    @JvmStatic
    fun locate(context: Context): ApiCall = getApiCall(context)

    @JvmStatic
    fun userSession(context: Context): ApiCall = getApiCall(context)

    @JvmStatic
    fun getAccountRepository(context: Context): ApiCall = getApiCall(context)

    /** The OIDC session of the signed-in user, which hands out its current token. */
    @JvmStatic
    fun getTokenRepository(context: Context): AuthSessionManager = getApiCall(context).authSessionManager

    /**
     * Drops the rows that have nothing to show before [screen] adds them to its rows adapter, the
     * same rule the adapter applies to a single new row.
     */
    @JvmStatic
    fun prepareRows(screen: Any, rows: List<Section>) {
        (rows as MutableList<Section>).removeAll { it.isEmpty() == true }
    }
}
