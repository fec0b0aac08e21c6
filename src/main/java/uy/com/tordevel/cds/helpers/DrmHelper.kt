/*
 * Reports whether the device offers any HDCP output protection by reading the maximum HDCP level
 * from a MediaDrm for WIDEVINE_UUID; any failure is logged and counts as unsupported.
 */
package uy.com.tordevel.cds.helpers

import android.annotation.TargetApi
import android.media.MediaDrm
import android.os.Build
import android.util.Log
import java.util.UUID

val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

@TargetApi(18)
fun hasHDCPSupport(): Boolean {
    return try {
        // Below API 28 the level is not read, so the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                MediaDrm(WIDEVINE_UUID).use {
                    if (it.maxHdcpLevel > MediaDrm.HDCP_NONE) {
                        return true
                    }
                }
            } catch (ex: Exception) {
                Log.e("drm", ex.message ?: "")
            }
        }
        false
    } catch (ex: Exception) {
        Log.e("drm", ex.message ?: "")
        false
    }
}
