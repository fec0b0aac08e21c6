/*
 * Shows a static error screen: the fragment inflates the fragment_error layout with its host
 * activity's context, does not attach it to the container, and has no other behavior.
 */
package uy.com.tordevel.veratv.ui.main.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import uy.com.adinet.adinettv.R

@StabilityInferred(parameters = 0)
class ErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_error, container, false)
    }
}
