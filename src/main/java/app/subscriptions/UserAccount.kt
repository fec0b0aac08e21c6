package app.subscriptions

/** The signed-in user as the web store knows it: its login and its OIDC subject (oid). */
interface UserAccount {
    fun login(): String

    fun oid(): String
}
