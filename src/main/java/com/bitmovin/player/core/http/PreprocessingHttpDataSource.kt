/*
 * Wraps an HTTP data source so that each request, and optionally each response, passes through
 * callbacks from the player's network config. open tags the spec with the request type and adds a
 * user agent if one is missing. It then offers the request to the request callback and opens the
 * base source with the result. If the request type is listed for response preprocessing, the
 * response goes through a PreprocessedResponseStream, which read then serves in place of the base
 * source. PSSH data set beforehand turns each request into a DRM request.
 */
package com.bitmovin.player.core.http

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.model.drm.DrmData
import com.bitmovin.player.api.drm.DrmRequest
import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.deficiency.WarningCategory
import com.bitmovin.player.core.drm2.toHttpMethodName
import com.google.common.collect.ImmutableMap
import java.util.concurrent.ExecutionException

internal class PreprocessingHttpDataSource(
    private val userAgent: String,
    private val dataSourceType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val playerConfig: PlayerConfig,
    private val warningCallback: WarningCallback,
) : HttpDataSource {

    /**
     * Set on every open; it is non-null only while the current response is being preprocessed.
     */
    private var activeResponse: PreprocessedResponseStream? = null
    /**
     * When set, toHttpRequest builds a DrmRequest instead of a plain HttpRequest. The value stays
     * until setPsshData replaces it.
     */
    private var psshData: ByteArray? = null

    fun setPsshData(psshData: ByteArray?) {
        this.psshData = psshData
    }

    override fun addTransferListener(transferListener: TransferListener) {
        baseDataSource.addTransferListener(transferListener)
    }

    override fun clearAllRequestProperties() {
        baseDataSource.clearAllRequestProperties()
    }

    override fun clearRequestProperty(name: String) {
        baseDataSource.clearRequestProperty(name)
    }

    /**
     * Closes the preprocessed stream before the base source it reads from.
     */
    override fun close() {
        activeResponse?.closeStream()
        baseDataSource.close()
    }

    override fun getResponseCode(): Int {
        return baseDataSource.responseCode
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return baseDataSource.responseHeaders
    }

    override fun getUri(): Uri? {
        return baseDataSource.uri
    }

    override fun open(originalDataSpec: DataSpec): Long {
        // The caller's spec is not modified; each step returns a spec of its own.
        val dataSpec = applyCustomData(ensureUserAgent(originalDataSpec), dataSourceType)
        val dataSpecRequest = dataSpec.toHttpRequest()
        val preprocessedRequest = preprocessRequest(dataSpecRequest)
        val requestDataSpec = preprocessedRequest?.let { applyRequest(dataSpec, it) } ?: dataSpec

        val length = baseDataSource.open(requestDataSpec)

        // The response callback is used only when this request type is listed in the tweaks
        // config; otherwise it is treated as absent.
        val responseCallback = playerConfig.networkConfig.preprocessHttpResponseCallback
            .takeIf { playerConfig.tweaksConfig.httpResponseTypesToPreprocess.contains(dataSourceType) }

        if (responseCallback == null) {
            activeResponse = null
            return length
        } else {
            // The stream gets the preprocessed request, or the unmodified one when preprocessing
            // returned nothing.
            val preprocessedResponseStream = PreprocessedResponseStream(
                httpRequest = preprocessedRequest ?: dataSpecRequest,
                preprocessHttpResponseCallback = responseCallback,
                dataSourceType = dataSourceType,
                baseDataSource = baseDataSource,
                overallBytes = length,
            )
            // The caller receives the length the preprocessed stream has available, not the length
            // the base source reported.
            val preprocessedLength = preprocessedResponseStream.available()
            activeResponse = preprocessedResponseStream
            return preprocessedLength.toLong()
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        activeResponse?.let { return it.read(buffer, offset, length) }
        return baseDataSource.read(buffer, offset, length)
    }

    /**
     * Headers can only be changed through the request preprocessing callback, so this always
     * throws.
     */
    override fun setRequestProperty(name: String, value: String) {
        throw UnsupportedOperationException("use preprocessHttpRequest to set a custom header")
    }

    /**
     * Any earlier request type in the custom data is overwritten with this source's type.
     */
    private fun applyCustomData(dataSpec: DataSpec, type: HttpRequestType): DataSpec =
        dataSpec.updateCustomData { existing ->
            existing?.copy(httpRequestType = type) ?: DataSpecCustomData(type)
        }

    // Replaces the custom data of the spec, which must be absent or a DataSpecCustomData
    private fun DataSpec.updateCustomData(transform: (DataSpecCustomData?) -> DataSpecCustomData): DataSpec {
        // Any other custom data type throws IllegalStateException through error, so no other code
        // may store its own object here.
        val existing = when (val data = customData) {
            null -> null
            is DataSpecCustomData -> data
            else -> error("DataSpec customData must be of type DataSpecCustomData")
        }
        return buildUpon().setCustomData(transform(existing)).build()
    }

    private fun ensureUserAgent(dataSpec: DataSpec): DataSpec {
        // Only the exact lowercase key is checked. A header that is present but empty is replaced
        // with this source's user agent.
        val existing = dataSpec.httpRequestHeaders["user-agent"]
        return if (!existing.isNullOrEmpty()) {
            dataSpec
        } else {
            dataSpec.buildUpon()
                .setHttpRequestHeaders(
                    ImmutableMap.Builder<String, String>()
                        .putAll(dataSpec.httpRequestHeaders.filterKeys { it != "user-agent" })
                        .put("user-agent", userAgent)
                        .build(),
                ).build()
        }
    }

    private fun DataSpec.toHttpRequest(): HttpRequest {
        val url = uri.toString()
        val headers = httpRequestHeaders
        val body = httpBody
        val method = toHttpMethodName()

        // With PSSH data set, the request becomes a DrmRequest that carries the data as a PSSH
        // box.
        return psshData?.let { psshData ->
            DrmRequest(
                drmData = DrmData(psshData, DrmData.Type.PSSH_BOX),
                url = url,
                headers = headers,
                body = body,
                method = method,
            )
        } ?: HttpRequest(
            url = url,
            headers = headers,
            body = body,
            method = method,
        )
    }

    /**
     * Blocks the calling thread until the callback's future completes. A null result means the
     * request is used unchanged. That happens when there is no callback or future, and when
     * retrieving the result fails.
     */
    private fun preprocessRequest(request: HttpRequest): HttpRequest? {
        val preprocessFuture = playerConfig.networkConfig.preprocessHttpRequestCallback
            ?.preprocessHttpRequest(dataSourceType, request)
            ?: return null // No preprocessing callback or no future returned

        return try {
            preprocessFuture.get()
        } catch (exception: InterruptedException) {
            // Restores the interrupt flag that catching the exception cleared, so callers further
            // up can still see the interruption.
            Thread.currentThread().interrupt()
            warningCallback.onWarning(
                WarningCategory.General,
                "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: ${request.url}",
            )
            null
        } catch (exception: ExecutionException) {
            warningCallback.onWarning(
                WarningCategory.General,
                "Could not retrieve preprocessed HTTP request from PreprocessHttpRequestCallback: ${request.url}",
            )
            null
        }
    }
}
