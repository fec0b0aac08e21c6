/*
 * Provides small view helpers for the catalog screens. They classify the active network from its
 * capabilities, build a two-font "live program" caption, load thumbnails and default images, and
 * style the subscription or rental badge of a content item. isNetworkConnected is built on
 * getNetworkType. loadDefaultImage hands its work to UiUtils.loadImageWithDefaults instead of
 * calling Glide directly as loadThumbnail does.
 */
package app.catalog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.callbacks.DispatchComparator
import app.errors.NetworkType
import java.util.Locale
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

/**
 * Utilidades para gestionar la vista de contenido.
 */
object ContentViewUtils {
    val defaultBuilder = DispatchComparator(1)

    /**
     * Obtiene el tipo actual de conexión.
     * @param context
     * @return tipo de conexión
     */
    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When no capabilities come back, the if block below is skipped and the result stays NONE.
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        var type = NetworkType.NONE
        if (capabilities != null) {
            // The order of the checks decides the result when a network has several transports.
            // For example, a network with both Wi-Fi and VPN transports reports WIFI, and VPN is
            // returned only when none of the first three transports is present.
            type = if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                NetworkType.WIFI
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                NetworkType.MOBILE
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                NetworkType.ETHERNET
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                NetworkType.VPN
            } else {
                // UNKNOWN means capabilities exist but none of the four listed transports does;
                // isNetworkConnected counts this as not connected.
                NetworkType.UNKNOWN
            }
        }
        return type
    }

    /**
     * Builds "<prefix> <name in lowercase>" with the prefix in the regular font and the name in
     * bold, leaving the joining space without a span. Example: an 8-character prefix and the name
     * "Noticias" give a 17-character text, with regular on [0,8) and bold on [9,17).
     */
    fun buildLiveProgramDescription(context: Context, programName: String): SpannableStringBuilder {
        val INITIAL_TEXT = context.getString(R.string.live_program_description)
        val texto =
            INITIAL_TEXT + " " + programName.lowercase(Locale.getDefault())

        val fontRegular = ResourcesCompat.getFont(context, R.font.manrope_regular)
        val fontBold = ResourcesCompat.getFont(context, R.font.manrope_bold)

        val spannable = SpannableStringBuilder(texto)
        // getFont may return null; the matching segment then gets no span and keeps the TextView's
        // own typeface.
        fontRegular?.let {
            val typefaceSpan = TypefaceSpan(it)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from picking up
            // this font.
            spannable.setSpan(typefaceSpan, 0, INITIAL_TEXT.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        fontBold?.let {
            val typefaceSpan = TypefaceSpan(it)
            spannable.setSpan(typefaceSpan, INITIAL_TEXT.length + 1, texto.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable

    }

    /**
     * Obtiene una condición booleana indicando si la conectividad de red está disponible.
     * @param context
     * @return true si la conexión a internet esta disponible
     */
    fun isNetworkConnected(context: Context): Boolean {
        val currentType = getNetworkType(context)
        // Only WIFI, MOBILE, ETHERNET and VPN count as connected.
        return currentType != NetworkType.NONE && currentType != NetworkType.UNKNOWN
    }

    /**
     * Carga CdsContent thumbnail en el componente ImageView.
     */
    @JvmStatic
    fun loadThumbnail(holder: AppCompatImageView, url: String?) {
        // A null url leaves the view untouched, so it keeps whatever image it already shows.
        if (url != null) {
            val transitionOptions = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions()
            // 300 ms cross-fade between the old drawable and the loaded one.
            transitionOptions.crossFade(300)
            com.bumptech.glide.Glide.with(holder).load(url)
                .transition(transitionOptions)
                .centerCrop()
                .into(holder)
        }
    }

    /**
     * Carga CdsContent default image en el componente ImageView.
     */
    @JvmStatic
    fun loadDefaultImage(holder: AppCompatImageView, url: String?) {
        if (url != null) {
            // Uses a corner radius of 6 and the default callback of loadImageWithDefaults.
            UiUtils.loadImageWithDefaults(holder, url, 6)
        }
    }

    /**
     * Carga el detalle de pauta exclusiva.
     * @param badgeSubscriptionView
     * @param cdsContent
     */
    @JvmStatic
    fun bindSubscriptionBadge(badgeSubscriptionView: TextView, cdsContent: CdsContent) {
        // A type of 0 means no badge was chosen, so the styling block at the end is skipped.
        var type = 0
        var textColor = 0
        var symbol = ""
        // Subscription is checked first, so content that is flagged both as subscription and as
        // rental shows the subscription badge.
        if (cdsContent.isSVOD() || cdsContent.isSLIVE()) {
            type = R.drawable.subscription_selector
            symbol = badgeSubscriptionView.context.getString(R.string.subscription_selector_symbol)
            textColor = ContextCompat.getColor(
                badgeSubscriptionView.context, R.color.colorTextPrimary
            )
            badgeSubscriptionView.setVisibility(View.VISIBLE)
        } else if (cdsContent.isTVOD() || cdsContent.isTLIVE()) {
            type = R.drawable.rent_selector
            symbol = badgeSubscriptionView.context.getString(R.string.rent_selector_symbol)
            textColor = ContextCompat.getColor(
                badgeSubscriptionView.context, R.color.colorPrimaryDark
            )
            badgeSubscriptionView.setVisibility(View.VISIBLE)
        } else {
            // GONE removes the badge from layout, and its text, background and color keep their
            // previous values.
            badgeSubscriptionView.setVisibility(View.GONE)
        }
        if (type != 0) {
            badgeSubscriptionView.setBackgroundResource(type)
            badgeSubscriptionView.text = symbol
            badgeSubscriptionView.setTextColor(textColor)
        }
    }
}
