/*
 * Lets one Kotlin two-argument lambda act as two Java listener interfaces by casting it to an
 * untyped function at each call.
 */
package app.catalog

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener

// The same two-argument function serves as insets listener and as fragment result listener.
@Suppress("UNCHECKED_CAST")
internal class InsetsResultListener(val listener: Function2<*, *, *>) : OnApplyWindowInsetsListener, FragmentResultListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The lambda must return a WindowInsetsCompat, or this cast throws ClassCastException.
        return (listener as (Any?, Any?) -> Any?)(v, insets) as WindowInsetsCompat
    }

    /**
     * Whatever the lambda returns here is discarded.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (listener as (Any?, Any?) -> Any?)(requestKey, result)
    }
}
