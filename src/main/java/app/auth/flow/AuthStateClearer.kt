/*
 * Signs the user out by ending the session, removing the saved "state" preference and publishing
 * SignedOut.
 */
package app.auth.flow

import auth.SignedOut

class AuthStateClearer(val state: AuthViewModel) {
    suspend fun clear() {
        state.repository.endSession()
        state.repository.preferences.edit().remove("state").apply()
        state.state.value = SignedOut
    }


}
