/*
 * Keeps a license state machine running outside any player so that downloads only proceed while
 * the player license is granted. At construction it builds the machine from the manifest license
 * key, its own main-thread event dispatcher and a default-config environment, subscribes to that
 * dispatcher and then starts it. A key-not-found or authentication error marks the shared
 * OfflineDownloadRegistry invalid, posts a notification and calls the download service's onIdle().
 * A later validation re-reads the status and sends ACTION_INIT to the service; dispose() stops the
 * machine and cancels its scope.
 */
package com.bitmovin.player.core.offline3

import android.app.Notification
import android.content.Context
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.Log
import androidx.media3.common.util.NotificationUtil
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.ui.R
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.ads.PlayerFactory
import com.bitmovin.player.core.condition.Condition
import com.bitmovin.player.core.deficiency.DeficiencyEventFactory
import com.bitmovin.player.core.deficiency.DeficiencyMessageProvider
import com.bitmovin.player.core.deficiency.PlayerDeficiencyEmitter
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.download.OfflineDownloadRegistry
import com.bitmovin.player.core.license.LicenseStateMachine
import com.bitmovin.player.core.license.LicenseStatus
import com.bitmovin.player.core.license.LicenseStatusHolder
import com.bitmovin.player.core.playback.LicenseKeyHolder
import com.bitmovin.player.core.playback.PlayerEnvironment
import com.bitmovin.player.core.playback.UrlMetadataLoader
import com.bitmovin.player.core.session.PlayerScope
import kotlinx.coroutines.cancel

// Tracks the state of the player license for the download service
// and shows a notification when the license is denied
internal class LicenseGuard(
    context: Context,
    parentCoroutineScope: BitmovinCoroutineScope,
    private val downloadService: DownloadService,
    private val notificationChannelId: String?,
    private val notificationId: Int,
) : Condition {
    /**
     * Child scope shared by the state machine and the URL loader; it is cancelled in dispose().
     */
    private val coroutineScope = PlayerScope(parentCoroutineScope)
    /**
     * The application context is kept so the long-lived guard does not hold a shorter-lived
     * context.
     */
    private val context = context.applicationContext
    /**
     * Events are delivered on the main looper; both the state machine and the deficiency emitter
     * emit here, and registerListeners() subscribes here.
     */
    private val eventEmitter = PlayerEventDispatcher(Handler(this.context.mainLooper))
    private val deficiencyService = PlayerDeficiencyEmitter(
        deficiencyEventFactory = DeficiencyEventFactory(
            messageProvider = DeficiencyMessageProvider(this.context),
        ),
        eventEmitter = eventEmitter,
    )
    private val playerState = PlayerEnvironment(
        context = this.context,
        playerConfig = PlayerConfig(),
    )

    /**
     * If the manifest has no license key, the constructor throws LicenseKeyMissingException and no
     * guard is created.
     */
    private val licenseState: LicenseStatusHolder = LicenseStateMachine(
        coroutineScope = coroutineScope,
        eventEmitter = eventEmitter,
        licenseKeyHolder = LicenseKeyHolder(
            licenseKey = PlayerFactory.getLicenseKeyFromManifest(this.context)
                ?: throw LicenseKeyMissingException(),
        ),
        playerState = playerState,
        deficiencyService = deficiencyService,
        urlMetadataLoader = UrlMetadataLoader(coroutineScope),
    )

    /**
     * Every status other than Granted, including one not yet resolved, counts as not met.
     */
    override fun check(): Boolean = licenseState.status == LicenseStatus.Granted

    /**
     * The machine is disposed before its scope is cancelled.
     */
    fun dispose() {
        licenseState.dispose()
        coroutineScope.cancel()
    }

    /**
     * This block is declared after the properties, so they are already initialised when it runs.
     * Listeners are attached before start() so that events emitted after start are not missed.
     */
    init {
        registerListeners()
        (licenseState as LicenseStateMachine).start()
        // Sets the initial license state of the download registry
        OfflineDownloadRegistry.isLicenseValid = check()
    }

    private fun registerListeners() {
        eventEmitter.on(PlayerEvent.Error::class, ::handleLicenseError)
        eventEmitter.on(PlayerEvent.LicenseValidated::class, ::handleLicenseValidated)
    }

    /**
     * Only the two license codes below are handled; every other error code is ignored.
     */
    private fun handleLicenseError(errorEvent: PlayerEvent.Error) {
        when (errorEvent.code) {
            PlayerErrorCode.LicenseKeyNotFound,
            PlayerErrorCode.LicenseAuthenticationFailed,
            -> {
                OfflineDownloadRegistry.isLicenseValid = false
                showLicenseDeniedNotification()
                downloadService.onIdle()
            }

            else -> {}
        }
    }

    /**
     * The flag is recomputed from check() rather than set to true, because this event does not by
     * itself prove the status is Granted.
     */
    private fun handleLicenseValidated(licenseEvent: PlayerEvent.LicenseValidated) {
        OfflineDownloadRegistry.isLicenseValid = check()
        val intent = DownloadService.getIntent(
            context,
            downloadService::class.java,
            DownloadService.ACTION_INIT,
        )
        // On Android, startService can throw IllegalStateException when the app is not allowed to
        // start services. The error is only logged, and the registry flag set above stays as it
        // is.
        try {
            downloadService.startService(intent)
        } catch (e: IllegalStateException) {
            Log.e("Bitmovin", "Could not reinit downloadService, after granted license")
            e.printStackTrace()
        }
    }

    private fun showLicenseDeniedNotification() {
        // Without a channel id no notification is shown, but the error handler still clears the
        // flag and calls onIdle().
        val channelId: String = notificationChannelId ?: return
        val builder = NotificationCompat.Builder(context, channelId)
        val notification: Notification =
            builder
                .setSmallIcon(R.drawable.exo_legacy_controls_play)
                .setContentTitle("License Error")
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText("Player license was denied"),
                ).build()
        // Posting under the same notificationId replaces an earlier notification with that id.
        NotificationUtil.setNotification(context, notificationId, notification)
    }
}
