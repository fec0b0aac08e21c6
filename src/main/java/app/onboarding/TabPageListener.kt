/*
 * Hides onboarding controls as the pager changes page, using the same banner list as the pager
 * adapter to find the final page.
 */
package app.onboarding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.ui.onboarding.StartActivity

class TabPageListener(private val banners: List<Banner>?, private val activity: StartActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val view: View
        if (!banners.isNullOrEmpty()) {
            // With three banners, only position 2 goes on, and positions 0 and 1 change nothing.
            if (position != banners.lastIndex) return
            view = activity.binding.secondary as AppCompatButton
        } else {
            (activity.binding.secondary as AppCompatButton).visibility = View.GONE
            view = activity.binding.primary as TabLayout
        }
        view.visibility = View.GONE
    }
}
