/*
 * Posts a playback event best-effort; each value is sent as a string, null as empty.
 */
package app.cds

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun CdsRepository.postPlaybackEventCoroutine(
    eventName: String,
    params: Map<String, Any?>
) {
    try {
        client.postPlaybackEvent(appId, sessionType, eventName, params.mapValues { it.value?.toString().orEmpty() })
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being logged.
        throw e
    } catch (e: Exception) {
        Log.e("CdsManager", "sendPlayBackEvent: ${e.message}")
    }
}
