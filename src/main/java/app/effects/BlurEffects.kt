package app.effects

import android.graphics.RenderEffect
import android.graphics.Shader
import androidx.annotation.RequiresApi

/** The blur the cards put over their thumbnail (API 31+). */
object BlurEffects {
    private const val BLUR_RADIUS = 20f

    @JvmStatic
    @RequiresApi(31)
    fun create(edgeTreatment: Shader.TileMode): RenderEffect = RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, edgeTreatment)
}
