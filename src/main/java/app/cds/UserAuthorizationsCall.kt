/*
 * Reads the user id and authorization from the session store and sends them, along with a fixed
 * string argument, to the client's user-authorizations request.
 */
package app.cds

import app.prefs.DeviceInfo

class UserAuthorizationsCall(private val context: CdsRepository) {

    suspend operator fun invoke() = run {
        val userId = context.sessionStore.getUserId()
        val appName = DeviceInfo.RELEASE
        val userAuthorization = context.sessionStore.getUserAuthorization()

        context.client.getUserAuthorizations(
            context.appId,
            context.sessionType,
            userId,
            "lua",
            userAuthorization
        )
    }
}
