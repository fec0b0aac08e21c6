/*
 * Lists the current user's sessions, passing the stored user name to the client.
 */
package app.cds

internal suspend fun CdsRepository.getUserSessionsCoroutine() = client.getUserSessions(
    appId, sessionType, sessionStore.getUserName(), "lua"
)
