/*
 * Pauses and resumes playback as audio focus changes, using play and pause callbacks stored by
 * initialize. On API 26 and above, a single focus request with media usage, movie content and this
 * object as listener is built through ChannelFactory when the object first loads. Older versions
 * use the stream-based request and abandon calls instead. initialize must run before any focus
 * call or focus change, because audioManager and both callbacks are lateinit and throw
 * UninitializedPropertyAccessException until set.
 */
package app.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.channels.ChannelFactory

object AudioFocusManager : AudioManager.OnAudioFocusChangeListener {
    lateinit var audioManager: AudioManager

    /**
     * Stays null below API 26, so the API 26 branches in requestFocus and abandonFocus check it
     * before delegating.
     */
    val focusRequest: AudioFocusRequest? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ChannelFactory.newFocusRequestBuilder().apply {
            ChannelFactory.setAudioAttributes(
                this,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build(),
            )
            ChannelFactory.configureFocusRequest(this)
            ChannelFactory.setFocusChangeListener(this, this@AudioFocusManager)
        }.build()
    } else null

    lateinit var playCallback: () -> Unit
    lateinit var pauseCallback: () -> Unit

    @JvmStatic
    fun initialize(context: Context, play: () -> Unit, pause: () -> Unit) {
        audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        playCallback = play
        pauseCallback = pause
    }

    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The focus request itself is taken from focusRequest by the helper.
            if (focusRequest != null) ChannelFactory.abandonFocusRequest(audioManager)
        } else audioManager.abandonAudioFocus(this)
    }

    fun requestFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) ChannelFactory.requestFocusRequest(audioManager)
        } else audioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN,
        )
    }

    /**
     * Other values, such as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, reach the else branch and are
     * ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                requestFocus()
                playCallback()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseCallback()
            // Permanent loss also releases the request, while transient loss keeps it so a later
            // gain can resume playback.
            AudioManager.AUDIOFOCUS_LOSS -> {
                abandonFocus()
                pauseCallback()
            }

            else -> Unit
        }
    }
}
