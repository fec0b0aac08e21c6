package app.reflect2

import android.content.Context
import androidx.preference.PreferenceManager
import app.prefs.ScheduledShowsStore
import uy.com.tordevel.veratv.VeraApplication

/**
 * The app's one preferences store (the default shared preferences), built on first use and kept
 * for the process.
 */
object AppPreferences {
    @Volatile
    private var store: ScheduledShowsStore? = null

    @JvmStatic
    fun getInstance(context: Context): ScheduledShowsStore =
        store ?: synchronized(this) {
            store ?: ScheduledShowsStore(
                PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            ).also { store = it }
        }

    @JvmStatic
    fun get(context: Context): ScheduledShowsStore = getInstance(context)

    @JvmStatic
    fun forContext(context: Context): ScheduledShowsStore = getInstance(context)

    @JvmStatic
    fun scheduledShowsStore(context: Context): ScheduledShowsStore = getInstance(context)

    @JvmStatic
    fun getScheduledShowsStore(context: Context): ScheduledShowsStore = getInstance(context)

    /** The application, for callers that hold no context. */
    @JvmStatic
    fun appContext(): Context = VeraApplication.instance.applicationContext
}
