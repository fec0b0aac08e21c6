package app.player2

import android.content.Context
import android.graphics.Shader
import android.os.Build

import app.databinding.CdsItemBinding
import app.effects.BlurEffects
import app.player.PlayerController

import org.json.JSONObject

import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.horizontalImage

// Runs one of several deferred calls, chosen by [kind].
class CallbackTask(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Each branch casts the three fields to the types it expects, and a mismatch throws
     * ClassCastException. Kinds other than 0 and 3 do nothing.
     */
    override fun run() {

        when (kind) {
            0 -> {

                val controller = receiver as PlayerController

                // Without a player view the marker is dropped and nothing is sent.
                if (controller.playerView != null) {

                    val customMessageHandler = controller.customMessageHandler

                    val convertedEvent = argument as PlayerViewModel
                    val convertedPayload = extra as ProgramMarker

                    // The marker goes out as JSON, e.g. time 1200 and title "News" become
                    // {"time":1200,"title":"News"}.
                    val json = JSONObject().apply {
                        put("time", convertedPayload.time)
                        put("title", convertedPayload.title)
                    }

                    customMessageHandler.sendMessage(
                        convertedEvent.markerAction,
                        json.toString()
                    )
                }

                return
            }

            3 -> {

                val context = receiver as Context

                // Pixel size of the spacing dimension, used for both offsets below.
                val spacing =
                    context.resources.getDimensionPixelSize(R.dimen.xsmall_spacing).toFloat()

                val typed = argument as CdsItemBinding

                // Both view heights are 0 until the views are laid out. E.g. image 100, container
                // 80 and spacing 8 give translationY = -(100 - 80 - 8) = -12.
                typed.blurView.translationY =
                    -((typed.imageView.height - typed.container.height - spacing).toFloat())
                typed.blurView.translationX = -spacing

                val item = extra as CdsContent

                val requestManager = com.bumptech.glide.Glide.with(context)

                val imageRequest =
                    requestManager.load(item.horizontalImage)
                        .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(6))
                        .centerCrop()

                imageRequest.into(typed.imageView)

                // A second request for the same image, this one loading into the blur view.
                val blurRequest =
                    com.bumptech.glide.Glide.with(context).load(item.horizontalImage)
                val disableAnimation = com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION

                blurRequest.centerCrop()
                    .set(disableAnimation, true).into(typed.blurView)

                // setRenderEffect exists only from API 31; on older devices the blur view stays
                // unblurred.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val blurEffect = BlurEffects.create(Shader.TileMode.CLAMP)
                    typed.blurView.setRenderEffect(blurEffect)
                }

                return
            }

        }
    }
}
