/*
 * Collects the user's sessions. The repository's collector emits them into a flow that runs on the
 * IO dispatcher. Each one is added to a list, which is posted as UserSessionsState when the flow
 * completes.
 */
package app.notifications2

import app.cds.CdsRepository
import app.cds.userSessionsFlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uy.com.tordevel.veratv.repository.models.UserSession

internal suspend fun collectSessions(targetViewModel: UserSessionViewModel) {
    val sessions = ArrayList<UserSession>()
    val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
    flow { client.userSessionsFlowCollector(this) }.flowOn(Dispatchers.IO).collect { sessions.add(it) }
    targetViewModel.state.value = UserSessionsState(sessions)
    // Enabled becomes false only after the list is posted, so observers get both values in that
    // order.
    targetViewModel.state.value = EnabledState(false)
}
