/*
 * Reads the PlayerView styleable attributes from an AttributeSet into a ConfigAttributes, and
 * separately reads whether the player should be initialized. Each read obtains its own TypedArray
 * with the given default style attribute and no default style resource. A finally block recycles
 * that array once the values are copied out, even if a read throws. Boolean playback flags come
 * back as null when neither the XML nor the style sets them, so callers can tell an absent
 * attribute from an explicit false.
 */
package com.bitmovin.player.ui.web.config

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.bitmovin.player.api.ui.SurfaceType
import com.bitmovin.player.core.R

/**
 * Contains the logic that extracts PlayerView attributes from XML.
 */
internal object PlayerViewAttributes {
    /**
     * Reads all the PlayerView attributes from XML except the initialize_player attribute.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int): ConfigAttributes {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PlayerView,
            defStyleAttr,
            0,
        )

        return try {
            val playerUiCss = typedArray.getString(R.styleable.PlayerView_style_playerUiCss)
            val playerUiJs = typedArray.getString(R.styleable.PlayerView_style_playerUiJs)
            val supplementalPlayerUiCss = typedArray.getString(
                R.styleable.PlayerView_style_supplementalPlayerUiCss,
            )
            // Because readBoolean returns null for unset attributes, each defaultValue here is
            // only handed to getBoolean when a value is present.
            val autoplayEnabled = typedArray.readBoolean(
                R.styleable.PlayerView_playback_isAutoPlay,
                defaultValue = false,
            )
            val timeShiftEnabled = typedArray.readBoolean(
                R.styleable.PlayerView_playback_isTimeShiftEnabled,
                defaultValue = true,
            )
            val muted = typedArray.readBoolean(
                R.styleable.PlayerView_playback_isMuted,
                defaultValue = false,
            )
            // 0 is the fallback when surface_type is unset. The when below maps 1 to SurfaceView
            // and 2 to TextureView. 0 or any other number gives a null surface type.
            val surfaceType = typedArray.getInt(R.styleable.PlayerView_surface_type, 0)

            ConfigAttributes(
                autoplayEnabled,
                timeShiftEnabled,
                muted,
                playerUiCss,
                playerUiJs,
                supplementalPlayerUiCss,
                when (surfaceType) {
                    2 -> SurfaceType.TextureView
                    1 -> SurfaceType.SurfaceView
                    else -> null
                },
            )
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * If the attribute is not set this will return null
     */
    private fun TypedArray.readBoolean(index: Int, defaultValue: Boolean): Boolean? {
        return if (hasValue(index)) {
            return getBoolean(index, defaultValue)
        } else {
            null
        }
    }

    /**
     * Returns true when initialize_player is set neither in the XML nor in the style, unlike the
     * playback flags, which become null.
     */
    fun shouldInitializePlayer(context: Context, attrs: AttributeSet?, defStyleAttr: Int): Boolean {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PlayerView,
            defStyleAttr,
            0,
        )

        return try {
            typedArray.getBoolean(R.styleable.PlayerView_initialize_player, true)
        } finally {
            typedArray.recycle()
        }
    }
}
