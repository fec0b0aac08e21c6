/*
 * Offline DRM license operations, plus the HTTP license callback used by both offline and playback
 * code. Download, renew and release each build a fresh OfflineLicenseHelper through
 * createOfflineLicenseHelper. That helper's session manager is built for the config's scheme UUID
 * and uses a callback from loadDrmCallback, run with the default player config, no metrics
 * listener and an HttpURLConnection engine. loadDrmCallback picks a request type from the config
 * class and builds the data source chain. It then sets the filtered headers and any prepare
 * callbacks on the finished callback. getLicenseDurationRemaining is separate: it uses a plain
 * HttpMediaDrmCallback with only a user agent.
 */
package com.bitmovin.player.core.license

import android.util.Pair

import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.OfflineLicenseHelper

import com.bitmovin.player.api.DEFAULT_PLAYER_CONFIG
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.drm.PlayReadyConfig
import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.PrepareMessageCallback
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.deficiency.WarningCategory
import com.bitmovin.player.core.deficiency.WarningListener
import com.bitmovin.player.core.deficiency.toWarningCallback
import com.bitmovin.player.core.drm3.TransformingHttpDrmCallback
import com.bitmovin.player.core.http.DefaultHttpFactoryProvider
import com.bitmovin.player.core.http.MetricsHttpDataSource
import com.bitmovin.player.core.http.PreprocessingHttpDataSourceFactory
import com.bitmovin.player.core.http.RequestDataSourceFactory
import com.bitmovin.player.core.http.UserAgentHttpDataSourceFactory
import com.bitmovin.player.core.offline.use

object DrmLicenseUtils {

    /**
     * Linear scan over the scheme data. It returns the first entry matching the Widevine UUID, or
     * null when none match or the count is zero.
     */
    private fun findWidevineSchemeData(initData: DrmInitData): DrmInitData.SchemeData? {
        for (i in 0 until initData.schemeDataCount) {
            val schemeData = initData[i]
            if (schemeData.matches(C.WIDEVINE_UUID)) {
                return schemeData
            }
        }

        return null
    }

    @JvmStatic
    fun downloadLicense(
        format: Format?,
        drmConfig: DrmConfig,
        userAgent: String,
        warningCallback: WarningListener,
    ): ByteArray? {
        // A null format, or one without DRM init data, yields null before any helper is created or
        // any request is made.
        val initData = format?.drmInitData ?: return null
        // The found entry is discarded. The check only limits downloads to content carrying
        // Widevine scheme data, whatever scheme drmConfig names.
        findWidevineSchemeData(initData) ?: return null

        // Inside the block, downloadLicense(format) resolves to the helper's own method, because
        // this object has no one-argument overload, so this is not recursion.
        return createOfflineLicenseHelper(drmConfig, userAgent, warningCallback).use {
            downloadLicense(format)
        }
    }

    @JvmStatic
    fun getLicenseDurationRemaining(
        drmId: ByteArray,
        licenseUrl: String?,
        userAgent: String?,
    ): Pair<Long, Long> {
        // This helper gets a plain HttpMediaDrmCallback with only a user-agent factory. Configured
        // headers, prepare callbacks and metrics are not applied here.
        // The patched media3's session manager (CustomDrmSessionManager) is out; stock media3's builds it.
        val offlineLicenseHelper = OfflineLicenseHelper(
            DefaultDrmSessionManager.Builder()
                .setKeyRequestParameters(null)
                .build(
                    HttpMediaDrmCallback(
                        licenseUrl,
                        false,
                        UserAgentHttpDataSourceFactory.create(userAgent),
                    ),
                ),
            DrmSessionEventListener.EventDispatcher(),
        )

        // Returns the helper's pair of remaining license and playback durations, in seconds.
        return offlineLicenseHelper.use {
            getLicenseDurationRemainingSec(drmId)
        }
    }

