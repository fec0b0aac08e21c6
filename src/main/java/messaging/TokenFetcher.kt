/*
 * Runs on its own thread to obtain a push token. It reads the app id from the services config,
 * asks the instance id service for a token under the HCM scope, and passes the token to onSuccess;
 * the caller must start the thread for any of this to happen.
 */
package messaging

import android.content.Context
import android.util.Log
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException

class TokenFetcher(
    private val context: Context,
    private val helper: MacroPatternProvider,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (ApiException) -> Unit
) : Thread() {
    override fun run() {
        try {
            val instance = HmsInstanceId.getInstance(context)
            val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
            val token = instance.getToken(appId, "HCM")
            onSuccess(token)
        } catch (e: ApiException) {
            Log.e("AgcMessaging", "get token failed, $e")
            onFailure(e)
        }
    }
}
