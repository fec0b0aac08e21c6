package app.di

import com.google.android.gms.cast.framework.CastContext
import uy.com.tordevel.veratv.VeraApplication

/** The app-wide objects that are built once, on first use. */
object AppModule {
    val appSetup: Lazy<AppSetup> = lazy { AppSetup() }

    class AppSetup {
        /** The Cast framework's shared context: reading it initializes Cast for the app. */
        val castConfig: Lazy<CastContext> = lazy { CastContext.getSharedInstance(VeraApplication.instance) }
    }
}
