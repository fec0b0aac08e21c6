/*
 * Checks a session token by first marking the state enabled, then comparing the token with the
 * client's current session token. A match posts SignOutState; otherwise
 * UserSessionViewModel.loadSession handles it.
 */
package app.notifications2

import app.cds.CdsRepository

internal suspend fun checkSessionToken(
    targetViewModel: UserSessionViewModel,
    expectedToken: String
) {
        targetViewModel.state.value = EnabledState(true)
    val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
    val currentToken = client.client.getSessionToken(client.sessionType)
        if (currentToken == expectedToken) {
            targetViewModel.state.value = SignOutState.instance
        return
    }
        UserSessionViewModel.loadSession(targetViewModel, expectedToken)
}
