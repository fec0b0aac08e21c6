/*
 * Derives a square size from the current display metrics of the held context, and compares
 * providers by that context.
 */
package app.display

import android.content.Context
import kotlin.math.max

internal class WindowSizeProvider(
    val context: Context
) : SizeProviderBase {

    override suspend fun create(): Size2 {
        val metrics = context.resources.displayMetrics
        // Takes the longer display side for both dimensions, so a 1080x1920 display gives
        // 1920x1920 in either orientation.
        val side = max(metrics.widthPixels, metrics.heightPixels)
        val dimension = PixelDimension(side)
        return Size2(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is WindowSizeProvider && context == other.context)
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
