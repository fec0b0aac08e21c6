package tracing

import app.session.ApiCall
import app.cds.CdsRepository
import app.prefs.DeviceInfo
import uy.com.tordevel.cds.filter.TraceParam
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.utils.getDeviceIdentifier

/**
 * Builds trace parameters for CDS tracing requests.
 */
object TraceParamsBuilder {

    /**
     * Build trace parameters from content and user session.
     * @param content CDS content metadata (optional)
     * @param apiCall API call instance for session info
     * @param position Current playback position (optional)
     * @param extraParams Additional key-value parameters to include
     * @return Map of trace parameters
     */
    fun buildTraceParams(
        content: CdsContent?,
        apiCall: ApiCall,
        position: Int?,
        extraParams: Map<String, Any>?,
    ): LinkedHashMap<String, Any> {
        // Insertion order is kept. Later putAll calls overwrite caller extras that share a key.
        // Throws if CdsClient.instance is null.
        val params = LinkedHashMap<String, Any>()

        // Add extra params first
        extraParams?.let { params.putAll(it) }

        // User session info
        val session = if (apiCall.isLoggedIn()) "usuario" else "anonima"

        // Build user params
        params.putAll(
            TraceParam.Builder()
                .apply {
                    sessionType(session)
                    // Customer fields are added only for logged-in users; anonymous sessions send
                    // just the session type.
                    if (apiCall.isLoggedIn()) {
                        customerUser(apiCall.getCustomerUser())
                        userRef(apiCall.getUserRef())
                        customerDomain("lua")
                    }
                }
                .build()
                .toMutableMap(),
        )

        // Build app/device params
        params.putAll(
            TraceParam.Builder()
                .tracingEnabled(true)
                .service(3)
                .frontendId(
                    (CdsRepository.instance ?: throw Exception("CdsClient not initialized")).client.frontendId
                )
                .deviceId(getDeviceIdentifier() ?: "")
                .device(DeviceInfo.MODEL)
                .operatingSystem(DeviceInfo.OS_VERSION)
                .build()
                .toMutableMap(),
        )

        // Build content params
        val contentParams =
            if (content != null) {
                // A contentId of zero or below falls back to content.id. Missing text fields are
                // sent as empty strings.
                TraceParam.Builder()
                    .contentId(
                        (if (content.getContentId() > 0) content.getContentId() else null) ?: content.getId()
                    )
                    .contentName(content.getName() ?: "")
                    .contentType(content.getContentType() ?: "")
                    .contentImage(content.getHorizontalImage() ?: "")
                    .providerId(content.getProviderId())
                    .contentLength(content.getLength())
                    .apply {
                        // The paid marker is added only for a non-empty billingId; otherwise the
                        // key is absent.
                        if (content.getBillingId().isNotEmpty()) {
                            contentPaid(content.getBillingId())
                        }
                    }
                    .build()
                    .toMutableMap()
            } else {
                emptyMap()
            }
        // An empty map here leaves the params unchanged when there is no content.
        params.putAll(contentParams)

        // Add playback position
        position?.let { params.putAll(TraceParam.Builder().playbackPosition(it).build().toMutableMap()) }

        return params
    }
}
