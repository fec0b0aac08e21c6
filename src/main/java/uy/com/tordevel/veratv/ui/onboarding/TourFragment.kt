/*
 * Shows one banner as a tour page with a title, a subtitle and an image sized from the screen.
 * onCreateView inflates the layout before onViewCreated runs, so binding is ready when the banner
 * is applied.
 */
package uy.com.tordevel.veratv.ui.onboarding

import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.catalog.UiUtils
import app.catalog.setSize
import app.databinding.LoadingItemBinding
import uy.com.adinet.adinettv.R

class TourFragment : BannerFragment() {

    lateinit var binding: LoadingItemBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no banner set, the page stays as inflated.
        banner?.let { banner ->
            binding.titleView.text = banner.title
            binding.subtitleView.text = banner.subtitle
            // Uses the screen's x size in portrait and its y size in any other orientation.
            val screenWidth: Int? = activity?.let { activity ->
                val display: Display = activity.windowManager.defaultDisplay
                val screenSize = Point()
                display.getSize(screenSize)
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) screenSize.x else screenSize.y
            }
            screenWidth!!.let { width ->
                binding.image.setSize(
                    width, (width / 1.07f).toInt()
                )
                UiUtils.loadImageWithDefaults(binding.image, banner.image)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_fragment_layout, container, false)
        return binding.root;
    }

}
