/*
 * Streams the user's sessions into a collector as UserSession values, one emit per returned
 * session in list order. A null result emits nothing. Missing device, so and token fields become
 * empty strings, and device data is parsed from JSON only when it is present.
 */
package app.cds

import kotlinx.coroutines.flow.FlowCollector
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.veratv.repository.models.UserSession
import uy.com.tordevel.veratv.repository.serializers.SessionDeviceDataSerializer

internal suspend fun CdsRepository.userSessionsFlowCollector(collector: FlowCollector<UserSession>) {
    (request { getUserSessionsCoroutine() } as List<Session>?)
        ?.forEach { session ->
            collector.emit(UserSession(
                device = session.device.orEmpty(),
                so = session.so.orEmpty(),
                token = session.token.orEmpty(),
                datos = session.data?.let { sessionDeviceData ->
                    SessionDeviceDataSerializer.fromJson(sessionDeviceData)
                }
            ))
        }
}
