/*
 * Supplies the onboarding pager's pages from a banner list: every banner but the last gets a
 * TourFragment, and the last gets the login-or-create page.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.ui.onboarding.BannerFragment
import uy.com.tordevel.veratv.ui.onboarding.LoginOrCreateFragment
import uy.com.tordevel.veratv.ui.onboarding.TourFragment

class BannerPagerAdapter(fa: FragmentActivity, private val banners: List<Banner>?) : FragmentStateAdapter(fa) {
    /**
     * A null or empty list still yields one page, so the pager always has the login screen.
     */
    override fun getItemCount(): Int = if (banners.isNullOrEmpty()) 1 else banners.size

    override fun createFragment(position: Int): Fragment {
        if (banners.isNullOrEmpty()) return LoginOrCreateFragment()
        // With three banners, positions 0 and 1 get TourFragment and position 2 gets
        // LoginOrCreateFragment.
        val f: BannerFragment = if (position == banners.lastIndex) LoginOrCreateFragment() else TourFragment()
        f.banner = banners[position]
        return f
    }
}
