package app.collections

import app.home.rows2.HomeSection
import java.util.Calendar
import java.util.Date
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Banner

/**
 * The web-store API's base URL, set once by VeraApplication before the store clients are built.
 */
object CallDispatcher {
    @JvmStatic
    lateinit var baseUrl: String

    /** A fixed section of the bottom navigation: its destination and its icon. */
    class NavSection(val menuId: Int, val iconRes: Int)

    /**
     * The fixed section that a menu entry id of the front-end configuration names ("inicio",
     * "envivo", "explorar", "buscar", "proximamente"); any other id throws.
     */
    @JvmStatic
    fun parseChannelRef(key: String): NavSection = when (key) {
        "inicio" -> NavSection(R.id.navigation_home, R.drawable.ic_inicio)
        "envivo" -> NavSection(R.id.navigation_live, R.drawable.ic_vivo)
        "explorar" -> NavSection(R.id.navigation_explore, R.drawable.ic_explorar)
        "buscar" -> NavSection(R.id.navigation_search, R.drawable.ic_buscar)
        "proximamente" -> NavSection(R.id.navigation_coming_soon, R.drawable.ic_proximamente)
        else -> throw IllegalArgumentException("No fixed menu section $key")
    }

    /** A banner that carries a content is drawn as starred content (with its play button); any other as a single banner. */
    @JvmStatic
    fun getBannerType(banner: Banner): HomeSection =
        if (banner.hasContent()) HomeSection.STARRED_CONTENT else HomeSection.SIMPLE_BANNER

    /** Midnight (00:00:00.000, local time) of the day of [date]. */
    @JvmStatic
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** The last millisecond (23:59:59.999, local time) of the day of [date]. */
    @JvmStatic
    fun endOfDay(date: Date): Date = Date(Calendar.getInstance().apply { time = startOfDay(date); add(Calendar.DATE, 1) }.timeInMillis - 1)
}
