/*
 * Bundles five unrelated callbacks into one function object: mode picks the branch, target and
 * flag are fixed at construction, and the single argument arrives with each call. Each branch
 * casts target and the argument to the types it needs, so a wrong pairing fails with a
 * ClassCastException when the function is called, not when it is built. Modes 0 and 1 return the
 * delegated result, and the other branches return Unit.
 */
package com.bitmovin.player.core.factory3

import androidx.compose.runtime.MutableIntState
import androidx.media3.common.Timeline

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.core.serializers.RemoteControlConfigSerializer

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import n1.b_2
import app.catalog.UiUtils

import uy.com.tordevel.cds.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.details.SerieDetailsActivity

class ActionFunction(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val mode: Int,
) : (Any?) -> Any? {

    /**
     * Takes flag before target and only reorders them into the primary constructor.
     */
    constructor(flag: Boolean, target: Any?, mode: Int) : this(target, flag, mode)

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> (target as SourceOptions).applyTo(flag, p1 as Timeline)
            1 -> RemoteControlConfigSerializer.createDescriptor(flag, target as RemoteControlConfig, p1 as ClassSerialDescriptorBuilder)
            2 -> {
                val playerState = p1 as Int

                val newState =
                    when (playerState) {
                        // Example: 40 gives 0 with flag and 1 without, 48 gives 1 or 2, 88 always
                        // gives 2, and any other value gives 0.
                        40 -> if (flag) 0 else 1
                        48 -> if (flag) 1 else 2
                        88 -> 2
                        else -> 0
                    }

                (target as MutableIntState).intValue = newState
                Unit
            }
            3 ->
            {
                // A byte in either b_2 set is appended as the char with the same code. A space
                // byte becomes '+' only when flag is set. Any other byte is appended as what b_2.h
                // returns.
                val c = p1 as Byte

                if (b_2.a_4.contains(c) || b_2.f_3.contains(c)) {
                    (target as StringBuilder).append(c.toInt().toChar())
                } else if (flag && c.toInt() == 0x20) {
                    (target as StringBuilder).append('+')
                } else {
                    (target as StringBuilder).append(b_2.h(c))
                }
                Unit
            }
            else -> {
                // Handles every mode other than 0 to 3. Without flag it shows a dialog and ignores
                // the content, and with flag it hands the content to the activity's view model.
                val cdsContent = p1 as CdsContent
                val activity = target as SerieDetailsActivity
                when {
                    !flag -> UiUtils.showDialog(
                        activity,
                        R.string.app_name,
                        activity.getString(uy.com.adinet.adinettv.R.string.login_required_default_msg),
                    )
                    else -> activity.viewModel.select(cdsContent)
                }
                Unit
            }
        }
    }
}
