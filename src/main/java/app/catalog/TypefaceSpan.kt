/*
 * Applies one typeface to text both when it is measured and when it is drawn, so line widths match
 * the painted glyphs; null clears the paint's typeface.
 */
package app.catalog

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.apply {
            this.typeface = this@TypefaceSpan.typeface
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.apply {
            this.typeface = this@TypefaceSpan.typeface
        }
    }
}
