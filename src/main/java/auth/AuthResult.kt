package auth

/** Outcome of a sign-in or sign-out flow, published by AuthViewModel. */
sealed class AuthResult {
    /** The user left the authorization page or the flow returned no data. */
    object Canceled : AuthResult()
}

/** The code exchange succeeded; [info] holds the stored session. */
class Authenticated(val info: AuthInfo) : AuthResult()

/** The authorization response could not be turned into a session. */
class Unauthenticated : AuthResult()

/** The sign-in activity got no usable result. */
object AuthFailed : AuthResult()

/** The session was ended and its stored state removed. */
object SignedOut : AuthResult()
