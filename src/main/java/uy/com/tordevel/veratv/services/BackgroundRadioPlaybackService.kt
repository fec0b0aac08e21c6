/*
 * Runs a radio playback service that owns a Bitmovin `Player` and a `PlayerNotificationManager`
 * showing media controls for it. `onCreate` builds the player with analytics metadata from the
 * current session, then wires the notification manager to it, using one `NotificationCallback` as
 * both description adapter and listener; `onDestroy` undoes this in reverse.
 * `showErrorNotification`, documented for failed playback, promotes the service to the foreground
 * with retry, previous and next actions. Taps on those actions arrive at `RadioActionsBroadcast`,
 * which re-sends them in-process through `LocalBroadcastManager`. Clients bind through
 * `LocalBinder`, and a start intent carrying the stop action ends the foreground state.
 */
package uy.com.tordevel.veratv.services

import kotlin.Pair as FormatSourcePair

import app.compat.ServiceLocator
import app.compat.window.ViewPropertyHelper

import playback.LocalBinder
import playback.NotificationCallback

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.ui.notification.DefaultMediaDescriptor
import com.bitmovin.player.ui.notification.PlayerNotificationManager

import uy.com.adinet.adinettv.R

class BackgroundRadioPlaybackService : Service() {

    companion object {
        /**
         * Used as the channel for the manager's notifications and for the error notification, so
         * both post to one channel.
         */
        private const val RADIO_CHANNEL_ID = "com.bitmovin.player"
        private const val RETRY_COMMAND = "com.bitmovin.player.retry"
        private const val NEXT_COMMAND = "com.bitmovin.player.next"
        private const val PREV_COMMAND = "com.bitmovin.player.prev"
        private const val ACTION_STOP_FOREGROUND_SERVICE = "uy.com.adinet.adinettv.STOP_FOREGROUND_SERVICE"
        /**
         * The same id on every call means a repeated `startForeground` replaces the earlier error
         * notification instead of adding another.
         */
        private const val RETRY_NOTIFICATION_ID = 1

        /**
         * Creates a [NotificationCompat.Action]
         *
         * @param context
         * @param icon to be used
         * @param action key for the [RadioActionsBroadcast]
         * @param description action text
         * @return A pair containing the intent action key and the [NotificationCompat.Action]
         */
        fun createRadioAction(context: Context, @DrawableRes icon: Int, action: String, description: String): FormatSourcePair<String, NotificationCompat.Action> {

            // The explicit receiver class plus the package name keep this broadcast inside this
            // app.
            val intent = Intent(context, RadioActionsBroadcast::class.java).apply {
                this.action = action
                `package` = context.packageName
            }

            // Every action uses request code 0, yet the three PendingIntents stay distinct because
            // their intents differ by action; FLAG_IMMUTABLE is required for PendingIntents from
            // Android 12 on.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            val androidAction = NotificationCompat.Action.Builder(icon, description, pendingIntent).build()

            // Returns the action key with the built action; `showErrorNotification` only uses
            // `second`.
            return FormatSourcePair(action, androidAction)
        }
    }

    /**
     * Null until `onCreate` and again after `onDestroy`, so callers reaching it through the binder
     * must handle null.
     */
    var player: Player? = null
    private val binder = LocalBinder(this)
    /**
     * The same instance is passed as the description adapter and set as the notification listener.
     */
    private val descriptionAdapter = NotificationCallback(this)
    private lateinit var notificationManager: PlayerNotificationManager


    class RadioActionsBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or any other action is ignored; each known action is re-sent with the
            // same string, so in-app listeners register for those constants.
            when(intent?.action) {
                RETRY_COMMAND -> LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(RETRY_COMMAND))
                NEXT_COMMAND -> LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(NEXT_COMMAND))
                PREV_COMMAND -> LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(PREV_COMMAND))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The current session is passed as user data in the analytics metadata.
        val userData = ServiceLocator.from(this).currentSession()
        val bitmovinPlayerConfig = AnalyticsConfig("YOUR_BITMOVIN_ANALYTICS_LICENSE_KEY")
        player = Player(this, analyticsConfig = AnalyticsPlayerConfig.Enabled(bitmovinPlayerConfig, DefaultMetadata(null, userData)))

        notificationManager = PlayerNotificationManager.createWithNotificationChannel(
            this,
            RADIO_CHANNEL_ID,
            R.string.control_notification_channel,
            0,
            1,
            DefaultMediaDescriptor(assets),
            descriptionAdapter
        ).also { pn ->
            pn.setNotificationListener(descriptionAdapter)
            pn.setFastForwardIncrementMs(0L)
            pn.setRewindIncrementMs(0L)
            // The manager receives the player built just above, so `onCreate` must create the
            // player first.
            pn.setPlayer(player)
            pn.setSmallIcon(R.drawable.ic_small_radio_notification)
        }
    }

    /**
     * Shows a push notification on the user's device in case
     * the player fails to play the current radio station
     *
     * @param name of the radio
     */
    fun showErrorNotification(name: String) {

        val retry = createRadioAction(this, R.drawable.player_notification_play_arrow_24, RETRY_COMMAND, "retry")
        val nextAction = createRadioAction(this, R.drawable.player_skip_next_24, NEXT_COMMAND, "next")
        val prevAction = createRadioAction(this, R.drawable.player_skip_previous_24, PREV_COMMAND, "prev")

        val notification = NotificationCompat.Builder(this, RADIO_CHANNEL_ID)
            .apply {
                setContentTitle(name)
                setContentText(getString(R.string.error_playing_radio_station_msg))
                setStyle(androidx.media.app.NotificationCompat.MediaStyle())
                setSmallIcon(R.drawable.ic_small_radio_notification)
                // The actions are added in the order retry, previous, next, and the media style
                // shows them in that order.
                addAction(retry.second)
                addAction(prevAction.second)
                addAction(nextAction.second)
                setSilent(true)
                setPriority(NotificationCompat.PRIORITY_HIGH)
            }
            .build()

        // On API 33 and below the service calls `startForeground` itself; on newer versions the
        // notification goes to `ViewPropertyHelper.startDefaultMediaPlaybackForeground` instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU)
            startForeground(RETRY_NOTIFICATION_ID, notification)
        else
            ViewPropertyHelper.startDefaultMediaPlaybackForeground(this, notification)
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * With START_STICKY the system may restart the service with a null intent; `intent?.action`
     * then yields null, and the equals check is false.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Handle foreground service actions
        if (ACTION_STOP_FOREGROUND_SERVICE.equals(intent?.action)) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }

        // If we get killed, after returning from here, restart
        return START_STICKY
    }

    override fun onDestroy() {
        // The manager is detached before the player is destroyed, so it never holds a destroyed
        // player.
        notificationManager.setPlayer(null)
        player?.destroy()
        player = null
        super.onDestroy()
    }
}
