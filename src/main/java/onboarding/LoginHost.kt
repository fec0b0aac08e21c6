package onboarding

import auth.AuthResult

/**
 * The onboarding screen as its login page sees it: the page's two buttons and the sign-in outcome.
 */
interface LoginHost {
    fun handleLoginResult(result: AuthResult)

    fun handleCreateAccount()

    fun handleLoginGuest()
}
