package app.session

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import app.auth.AuthSessionManager
import app.subscriptions.UserAccount

/**
 * The signed-in user as the CDS sessions need it: the account that sign-in stores in the
 * AccountManager (type uy.com.tordevel.veratv, user data "sub" and "name") and the OIDC session
 * manager that refreshes its tokens. With no account the user is a guest.
 */
class ApiCall(context: Context, val authSessionManager: AuthSessionManager) : UserAccount {

    private val accountManager: AccountManager = AccountManager.get(context)

    private fun account(): Account? = accountManager.getAccountsByType(ACCOUNT_TYPE).firstOrNull()

    fun isLoggedIn(): Boolean = account() != null

    fun isAuthenticated(): Boolean = isLoggedIn()

    fun isSessionActive(): Boolean = isLoggedIn()

    fun isActive(): Boolean = isSessionActive()

    /** The account name, "" for a guest. */
    fun getUserName(): String = account()?.name ?: ""

    /** The CDS reference id of the user (the OIDC subject), which CDS takes as the password. */
    fun getUserPassword(): String? = account()?.let { accountManager.getUserData(it, "sub") }

    fun getCustomerUser(): String = getUserName()

    /** The OIDC access token, refreshed first when it is about to expire; "" when there is none. */
    suspend fun getAccessToken(): String = authSessionManager.getIdToken()

    /** Whether a user is signed in, which is what the banners' play button asks. */
    fun isSubscribed(): Boolean = isLoggedIn()

    /** Whether rent and subscribe offers are shown: only to a signed-in user, who can buy. */
    fun isPurchaseEnabled(): Boolean = isLoggedIn()

    override fun login(): String = getUserName()

    override fun oid(): String = getUserRef()

    fun getUserRef(): String = getUserPassword() ?: ""

    /** The user's id for analytics (the OIDC subject), "" for a guest. */
    fun getUserId(): String = getUserRef()

    /** What CDS takes as the reference id when it lists the user's authorisations: the OIDC subject. */
    fun getUserAuthorization(): String = getUserRef()

    /** The session's user id for the player analytics metadata; null for a guest. */
    fun currentSession(): String? = getUserPassword()

    /** Playback is tracked only for a signed-in user. */
    fun isTrackingAllowed(): Boolean = isLoggedIn()

    /** The name the sign-in stored (user data "name"), else the account name; "" for a guest. */
    fun getDisplayName(): String = account()?.let { accountManager.getUserData(it, "name") } ?: getUserName()

    companion object {
        const val ACCOUNT_TYPE = "uy.com.tordevel.veratv"
    }
}
