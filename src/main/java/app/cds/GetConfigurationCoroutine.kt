/*
 * Suspending repository call that fetches this app session's configuration.
 */
package app.cds

internal suspend fun CdsRepository.getConfigurationCoroutine() = client.getConfigurationSynced(appId, sessionType)
