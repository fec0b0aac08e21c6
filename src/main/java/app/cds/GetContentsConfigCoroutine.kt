/*
 * Suspending repository call that fetches this app session's contents configuration.
 */
package app.cds

internal suspend fun CdsRepository.getContentsConfigCoroutine() = client.getContentsConfig(appId, sessionType)
