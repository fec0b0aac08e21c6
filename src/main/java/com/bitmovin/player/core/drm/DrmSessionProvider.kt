/*
 * Builds DRM session managers for a source from its DRM config. getOrCreateSessionManager chooses
 * by the config's keep-alive flag. When it is true, the request goes through a mutex-guarded cache
 * that either reuses a manager or wraps and stores a new one. When it is false, a new
 * DefaultDrmSessionManager is built. A missing config gives the unsupported manager. Each built
 * manager gets a license callback chosen by config type, multi-session mode, and optionally
 * clear-content sessions from the tweaks config.
 */
package com.bitmovin.player.core.drm

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.deficiency.SourceErrorCode
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.NagraConnectConfig
import com.bitmovin.player.api.drm.PlayReadyConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.deficiency.WarningCategory
import com.bitmovin.player.core.deficiency.toSourceWarningCode
import com.bitmovin.player.core.drm3.ConfiguredMediaDrmProvider
import com.bitmovin.player.core.drm3.UuidResolver
import com.bitmovin.player.core.drm3.ClearKeyDrmCallback
import com.bitmovin.player.core.http.MetricsHttpDataSource
import com.bitmovin.player.core.deficiency.WarningCallback
import com.bitmovin.player.core.R
import com.bitmovin.player.core.license.DrmLicenseUtils
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.EmptyCoroutineContext