    @JvmStatic
    fun renewLicense(
        drmId: ByteArray,
        drmConfig: DrmConfig,
        userAgent: String,
        warningCallback: WarningListener,
    ) {
        // Unlike getLicenseDurationRemaining, renewal goes through loadDrmCallback, so configured
        // headers and prepare callbacks apply.
        createOfflineLicenseHelper(drmConfig, userAgent, warningCallback).use {
            renewLicense(drmId)
        }
    }

    @JvmStatic
    fun releaseLicense(
        drmId: ByteArray,
        drmConfig: DrmConfig,
        userAgent: String,
        warningCallback: WarningListener,
    ) {
        // Same setup as renewLicense, but here the helper releases the license identified by
        // drmId.
        createOfflineLicenseHelper(drmConfig, userAgent, warningCallback).use {
            releaseLicense(drmId)
        }
    }

    private fun createOfflineLicenseHelper(
        drmConfig: DrmConfig,
        userAgent: String,
        warningCallback: WarningListener,
    ): OfflineLicenseHelper {
        // loadDrmCallback can throw here for ClearKey or unsupported configs, before any helper
        // exists.
        val drmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(drmConfig.uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(
                loadDrmCallback(
                    drmConfig = drmConfig,
                    userAgent = userAgent,
                    metricsListener = null,
                    playerConfig = DEFAULT_PLAYER_CONFIG,
                    warningCallback = warningCallback.toWarningCallback(),
                    networkEngine = NetworkEngine.HttpURLConnection(),
                ),
            )

        // A new dispatcher with no listeners added, so session events from these helpers reach no
        // listener.
        val eventDispatcher = DrmSessionEventListener.EventDispatcher()

        return OfflineLicenseHelper(drmSessionManager, eventDispatcher)
    }

    @JvmStatic
    fun loadDrmCallback(
        drmConfig: DrmConfig,
        userAgent: String,
        metricsListener: MetricsHttpDataSource.Listener?,
        playerConfig: PlayerConfig,
        warningCallback: WarningCallback,
        networkEngine: NetworkEngine,
    ): TransformingHttpDrmCallback {
        // Maps each config class to a request type. Example: a WidevineConfig yields
        // DrmLicenseWidevine. A ClearKeyConfig throws IllegalStateException and any other class
        // throws UnsupportedDrmException, so no callback is built for either.
        val drmRequestType = when (drmConfig) {
            is WidevineConfig -> HttpRequestType.DrmLicenseWidevine
            is ClearKeyConfig -> error("Unexpected networking setup for ClearKey requested.")
            is NagraConnectConfig -> HttpRequestType.DrmLicenseNagraConnect
            is PlayReadyConfig -> HttpRequestType.DrmLicensePlayReady
            else -> throw UnsupportedDrmException("Unsupported DRM config: $drmConfig")
        }
        // True only for a PlayReady config with a license URL. A PlayReadyConfig with a null
        // licenseUrl, or any Widevine config, passes false.
        val useAuthenticationToken = drmConfig is PlayReadyConfig && drmConfig.licenseUrl != null
        return createLicenseRequest(
            drmRequestType,
            drmConfig.licenseUrl,
            userAgent,
            metricsListener,
            playerConfig,
            warningCallback,
            useAuthenticationToken,
            networkEngine,
        ).also {
            // Headers are set on the finished callback, after the data source chain has been
            // built.
            applyHttpHeaders(it, drmConfig, warningCallback)

            // Only Widevine, NagraConnect and PlayReady configs reach this point, because the
            // first when threw for all others; the else branch just supplies a pair of nulls.
            val (prepareLicense, prepareMessage) = when (drmConfig) {
                is WidevineConfig -> drmConfig.prepareLicenseCallback to drmConfig.prepareMessageCallback
                is NagraConnectConfig -> drmConfig.prepareLicenseCallback to drmConfig.prepareMessageCallback
                is PlayReadyConfig -> drmConfig.prepareLicenseCallback to drmConfig.prepareMessageCallback
                else -> null to null
            }
            attachCallbacks(it, prepareLicense, prepareMessage)
        }
    }

    private fun attachCallbacks(
        httpMediaDrmCallback: TransformingHttpDrmCallback,
        prepareLicenseCallback: PrepareLicenseCallback?,
        prepareMessageCallback: PrepareMessageCallback?,
    ) = Unit.takeIf {
        // Unit.takeIf acts as a condition: when both callbacks are null, no transformer is set at
        // all.
        prepareMessageCallback != null || prepareLicenseCallback != null
    }?.apply {
        httpMediaDrmCallback.setTransformer(object : TransformingHttpDrmCallback.DataTransformer {
            override fun transformRequest(data: ByteArray): ByteArray {
                // When no message callback is configured, the outgoing request bytes pass through
                // unchanged.
                return prepareMessageCallback?.prepareMessage(data) ?: data
            }

            override fun transformResponse(response: ByteArray): ByteArray {
                // Likewise, when no license callback is configured, the license response is
                // returned as received.
                return prepareLicenseCallback?.prepareLicense(response) ?: response
            }
        })
    }

    /**
     * The chain is built from the inside out. A default HTTP factory with cross-protocol redirects
     * disabled is wrapped by RequestDataSourceFactory, which is tagged with the request type and
     * given the optional metrics listener as its sourceCreator. PreprocessingHttpDataSourceFactory
     * then wraps that, carrying the user agent, player config and warning callback.
     */
    private fun createLicenseRequest(
        drmRequest: HttpRequestType,
        licenseUrl: String?,
        userAgent: String,
        metricsListener: MetricsHttpDataSource.Listener?,
        playerConfig: PlayerConfig,
        warningCallback: WarningCallback,
        useAuthenticationToken: Boolean,
        networkEngine: NetworkEngine,
    ): TransformingHttpDrmCallback {
        // The engine's factory (http/DataSourceFactoryProvider) is out with its sticky-redirect factory, which extends
        // stock media3's DefaultHttpDataSource (private constructors): license requests go over HttpURLConnection.
        return TransformingHttpDrmCallback(
            licenseUrl,
            useAuthenticationToken,
            PreprocessingHttpDataSourceFactory(
                userAgent = userAgent,
                dataSourceType = drmRequest,
                baseDataSourceFactory = RequestDataSourceFactory(
                    dataSourceType = drmRequest,
                    baseDataSourceFactory = DefaultHttpFactoryProvider().createFactory(
                        allowCrossProtocolRedirects = false,
                    ),
                    sourceCreator = metricsListener,
                ),
                playerConfig = playerConfig,
                warningCallback = warningCallback,
            ),
        )
    }

    private fun applyHttpHeaders(
        httpMediaDrmCallback: TransformingHttpDrmCallback,
        drmConfig: DrmConfig,
        warningCallback: WarningCallback,
    ) {
        // A null header map is treated as empty, so no headers are set and no warning is raised.
        val headers = drmConfig.httpHeaders.orEmpty()
        // Entries with a null key or a null value are dropped. For example, {A=1, null=2, B=null}
        // becomes {A=1}.
        val filteredHeaders = headers
            .filterKeys { it != null }
            .mapNotNull { entry -> entry.value?.let { entry.key to it } }
            .toMap()

        // The sizes differ only when something was dropped, so at most one warning is raised per
        // call.
        if (headers.size != filteredHeaders.size) {
            val message = buildString {
                // With the example above, the count is 2.
                append("There are ${headers.size - filteredHeaders.size} DRM HTTP header with `null` key or value. ")
                // The key difference lists each dropped entry's key. With the example above it is
                // [null, B].
                append("Filtered header key values: ${headers.keys - filteredHeaders.keys}")
            }

            warningCallback.onWarning(WarningCategory.General, message)
        }

        // Only the filtered map reaches the callback.
        setKeyRequestHeaders(httpMediaDrmCallback, filteredHeaders)
    }

    private fun setKeyRequestHeaders(
        httpMediaDrmCallback: TransformingHttpDrmCallback,
        httpHeaders: Map<String, String>,
    ) {
        // Each pair becomes a key request property, in the map's iteration order.
        httpHeaders.forEach { entry ->
            httpMediaDrmCallback.setKeyRequestProperty(entry.key, entry.value)
        }
    }

}
