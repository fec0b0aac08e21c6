/*
 * Draws a filled oval sized to the view and shows a label's initials over it in an inflated text
 * view. The fill color, label and font size come from styled XML attributes. onMeasure sets the
 * oval bounds. onDraw paints the oval and then rebuilds the text from the current label on every
 * draw.
 */
package uy.com.tordevel.veratv.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.layouts.AvatarLayoutBinding
import uy.com.adinet.adinettv.R

class AvatarCustomView @SuppressLint("ClickableViewAccessibility") @JvmOverloads constructor(
    ctx: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(ctx, attrSet, defStyleAttr) {

    private var color: Int = 0
    private val bounds: RectF = RectF()
    val bgPaint: Paint = Paint()
    var label: String? = ""
    private val delimiter = " "
    private val defaultText = "U"
    private lateinit var binding: AvatarLayoutBinding

    var fontSize: Int = 0

    init {
        attrSet?.also {
            // Attributes are read by index in the styleable. Index 0 is the color and defaults to
            // white, index 2 is the label, and index 1 is the font size and defaults to 0.
            val a = context.obtainStyledAttributes(it, R.styleable.AvatarCustomView, 0, 0)
            a.apply { color = getColor(0, Color.WHITE) }
            a.apply { label = getString(2) }
            a.apply { fontSize = getInt(1, 0) }
            a.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.avatar_layout, this, true)
        // Binds to the first child, which is the root of the layout inflated just above.
        binding = AvatarLayoutBinding.bind(getChildAt(0))

        with(bgPaint) {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = this@AvatarCustomView.color
        }

        // Layouts skip onDraw by default, and clearing this flag lets the oval and the initials be
        // drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawOval(bounds, bgPaint)
        binding.avatarText.apply {
            // The TextView textSize setter treats this value as scaled pixels.
            textSize = fontSize.toFloat()

            // Iniciales de las dos primeras palabras; texto por defecto si la etiqueta está vacía
            text = label?.let { current ->
                current.takeIf { it.isNotBlank() }?.let {
                    // Only the first two words count: "juan pablo perez" gives "JP", "juan" gives
                    // "J", and "" or " " gives "U".
                    val initials = it.split(delimiter).filter { word -> word.isNotEmpty() }
                    val first = initials[0].first().uppercaseChar()
                    if (initials.size > 1) {
                        val second = initials[1].first().uppercaseChar()
                        "$first$second"
                    } else {
                        "$first"
                    }
                } ?: defaultText
            }
        }

        super.onDraw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Makes the oval fill the measured box, with left and top at 0 and right and bottom at the
        // measured width and height.
        bounds[0f, 0f, this.measuredWidth.toFloat()] = this.measuredHeight.toFloat()
    }
}
