/*
 * Carries the collected list of user sessions as a devices state.
 */
package app.notifications2

import uy.com.tordevel.veratv.repository.models.UserSession

class UserSessionsState(val sessions: List<UserSession>) : DevicesState()
