/*
 * Observes the start activity's LiveData: kind 0 passes an auth result to the activity, and any
 * other kind builds the banner pager from a UrlExpander and links its tabs.
 */
package app.onboarding

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import kotlin.NoWhenBranchMatchedException
import app.player.PlayerCallbacks
import auth.AuthResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import uy.com.tordevel.veratv.ui.onboarding.StartActivity

class StartObserver(private val activity: StartActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> activity.handleLoginResult(value as AuthResult)
            else -> {
                // A null value throws here, and a value of another type throws ClassCastException.
                val banners = (value as UrlExpander? ?: throw NoWhenBranchMatchedException()).appState
                // The adapter must be set first, because TabLayoutMediator.attach throws when the
                // ViewPager2 has no adapter yet.
                val adapter = BannerPagerAdapter(activity, banners)
                (activity.binding.tertiary as ViewPager2).adapter = adapter
                // The listener gets the same banner list as the adapter, so both agree on which
                // page is last.
                val listener = TabPageListener(banners, activity)
                (activity.binding.tertiary as ViewPager2).registerOnPageChangeCallback(listener)
                TabLayoutMediator(
                    activity.binding.primary as TabLayout,
                    activity.binding.tertiary as ViewPager2,
                    PlayerCallbacks(4)
                ).attach()
            }
        }
    }
}
