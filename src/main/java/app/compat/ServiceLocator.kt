package app.compat

import android.content.Context
import app.session.ApiCall

/**
 * Hands out the user's session (account, tokens, sign-in state): one ApiCall per process, built
 * on first use from the application context.
 */
object ServiceLocator {
    @Volatile
    private var apiCall: ApiCall? = null

    @JvmStatic
    fun getApiCall(context: Context): ApiCall =
        apiCall ?: synchronized(this) {
            apiCall ?: ApiCall(context.applicationContext).also { apiCall = it }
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
}
