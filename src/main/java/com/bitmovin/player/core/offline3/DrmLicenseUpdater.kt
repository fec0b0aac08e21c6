/*
 * Refreshes the stored Widevine offline license of one downloaded item. updateLicense reads the
 * saved track states and license bytes, then deletes, skips, renews, or releases and refetches the
 * license. A refetch first finds a DRM-bearing Format in the source: HLS through a prepared
 * download helper, DASH through its manifest and init data, and Smooth through its manifest. It
 * loads through an HTTP data source factory that reads via the item's cache folder, then writes
 * the downloaded license bytes into the license file. run wraps updateLicense for use on an
 * executor and reports the result or the exception to the listener, which must be set through
 * setListener before run is called.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser
import androidx.media3.exoplayer.upstream.ParsingLoadable
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.A0.OfflineFileFactory
import com.bitmovin.player.core.A0.OfflineLicense
import com.bitmovin.player.core.storage.FileStreamFactory
import com.bitmovin.player.core.license.DrmLicenseUtils
import com.bitmovin.player.core.dash2.CustomDashManifestParser
import com.bitmovin.player.core.deficiency.HttpDataSourceFactoryProvider
import com.bitmovin.player.core.deficiency.OfflineWarningCallback
import com.bitmovin.player.core.deficiency.SourceInfoCallback
import com.bitmovin.player.core.deficiency.SourceWarningCallback
import com.bitmovin.player.core.download.CacheFolderRegistry
import com.bitmovin.player.core.factory3.CacheSourceUtils
import com.bitmovin.player.core.http.TransferListenerHttpDataSourceFactory
import com.bitmovin.player.core.http.UserAgentHttpDataSourceFactory
import com.bitmovin.player.core.offline4.OffThreadDownloadHelper
import com.bitmovin.player.core.offline4.OfflineSourceFactory
import com.bitmovin.player.core.offline4.contentDataFile
import com.bitmovin.player.core.offline4.dataFile
import com.bitmovin.player.core.offline4.drmFile
import com.bitmovin.player.core.source.DownloadServiceIntentFactory
import com.bitmovin.player.core.source.toMediaItem
import com.bitmovin.player.offline.OfflineContent

/**
 * Performs one license update for offlineContent; streamKeys limits which track is used to find
 * DRM data, and null leaves the choice to the manifest-specific fallbacks below.
 */
