package app.home

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's device has no Google Play services, whose Cast module the Cast framework loads: the
 * shared Cast context is then absent (null), as the framework's own lenient callers see it.
 */
@Implements(CastContext::class)
class ShadowCastContext {
    companion object {
        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext? = null
    }
}