internal class DrmSessionProvider(
    private val drmSessionManagerCache: DrmSessionManagerCache,
    private val context: Context,
    private val configService: PlayerConfigService,
    private val eventEmitter: DispatchListener,
    private val frameworkMediaDrmFactory: UuidResolver,
) : SourceDrmSessionManagerProvider {
    /**
     * Last manager chosen by getOrCreateSessionManager; it stays null until the first call and is
     * never cleared here.
     */
    private var drmSessionManager: DrmSessionManager? = null
    /**
     * Serializes cache lookup and insertion, so two concurrent callers with an equal config cannot
     * both miss and both build a manager.
     */
    private val mutex = Mutex()

    override val sessionManager: DrmSessionManager?
        get() = drmSessionManager

    override fun getOrCreateSessionManager(source: CoreSource): DrmSessionManager {
        val drmConfig = source.config.drmConfig
        val keepDrmSessionsAlive = drmConfig?.shouldKeepDrmSessionsAlive
        // Three cases from a nullable Boolean. With drmConfig null the flag is null, so the else
        // branch gives a source without DRM the DRM_UNSUPPORTED manager. With the flag false, a
        // fresh uncached manager is built on every call.
        val drmSessionManager = if (keepDrmSessionsAlive == true) {
            // runBlocking bridges to the suspend cache path and blocks the calling thread until
            // the mutex is held and the manager has been found or built.
            runBlocking(EmptyCoroutineContext) {
                createSessionManagerSuspend(drmConfig) {
                    createSessionManagerFor(source)
                }
            }
        } else if (keepDrmSessionsAlive == false) {
            createSessionManagerFor(source)
        } else {
            DrmSessionManager.DRM_UNSUPPORTED
        }

        // Overwrites the previous manager, even with DRM_UNSUPPORTED, so sessionManager reflects
        // only the latest source.
        this@DrmSessionProvider.drmSessionManager = drmSessionManager
        return drmSessionManager
    }

    /**
     * Suspend entry that builds through the same cache, using caller-supplied listeners, a
     * caller-supplied network engine and no offline keys. Its result is not stored in
     * sessionManager.
     */
    override suspend fun createSessionManagerSuspend(
        config: DrmConfig?,
        onEvent: MetricsHttpDataSource.Listener,
        onWarning: WarningCallback,
        onError: (message: String) -> Unit,
        networkEngine: NetworkEngine,
    ): DrmSessionManager = createSessionManagerSuspend(config) {
        createSessionManager(
            config = config,
            keys = null,
            onEvent = onEvent,
            onWarning = onWarning,
            onError = onError,
            networkEngine = networkEngine,
        )
    }

    /**
     * Requires a non-null config, since the !! throws otherwise. The provider lambda runs only on
     * a cache miss, while the lock is held.
     */
    private suspend fun createSessionManagerSuspend(
        config: DrmConfig?,
        provider: () -> DefaultDrmSessionManager,
    ): DrmSessionManager =
        mutex.withLock {
            val cachedDrmSessionManager = drmSessionManagerCache.getSessionManager(config!!)
            // Emits an info event on every call, reporting whether a cached manager was reused or
            // a new one is created.
            eventEmitter.emit(
                PlayerEvent.Info(
                    cachedDrmSessionManager?.run {
                        "Reusing DRM session."
                    } ?: run {
                        "No DRM session to reuse, creating new one."
                    },
                ),
            )
            // On a miss, the new manager is wrapped so its sessions can later be released
            // together, then cached under the same config.
            cachedDrmSessionManager ?: run {
                DrmSessionManagerWrapper(provider()).also {
                    drmSessionManagerCache.addSessionManager(config!!, it)
                }
            }
        }

    private fun createSessionManager(
        config: DrmConfig?,
        keys: ByteArray?,
        onEvent: MetricsHttpDataSource.Listener,
        onWarning: WarningCallback,
        onError: (message: String) -> Unit,
        networkEngine: NetworkEngine,
    ): DefaultDrmSessionManager {
        // ClearKey configs use a callback built from the config alone. Widevine, NagraConnect and
        // PlayReady configs load a callback with an app-name user agent and the player config. Any
        // other type, including a null config, throws UnsupportedDrmException.
        val drmCallback = when (config) {
            is ClearKeyConfig -> ClearKeyDrmCallback(config)
            is WidevineConfig, is NagraConnectConfig, is PlayReadyConfig -> {
                DrmLicenseUtils.loadDrmCallback(
                    drmConfig = config,
                    userAgent = Util.getUserAgent(this@DrmSessionProvider.context, this@DrmSessionProvider.context.getString(R.string.app_name)),
                    metricsListener = onEvent,
                    playerConfig = configService.config,
                    warningCallback = onWarning,
                    networkEngine = networkEngine,
                )
            }
            else -> throw UnsupportedDrmException(1)
        }

        // BitmovinDrmSessionManager (the key-renewal retry of tweaksConfig.enableDrmLicenseRenewRetry) subclasses the
        // patched media3's DefaultDrmSessionManager; stock media3's constructor is private, so its builder builds the manager.
        val drmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(
                config.uuid,
                ConfiguredMediaDrmProvider(
                    drmConfig = config,
                    warningCallback = onWarning,
                    frameworkMediaDrmFactory = frameworkMediaDrmFactory,
                    drmConfigurationErrorCallback = onError,
                ),
            )
            .apply {
                // Either tweak flag turns this on, and the setting then covers only video and
                // audio tracks.
                val shouldUseDrmSessionsForClearContent = configService.config.tweaksConfig.run {
                    useDrmSessionForClearPeriods || useDrmSessionForClearSources
                }
                if (shouldUseDrmSessionsForClearContent) {
                    setUseDrmSessionsForClearContent(
                        C.TRACK_TYPE_VIDEO,
                        C.TRACK_TYPE_AUDIO,
                    )
                }
            }
            .setMultiSession(true)
            .build(drmCallback)

        if (keys != null) {
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keys)
            eventEmitter.emit(
                PlayerEvent.Info(
                    "Using offline license key for playback.",
                ),
            )
        }
        return drmSessionManager
    }

    /**
     * Builds an uncached manager for the source, routing warnings and configuration errors to that
     * source's event emitter and using the source's network engine.
     */
    private fun createSessionManagerFor(source: CoreSource): DefaultDrmSessionManager {
        val drmConfig = source.config.drmConfig
        // Only offline sources carry a drmId. For all other sources keys stays null and a normal
        // license request is made. Offline sources (OfflineSourceConfig) are not in the build.
        val drmId: ByteArray? = null

        return createSessionManager(
            config = drmConfig,
            keys = drmId,
            // The source's download events of the license requests (factory3/HttpDownloadEvents) are out of the build.
            onEvent = MetricsHttpDataSource.Listener { _, _ -> },
            onWarning = { code, message -> emitWarning(source, code, message) },
            onError = { message -> emitDrmConfigurationError(source, message) },
            networkEngine = source.config.networkConfig.engine,
        )
    }

    companion object {
        /**
         * Reports a failed DRM configuration as a source error with DrmConfigurationFailed,
         * passing the message through unchanged.
         */
        private fun emitDrmConfigurationError(source: CoreSource, message: String) {
            source.eventEmitter.emit(
                SourceEvent.Error(
                    code = SourceErrorCode.DrmConfigurationFailed,
                    message = message,
                ),
            )
        }

        /**
         * Maps the internal warning category to a source warning code before emitting it on the
         * source's emitter.
         */
        private fun emitWarning(source: CoreSource, code: WarningCategory, message: String) {
            source.eventEmitter.emit(
                SourceEvent.Warning(
                    code = code.toSourceWarningCode(),
                    message = message,
                ),
            )
        }
    }
}
