/*
 * Unwraps a DRM license from a JSON response by Base64-decoding its license field with default
 * flags.
 */
package app.player

import android.util.Base64
import com.bitmovin.player.api.drm.PrepareLicenseCallback
import org.json.JSONException
import org.json.JSONObject

class LicenseResponseParser : PrepareLicenseCallback {
    @Throws(JSONException::class)
    override fun prepareLicense(licenseResponse: ByteArray): ByteArray {
        // A missing license key throws JSONException.
        return Base64.decode(JSONObject(String(licenseResponse, Charsets.UTF_8)).getString("license"), 0)
    }
}