internal class DrmLicenseUpdater(
    private val offlineContent: OfflineContent,
    private val userAgent: String,
    private val allowLicenseRemoval: Boolean = true,
    private val streamKeys: List<StreamKey>? = null,
    private val sourceWarningCallback: SourceWarningCallback,
    private val sourceInfoCallback: SourceInfoCallback,
    private val offlineWarningCallback: OfflineWarningCallback,
    private val context: Context
) : Runnable {
    /**
     * Read only at notification time; while it is null, results and errors are dropped without
     * notice.
     */
    private var listener: LicenseUpdateListener? = null

    fun setListener(listener: LicenseUpdateListener?) {
        this.listener = listener
    }

    /**
     * Returns false when nothing was written: a skipped HLS track, no Widevine config, enough
     * remaining duration, or no format found for a first request. A removal returns whether a
     * license existed; renew and refetch return true once their calls finish without throwing.
     */
    fun updateLicense(): Boolean {
        // HLS licenses are only updated when a variant track (group index 0) is among the stream keys.
        if (offlineContent.sourceConfig.type == SourceType.Hls) {
            // A null streamKeys gives a null count, which is not 0, so the update continues; keys
            // with group indices 1 and 2 give a count of 0 and skip it.
            val isNonVariant = streamKeys?.count { it.groupIndex == 0 } == 0
            if (isNonVariant) {
                sourceInfoCallback.onInfo("Skipping license update for non variant HLS track.")
                // This notifies the listener directly, and run notifies it again with the returned
                // false.
                listener?.onLicenseUpdated(offlineContent.contentID, false)
                return false
            }
        }

        // Configs whose uuid is not Widevine, and sources without DRM, fall through to the final
        // return false.
        val drmConfig = offlineContent.sourceConfig.drmConfig?.takeIf { it.uuid == WidevineConfig.UUID }
        if (drmConfig != null) {
            val contentDir = contentDataFile(offlineContent)
            // An empty track-state list means no downloaded tracks remain for this item, which is
            // what allows the license removal below.
            val tracks = FileStreamFactory.create(contentDir).getTrackStates(
                *OfflineSourceFactory.defaultExtractors
            )

            val licenseFile = OfflineFileFactory.fromFile(drmFile(offlineContent))
            // A null result means no license is stored; an empty array is treated the same way as
            // null below.
            val license = licenseFile.readBytes()

            // Deletes the stored license; the result is true only if there was a license to
            // delete.
            if (allowLicenseRemoval && tracks.isEmpty()) {
                sourceInfoCallback.onInfo("Removing offline license")
                licenseFile.delete()
                return license != null
            }

            // The cache folder is only opened on the request paths; the skip, renew and removal
            // paths never create it.
            val lazyCache = lazy { cache(offlineContent, context) }
            if (license != null && license.isNotEmpty()) {
                val remainingDuration = DrmLicenseUtils.getRemainingLicenseDuration(
                    license,
                    drmConfig.licenseUrl,
                    userAgent
                )
                // A null pair makes both values null, which fails the check below, so the license
                // is renewed or refetched.
                val remainingLicenseDurationSec = OfflineFormatUtils.getFirstOfPair(remainingDuration) as Long?
                val remainingPlaybackDurationSec = OfflineFormatUtils.getSecondOfPair(remainingDuration) as Long?
                if (remainingLicenseDurationSec == Long.MAX_VALUE && remainingPlaybackDurationSec == Long.MAX_VALUE) {
                    sourceInfoCallback.onInfo("Skip license update because of enough remaining license duration")
                    return false
                }

                // Renewable licenses are updated in place, with no manifest loading or cache
                // access.
                return if (drmConfig.isLicenseRenewable) {
                    sourceInfoCallback.onInfo("Renew existing DRM license")
                    DrmLicenseUtils.renewOfflineLicense(
                        license,
                        drmConfig,
                        userAgent,
                        sourceWarningCallback
                    )
                    true
                } else {
                    // A failed release is only reported as a warning, so the refetch below still
                    // runs; other exceptions reach run.
                    try {
                        sourceInfoCallback.onInfo("Release DRM license")
                        DrmLicenseUtils.releaseOfflineLicense(
                            license,
                            drmConfig,
                            userAgent,
                            sourceWarningCallback
                        )
                    } catch (e: DrmSession.DrmSessionException) {
                        offlineWarningCallback.onWarning(
                            OfflineWarningCode.DrmLicenseReleaseFailed,
                            "Releasing the DRM license failed. Please check if the DRM server is properly configured to support releasing acquired licenses Reason: ${e.message}"
                        )
                        e.printStackTrace()
                    }

                    sourceInfoCallback.onInfo("Refetch DRM license")
                    requestLicense(
                        drmConfig,
                        licenseFile,
                        streamKeys,
                        createDataSourceFactory(lazyCache.value, offlineContent.resourceIdentifierCallback)
                    )
                    true
                }
            } else {
                // No usable stored license exists, so this is a first request, and its result
                // depends on whether a DRM format could be resolved.
                return requestLicense(
                    drmConfig,
                    licenseFile,
                    streamKeys,
                    createDataSourceFactory(lazyCache.value, offlineContent.resourceIdentifierCallback)
                )
            }
        }

        return false
    }

    private fun requestLicense(
        drmConfig: DrmConfig,
        licenseFile: OfflineLicense,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory
    ): Boolean {
        // Only the first stream key is used; without a resolvable format, the license file is left
        // unchanged.
        val format = resolveFormat(offlineContent.sourceConfig, streamKeys?.firstOrNull(), dataSourceFactory) ?: return false
        // Overwrites the license file with the newly downloaded license bytes.
        licenseFile.write(DrmLicenseUtils.downloadDrmLicense(format, drmConfig, userAgent, sourceWarningCallback))
        return true
    }

    private fun resolveFormat(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory
    ): Format? {
        // Source types other than HLS, DASH and Smooth yield null, so no license is requested for
        // them.
        return when (sourceConfig.type) {
            SourceType.Hls -> {
                // Wraps the first stream key in a one-element list, or passes null so the media
                // item has no key restriction.
                prepareHlsMedia<Format?>(sourceConfig, streamKey?.let { listOf(it) }, dataSourceFactory) { helper ->
                    if (helper.awaitPreparation(5.0)) {
                        // A null downloadHelper, or a helper without any track that carries DRM
                        // init data, gives null.
                        helper.downloadHelper?.let { OfflineFormatUtils.getHelperFormat(it) }
                    } else {
                        sourceWarningCallback.onWarning(
                            SourceWarningCode.General,
                            "Failed to fetch asset data for DRM download"
                        )
                        null
                    }
                }
            }

            SourceType.Dash -> {
                // ParsingLoadable.load blocks the calling thread while the manifest downloads and
                // parses, so updateLicense must not run on the main thread.
                val manifest = loadDashManifest(sourceConfig, dataSourceFactory)
                loadDashFormatOrInitData(manifest, streamKey, dataSourceFactory)
            }

            SourceType.Smooth -> {
                val manifest = loadSsManifest(sourceConfig, dataSourceFactory)
                OfflineFormatUtils.getSsFormat(manifest)
            }

            else -> null
        }
    }

    /**
     * The custom parser receives the warning callback so that manifest problems reach it during
     * parsing.
     */
    private fun loadDashManifest(sourceConfig: SourceConfig, dataSourceFactory: DataSource.Factory): DashManifest =
        ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            CustomDashManifestParser(sourceWarningCallback),
            Uri.parse(sourceConfig.url),
            C.DATA_TYPE_MANIFEST
        )

    private fun loadSsManifest(sourceConfig: SourceConfig, dataSourceFactory: DataSource.Factory): SsManifest =
        ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            SsManifestParser(),
            Uri.parse(sourceConfig.url),
            C.DATA_TYPE_MANIFEST
        )

    /**
     * Uses the representation chosen by the stream key when one is given; otherwise DashUtil looks
     * for a format with DRM init data in period 0.
     */
    private fun loadDashFormatOrInitData(
        manifest: DashManifest,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory
    ): Format? =
        streamKey?.let {
            loadDashFormat(manifest, it, dataSourceFactory)
        } ?: DashUtil.loadFormatWithDrmInitData(dataSourceFactory.createDataSource(), manifest.getPeriod(0))

    private fun loadDashFormat(
        manifest: DashManifest,
        streamKey: StreamKey,
        dataSourceFactory: DataSource.Factory,
    ): Format {
        val representation = OfflineFormatUtils.getRepresentation(manifest, streamKey)
        val adaptationSetType = OfflineFormatUtils.getAdaptationSetType(manifest, streamKey)
        // Loads the representation's initialization data to get the sample format, which can carry
        // DRM init data that the manifest format lacks.
        val sampleFormat = DashUtil.loadSampleFormat(dataSourceFactory.createDataSource(), adaptationSetType, representation)
        // Merges the manifest details into the sample format; if no sample format was loaded, the
        // plain manifest format is used.
        return sampleFormat?.withManifestFormatInfo(representation.format) ?: representation.format
    }

    /**
     * Builds an HTTP factory carrying the user agent and the warning callback; when a cache is
     * given, it is wrapped in a cache-backed factory keyed through resourceIdentifierCallback.
     */
    private fun createDataSourceFactory(cache: Cache?, resourceIdentifierCallback: ResourceIdentifierCallback?): DataSource.Factory {
        val upstreamFactory = TransferListenerHttpDataSourceFactory(
            deficiencyService = null,
            HttpDataSourceFactoryProvider.createFactory(sourceWarningCallback),
            UserAgentHttpDataSourceFactory.create(userAgent)
        )

        return cache?.let {
            CacheSourceUtils.createCacheDataSourceFactory(upstreamFactory, it, resourceIdentifierCallback, false)
        } ?: upstreamFactory
    }

    /**
     * Obtains the Cache for the item's data directory, which differs from the content directory
     * used for the track states.
     */
    private fun cache(offlineContent: OfflineContent, context: Context): Cache {
        val contentDir = dataFile(offlineContent)
        return CacheFolderRegistry.getOrCreateCache(contentDir, context)
    }

    /**
     * Prepares an HLS download helper for the source and runs block with it; the helper is closed
     * by use when block returns or throws, so the result must not depend on the helper afterwards.
     */
    private fun <R> prepareHlsMedia(
        sourceConfig: SourceConfig,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
        block: (OffThreadDownloadHelper) -> R
    ): R {
        val hlsConfig = PlayerConfig()
        val mediaItem = sourceConfig.toMediaItem(streamKeys, hlsConfig)

        val mediaSourceFactory = HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
            .setAllowChunklessPreparation(false)
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        // prepare source
        DownloadServiceIntentFactory.getInstance().createHelper().use {
            it.prepareHelper(mediaItem, mediaSource)
            return block(it)
        }
    }

    /**
     * Entry point for background execution: any Exception from the update is caught and reported
     * through onLicenseUpdateError, never rethrown.
     */
    override fun run() {
        try {
            val updated = updateLicense()
            listener?.onLicenseUpdated(offlineContent.contentID, updated)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onLicenseUpdateError(offlineContent.contentID, e)
        }
    }

    interface LicenseUpdateListener {
        fun onLicenseUpdated(id: String, isUpdated: Boolean)
        fun onLicenseUpdateError(id: String, exception: Exception)
    }
}
