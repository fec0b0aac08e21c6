/*
 * Runs onboarding as a pager of banner pages with dot indicators, plus the sign-in flow. onCreate
 * builds the views by hand, then an AuthViewModel's state and a banner-loading LiveData are each
 * watched by a StartObserver. Pages call back through LoginHost. Account creation opens a sign-in
 * activity under request 230, whose data goes to the view model, while non-OK results go straight
 * to handleLoginResult. The public loading flag lets pages disable their buttons during a
 * successful login, and both exits to the main screen clear the task.
 */
package uy.com.tordevel.veratv.ui.onboarding

import activation.DrawableSpec
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import auth.AuthInfo
import auth.AuthResult
import auth.Authenticated
import auth.Unauthenticated
import app.catalog.UiUtils
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gateway.AppGateway
import onboarding.LoginHost
import app.auth.flow.AuthViewModel
import app.compat.ServiceLocator
import app.onboarding.OnboardingViewModelFactory
import app.onboarding.StartObserver
import app.onboarding.loadBanners
import app.push.PushSettings
import serialization.SerializationUtils
import uy.com.tordevel.cds.R
import uy.com.tordevel.veratv.ui.main.MainActivity
import weather.repository.WeatherDispatcher

class StartActivity : FragmentActivity(), LoginHost {

    /**
     * Every StartActivity instance shares one AppGateway. The class lock keeps concurrent
     * creations from building two. Built on first use, once the activity has its context.
     */
    private val sessionStore: AppGateway by lazy {
        // Shared session store, created once per process
        synchronized(AppGateway::class.java) {
            if (AppGateway.instance == null) {
                AppGateway.instance = AppGateway(applicationContext)
            }
        }
        AppGateway.instance!!
    }
    private lateinit var viewModel: AuthViewModel

    /**
     * Assembled in onCreate from the inflated root and its three child views; nextPage reads its
     * tertiary field as the ViewPager2.
     */
    lateinit var binding: WeatherDispatcher

    /**
     * LoginOrCreateFragment disables its buttons while this is true. Only handleLoginResult sets
     * it: true on success, false otherwise.
     */
    val loading = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(uy.com.adinet.adinettv.R.layout.activity_start, null, false)
        // missingId always holds the view currently being looked up, so a failed lookup reports
        // exactly that view's resource name below.
        var missingId = uy.com.adinet.adinettv.R.id.dotsIndicator
        val dotsIndicator = ViewBindings.findChildViewById<TabLayout>(view, uy.com.adinet.adinettv.R.id.dotsIndicator)
        if (dotsIndicator != null) {
            missingId = uy.com.adinet.adinettv.R.id.nextButton
            val nextButton = ViewBindings.findChildViewById<AppCompatButton>(view, uy.com.adinet.adinettv.R.id.nextButton)
            if (nextButton != null) {
                missingId = uy.com.adinet.adinettv.R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, uy.com.adinet.adinettv.R.id.viewPager)
                if (viewPager != null) {
                    // The layout's top element must be a ConstraintLayout for this cast to
                    // succeed.
                    val root = view as ConstraintLayout
                    binding = WeatherDispatcher(root, dotsIndicator, nextButton, viewPager, 7)
                    setContentView(root)
                    binding.root.applyZeroInsets()
                    setInsetsListener(window.decorView, DrawableSpec(uy.com.adinet.adinettv.R.color.colorPrimary, 3))

                    val authManager = SerializationUtils.create(this)
                    // ViewModelProvider returns the same AuthViewModel after a configuration
                    // change, so the factory runs only when none exists yet.
                    viewModel = ViewModelProvider(
                        this,
                        OnboardingViewModelFactory(authManager, application)
                    ).get(AuthViewModel::class.java)
                    viewModel.state.observe(this, StartObserver(this, 0))
                    // The liveData builder runs loadBanners only while this activity has an active
                    // observer, that is, while it is at least started.
                    liveData { loadBanners() }.observe(this, StartObserver(this, 1))
                    return
                }
            }
        }
        // Reached only when one of the three nested lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Advances the pager by one page; the view argument is unused.
     */
    fun nextPage(view: View) {
        (binding.tertiary as ViewPager2).setCurrentItem((binding.tertiary as ViewPager2).currentItem + 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result or missing data counts as a cancellation, which only clears loading.
        // Otherwise only request 230 is handled, and any other code is ignored.
        if (resultCode != RESULT_OK || data == null) {
            handleLoginResult(AuthResult.Canceled)
        } else when (requestCode) {
            230 -> viewModel.handleAuthResponse(data)
        }
    }

    /** Signing in or creating an account both go through the sign-in page (request 230). */
    override fun handleCreateAccount() {
        startActivityForResult(viewModel.buildAuthIntent(), 230)
    }

    /** Guests go straight to the main screen, with onboarding removed from the back stack. */
    override fun handleLoginGuest() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    override fun handleLoginResult(result: AuthResult) {
        if (result is Authenticated) {
            // Disables the page buttons while the account is stored and the main screen starts.
            loading.value = true
            val authInfo: AuthInfo = result.info
            sessionStore.addAccount(authInfo)
            PushSettings.setPushEnabled(this, true)
            // The same user name becomes both the Crashlytics user id and a custom key.
            val username = ServiceLocator.getApiCall(this).getUserName()
            with(FirebaseCrashlytics.getInstance()) {
                setUserId(username)
                setCustomKey("username", username)
            }
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN) {
                param(FirebaseAnalytics.Param.METHOD, "LUA")
            }
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        } else if (result is Unauthenticated) {
            // A rejected login re-enables the buttons and shows the login error under the app
            // name.
            loading.value = false
            UiUtils.showDialog(
                this,
                R.string.app_name,
                getString(uy.com.adinet.adinettv.R.string.login_error)
            )
        } else {
            // Any other result, such as the cancellation sent from onActivityResult, just
            // re-enables the buttons.
            loading.value = false
        }
    }

}
