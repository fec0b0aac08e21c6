package app.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import app.player.AudioFocusManager

/**
 * The Android O (API 26) calls of the app kept in one place: the notification channels of pushes
 * and scheduled reminders, and the audio focus request of the radio player.
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelFactory {
    /** The channel of push notifications, named [name]. */
    fun create(name: String): NotificationChannel =
        NotificationChannel("veratv_global_notifications", name, NotificationManager.IMPORTANCE_DEFAULT)

    /** The channel of scheduled reminders, named [name]. */
    fun createScheduledChannel(name: String): NotificationChannel =
        NotificationChannel("veratv_scheduled_notifications", name, NotificationManager.IMPORTANCE_DEFAULT)

    fun newFocusRequestBuilder(): AudioFocusRequest.Builder =
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)

    fun setAudioAttributes(builder: AudioFocusRequest.Builder, attributes: AudioAttributes) {
        builder.setAudioAttributes(attributes)
    }

    /** Playback pauses rather than ducks and may wait for focus that is granted later. */
    fun configureFocusRequest(builder: AudioFocusRequest.Builder) {
        builder.setAcceptsDelayedFocusGain(true)
        builder.setWillPauseWhenDucked(true)
    }

    fun setFocusChangeListener(builder: AudioFocusRequest.Builder, listener: AudioManager.OnAudioFocusChangeListener) {
        builder.setOnAudioFocusChangeListener(listener)
    }

    /** Gives up the focus held through AudioFocusManager's request. */
    fun abandonFocusRequest(audioManager: AudioManager): Int =
        audioManager.abandonAudioFocusRequest(AudioFocusManager.focusRequest!!)

    /** Asks for focus with AudioFocusManager's request. */
    fun requestFocusRequest(audioManager: AudioManager): Int =
        audioManager.requestAudioFocus(AudioFocusManager.focusRequest!!)
}
