/*
 * Computes carousel item sizes from the window width and loads images through Glide, adding a size
 * query bucket picked from the target width. loadSizedImage and loadImageWithDefaults both go
 * through loadImage. loadBackgroundImage builds its own simpler request with no transition or
 * transform. The dialog helpers end up in AlertDialog: showNoInternetDialog and showSignInDialog
 * are presets of showDialog, which only acts when given a FragmentActivity. Both size calculators
 * return (0, 0) for any context that is not an Activity, so callers must handle a zero size.
 */
package app.catalog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.home2.ImageOrientation
import catalog.model.ProviderFactory
import kotlin.Pair as FormatSourcePair
import kotlin.math.roundToInt
import kotlin.math.ceil
import uy.com.adinet.adinettv.R

object UiUtils {
    /**
     * Calcula las dimensiones de una imagen para un carrusel horizontal, en base a la cantidad de items que se
     * van a visualizar en la pantalla y la relacion de aspecto de las imagenes.
     * @param itemsVisibles Cantidad de items que se mostraran simultaneamente.
     * @param relativeDimension Relacion de tamaño (ancho / alto) de la imagen.
     * @param spaceBetweenImages Espaciado entre imagenes.
     * @return La dimension (ancho y alto) de una imagen, en pixel.
     */
    fun calculateImageSize(
        context: Context, itemsVisibles: Float, relativeDimension: String,
        spaceBetweenImages: Int
    ): FormatSourcePair<Int, Int> {
        val mainContentPadding =
            context.resources.getDimensionPixelSize(R.dimen.normal_spacing)
        val extraContentPadding =
            context.resources.getDimensionPixelSize(R.dimen.xsmall_spacing)
        // Only an Activity can supply a window width; any other context yields (0, 0).
        val size: FormatSourcePair<Int, Int> = if (context is Activity) {
            val metrics: DisplayMetrics
            val ancho: Int
            // On API 30 and later the width comes from the current window bounds; earlier versions
            // read the default display's metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ancho = context.getWindowManager().getCurrentWindowMetrics().getBounds().width()
            } else {
                metrics = DisplayMetrics()
                context.getWindowManager().getDefaultDisplay().getMetrics(metrics)
                ancho = metrics.widthPixels
            }
            // Subtracts one extra padding per gap between visible items, rounding the gap count
            // up, then the main padding and the spacing, and divides by a possibly fractional item
            // count. Example: width 1080, itemsVisibles 2.5, extra 8, main 16, spacing 10 gives
            // ceil(1.5) = 2, so (1080 - 16 - 16 - 10) / 2.5 = 415.2, which rounds to 415.
            val anchoImg = (
                (ancho - extraContentPadding * ceil((itemsVisibles - 1).toDouble()).toFloat()
                    .toInt() - mainContentPadding - spaceBetweenImages) / itemsVisibles
            ).roundToInt()
            // The height is the rounded width multiplied by the factor parsed from
            // relativeDimension.
            val altoImg = (
                anchoImg * relativeDimension.parseAspectRatio(
                )
            ).roundToInt()
            FormatSourcePair(anchoImg, altoImg)
        } else {
            FormatSourcePair(0, 0)
        }
        return size
    }

    /**
     * Adaptación de una imagen a la cantidad de carrouseles [numberOfCarousels] en base a la relación
     * de aspecto [aspectRatio] con una separación de items de [margin].
     * @param context
     * @param numberOfCarousels
     * @param margin
     * @return [FormatSourcePair] con el ancho y el alto
     */
    fun calculateItemSize(
        context: Context, numberOfCarousels: Float, margin: Int,
        aspectRatio: ImageOrientation
    ): FormatSourcePair<Int, Int> {
        val size: FormatSourcePair<Int, Int> = if (context is Activity) {
            val availableWidth = getDisplayWidth(context)
            // Int width divided by a Float count, minus the margin, then rounded. Example: 1080 /
            // 3 - 12 = 348. A vertical item is then 348 × 1.397 ≈ 486 high, and any other
            // orientation is 348 / 1.78 ≈ 196 high.
            val width = Math.rint((availableWidth / numberOfCarousels - margin).toDouble()).toFloat().toInt()
            val height =
                Math.rint(
                    (if (aspectRatio == ImageOrientation.VERTICAL) width * 1.397f
                    else width / 1.78f).toDouble()
                ).toFloat().toInt()
            FormatSourcePair(width, height)
        } else {
            FormatSourcePair(0, 0)
        }
        return size
    }

    fun getDisplayWidth(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // In portrait this returns the display's x extent, and in any other orientation its y
        // extent.
        return if (activity.resources.configuration.orientation
            == Configuration.ORIENTATION_PORTRAIT
        ) {
            size.x
        } else {
            size.y
        }
    }

    /**
     * Obtiene el ancho disponible para el layout dado.
     * @param activity Activity
     * @param padding Padding a restar
     * @return Ancho disponible en pixeles
     */
    fun getAvailableWidth(activity: Activity, padding: Int): Int {
        // No lower bound: a padding larger than the display width gives a negative result.
        return getDisplayWidth(activity) - padding
    }

    /**
     * Carga asincrónica en base a la URL pasada como parametro [url].
     * @param url
     * @param holder
     */
    fun loadImage(
        holder: ImageView,
        url: String?,
        cornerRadius: Int,
        callback: () -> Any?
    ) {
        // A null url does nothing, and the callback is not invoked either.
        if (url != null) {
            try {
                val requestBuilder = com.bumptech.glide.Glide
                    .with(holder.context)
                    .load(url)

                val transitionOptions = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
                transitionOptions.crossFade(500)

                val request = requestBuilder
                    .transition(transitionOptions)
                    .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))

                // With a radius of 0 or less, no transform is applied, not even the center crop.
                // With a positive radius the image is cropped first, so the rounded corners land
                // on the cropped bitmap.
                if (cornerRadius > 0) {
                    request.transform(com.bumptech.glide.load.MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius)))
                }
                request.into(holder)

                // This runs once into() has returned, so it does not wait for the image to finish
                // loading.
                callback.invoke()

            } catch (e: Exception) {
                Log.e("setImagesUrl", "${e.message}: ${e.stackTrace}")
            }
        }
    }


    /**
     *
     * @param holder
     * @param url
     * @param extra
     * @param width
     * @param aspectRatio
     */
    fun loadSizedImage(
        holder: ImageView,
        url: String?,
        extra: Int = 0,
        width: Int,
        aspectRatio: ImageOrientation,
    ) {
        if (url != null) {
            // setHorizontal is true only for VERTICAL, which selects the app_v_* buckets; every
            // other orientation selects app_h_*.
            val setHorizontal: Boolean = aspectRatio == ImageOrientation.VERTICAL

            // Thresholds are strict. For example, width 700 maps to app_h_l for horizontal and to
            // app_v_l for vertical, and width 828 maps to the l bucket, not xl.
            val sizeString = when {
                !setHorizontal -> {
                    when {
                        width > 828 -> "app_h_xl"
                        width > 691 -> "app_h_l"
                        width > 480 -> "app_h_m"
                        else -> "app_h_s"
                    }
                }

                else -> {
                    when {
                        width > 828 -> "app_v_xl"
                        width > 596 -> "app_v_l"
                        width > 451 -> "app_v_m"
                        else -> "app_v_s"
                    }
                }
            }
            // The extra argument is passed through as loadImage's corner radius.
            loadImage(holder, "$url?size=$sizeString", extra, ProviderFactory(23))
        }
    }

    /**
     * With the default radius of 0, loadImage applies no crop or rounded corners.
     */
    fun loadImageWithDefaults(
        holder: ImageView,
        url: String?,
        cornerRadius: Int = 0,
        callback: () -> Any? = ProviderFactory(23)
    ) {
        loadImage(holder, url, cornerRadius, callback)
    }

    /**
     * Carga el background en base a la URL pasada como parametro y el aspectRect.
     * @param url
     * @param holder
     */
    fun loadBackgroundImage(
        url: String?, holder: ImageView,
        aspectRatio: ImageOrientation,
        width: Int
    ) {
        if (url != null) {
            val setHorizontal: Boolean = aspectRatio == ImageOrientation.VERTICAL
            // Uses the same bucket table as loadSizedImage; if thresholds change, both copies need
            // to change together.
            val sizeString = when {
                !setHorizontal -> {
                    when {
                        width > 828 -> "app_h_xl"
                        width > 691 -> "app_h_l"
                        width > 480 -> "app_h_m"
                        else -> "app_h_s"
                    }
                }

                else -> {
                    when {
                        width > 828 -> "app_v_xl"
                        width > 596 -> "app_v_l"
                        width > 451 -> "app_v_m"
                        else -> "app_v_s"
                    }
                }
            }
            val imgUrl = "$url?size=$sizeString"

            // Unlike loadImage, there is no cross-fade and no transform here, and failures are
            // logged at debug level.
            try {
                com.bumptech.glide.Glide
                    .with(holder.context)
                    .load(imgUrl)
                    .apply(
                        com.bumptech.glide.request.RequestOptions()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    )
                    .into(holder)
            } catch (e: Exception) {
                Log.d("setImagesBackground", "${e.message}: ${e.stackTrace}")
            }
        }
    }

    fun setOnClickAction(view: View, callback: () -> Any?) {
        // setOnClickListener replaces any listener the view already had.
        view.setOnClickListener(DebouncedClickListener(callback))
    }

    /**
     * Muestra un mensaje al usuario usando un dialogo.
     * @param context
     * @param message
     */
    fun showMessageDialog(context: Context, message: String?) {
        // The title comes from the CDS library's app_name resource rather than from this app's R.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setTitle(
                context.resources.getString(
                    uy.com.tordevel.cds.R.string.app_name
                )
            )
            .setPositiveButton(
                context.resources.getString(R.string.dialog_ok),
                DialogDismissListener(1)
            )
            .create()
            .show()
    }

    /**
     * Muestra un dialogo para el usuario.
     * @param context
     * @param title
     * @param message
     * @param positiveText
     * @param negativeText
     * @param showOnlyOnce
     * @param positiveAction
     * @param dismissCallback
     */
    fun showDialog(
        context: Context, title: Int? = null, message: String,
        positiveText: String = context.resources.getString(R.string.dialog_ok),
        negativeText: Int? = null,
        showOnlyOnce: Boolean = true,
        positiveAction: (() -> Any?)? = null,
        dismissCallback: (() -> Any?)? = null
    ) {
        // Any other context only logs an error: no dialog appears and neither callback ever runs.
        if (context is FragmentActivity) {
            val dialog =
                AlertDialog.Builder(context)
                    .setCancelable(showOnlyOnce)
                    .setMessage(message)
                    .setPositiveButton(positiveText, PositiveDialogListener(positiveAction))
                    .setOnDismissListener(DismissCallbackListener(dismissCallback))
            // title and negativeText are string resource ids resolved here, while positiveText is
            // already a resolved string.
            if (title != null) {
                dialog.setTitle(context.resources.getString(title))
            }
            if (negativeText != null) {
                dialog.setNegativeButton(
                    context.resources.getString(negativeText),
                    DialogDismissListener(0)
                )
            }
            dialog.create().show()
        } else {
            Log.e(
                UiUtils::class.java.getName(),
                "showDialog debe ser invocado desde una FragmentActivity"
            )
        }
    }

    fun showNoInternetDialog(context: Context, callback: (() -> Any?)?) {
        // Shows a cancelable dialog with the default OK button, which runs callback, and no
        // negative button.
        showDialog(
            context, R.string.no_internet_message_title,
            context.resources.getString(R.string.no_internet_message), positiveAction = callback
        )
    }

    fun showSignInDialog(context: Context, errorStringId: Int, callback: (() -> Any?)?) {
        // The positional arguments map to: title app_name, message from errorStringId, positive
        // "signin", negative cancel, cancelable, and callback on the positive button.
        showDialog(
            context, uy.com.tordevel.cds.R.string.app_name,
            context.resources.getString(errorStringId), context.getString(R.string.signin),
            R.string.cancel, true, callback
        )
    }
}
