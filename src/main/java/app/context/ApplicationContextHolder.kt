package app.context

import android.content.Context
import uy.com.tordevel.veratv.VeraApplication

/** The application context, for code that runs without an activity or service at hand. */
object ApplicationContextHolder {
    @JvmStatic
    fun getContext(): Context = VeraApplication.instance
}
