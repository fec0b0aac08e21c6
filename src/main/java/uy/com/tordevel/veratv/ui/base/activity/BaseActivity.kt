/*
 * Provides a shared base for screens whose toolbar follows session state and which open the
 * sign-in screen. A subclass stores its toolbar binding through setupToolbar or configureToolbar;
 * onResume, refresh and updateToolbarState then read that binding and skip toolbar work while it
 * is null. Sign-in goes through launchSignInForResult, and onActivityResult handles only the
 * catalog request code. A SessionLimitEvent from the event bus removes the stored account and
 * shows a dialog that closes the screen. Cast controls appear only when the default location mode
 * is the GPS flavor.
 */
package uy.com.tordevel.veratv.ui.base.activity

import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.veratv.ui.login.SignInActivity
import gateway.AppGateway
import app.compat.ServiceLocator
import app.startup.DefaultLocationMode
import app.di.AppModule
import app.dialog.DialogHelper
import app.events.SessionLimitEvent
import app.events.SignInRequiredEvent
import app.home.HomeViewModel
import app.eventaccess.setup.AppFlavor
import app.toolbar.ListenerCallbacks
import app.toolbar.ToolbarController
import app.databinding.LayoutToolbarBinding

abstract class BaseActivity : AppCompatActivity(), ListenerCallbacks {

    /**
     * Stays null until configureToolbar runs; every toolbar update goes through this field.
     */
    var toolbarBinding: LayoutToolbarBinding? = null

    private val mainViewModel: HomeViewModel by viewModels()


    companion object {
        // onActivityResult matches results only against this code; other request codes go to super
        // alone.
        private const val REQUEST_CODE_SIGN_IN_CATALOG = 230

        // Result codes returned by the sign in screen
        private const val RESULT_SIGN_IN_OK = 1
        private const val RESULT_ERROR = 2

        @JvmStatic
        fun startSignIn(activity: BaseActivity) {
            activity.launchSignInForResult(REQUEST_CODE_SIGN_IN_CATALOG) {
            }
        }
    }

    /**
     * Marked final so subclasses cannot replace the edge-to-edge setup in this overload.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        enableEdgeToEdge()
    }

    override fun onResume() {
        super.onResume()
        if (!toolbarBinding.isNull()) {

            // When logged in, the session display name and search are restored; otherwise only the
            // action button is made clickable again.
            if (hasActiveSession()) {
                updateToolbarState()
            } else {
                toolbarBinding?.actionButton?.isClickable = true
            }
        }
    }

    fun setupToolbar(
        toolbar: LayoutToolbarBinding,
        title: String = "",
        showBackButton: Boolean = false,
        logoVisible: Boolean = false
    ) {
        // Must run before ToolbarController is built, because the controller receives the support
        // action bar and binding that this call sets.
        configureToolbar(toolbar)

        ToolbarController(
            supportActionBar,
            toolbarBinding
        ).apply {
            showTitleEnabled = false
            this.title = title
            homeAsUpEnabled = showBackButton
            genreVisible = logoVisible
        }.apply()
        // Replaces any earlier menu listener with one that does nothing.
        toolbarBinding?.menuClickListener = View.OnClickListener { }

        // When logged in, updateToolbarState replaces the title set above with the session display
        // name.
        if (hasActiveSession()) {
            updateToolbarState()
        }

        if (DefaultLocationMode.defaultLocationMode == AppFlavor.GPS) {
            // Make sure the cast configuration is initialized
            AppModule.appSetup.value.castConfig.value

            // Limits the cast button to routes that support the default media receiver
            // application.
            val castSelector = MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
                .build()
            toolbarBinding?.castButton?.routeSelector = castSelector
            toolbarBinding?.castButton?.visibility = View.VISIBLE
        } else {
            toolbarBinding?.castButton?.visibility = View.GONE
        }
    }

    fun hasActiveSession(): Boolean = ServiceLocator.getInstance(this).isLoggedIn()


    fun inflateMiniController() {

        if (DefaultLocationMode.defaultLocationMode == AppFlavor.GPS) {
            // Needs a ViewStub with this id in the current layout. Inflating removes the stub, so
            // a second call finds no view and the cast throws.
            val viewStub = findViewById<View>(R.id.container_mini_controller) as ViewStub
            viewStub.layoutResource = R.layout.mini_controller_layout
            viewStub.inflate()
        }
    }

    fun configureToolbar(toolbar: LayoutToolbarBinding) {
        toolbarBinding = toolbar
        setSupportActionBar(toolbarBinding?.toolbar)
    }

    override fun refresh() {
        if (!toolbarBinding.isNull()) {
            // Rebuilds the toolbar with an empty title and the logo shown. The back button stays
            // hidden through the default parameter.
            toolbarBinding?.let { setupToolbar(it, "", logoVisible = true) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAbortEvent(aborter: SessionLimitEvent) {
        // Locking on the class object makes threads that reach this block together create at most
        // one shared instance.
        synchronized(AppGateway::class.java) {
            if (AppGateway.instance == null) {
                AppGateway.instance = AppGateway(applicationContext)
            }
        }
        val accountStore = AppGateway.instance
            ?: throw UninitializedPropertyAccessException("instance")
        val account = accountStore.getAccount()
        // Removes the account only when one is stored. The delegate is cast to AccountManager.
        if (account != null) {
            (accountStore.delegate as AccountManager).removeAccountExplicitly(account)
        }
        // A non-cancelable dialog means the only way out is the positive button, which finishes
        // this activity.
        DialogHelper.showDialog(
            this,
            R.string.dialog_error,
            aborter.message,
            cancelable = false,
            onPositive = { finish() }
        )
    }

    fun launchSignInForResult(requestCode: Int, init: Intent.() -> Unit) {
        // Subscribers get the event before the sign-in screen starts.
        EventBus.getDefault().post(SignInRequiredEvent())
        val intent = Intent(this, SignInActivity::class.java)
        // Lets callers add extras to the intent; startSignIn passes an empty block.
        intent.init()
        startActivityForResult(intent, requestCode)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SIGN_IN_CATALOG) {
            // Any other result code, such as 0 from a cancelled screen, leaves the toolbar as it
            // is and shows nothing.
            if (resultCode == RESULT_SIGN_IN_OK)
                updateToolbarState()
            else if (resultCode == RESULT_ERROR)
                DialogHelper.showDialog(
                    this,
                    uy.com.tordevel.cds.R.string.app_name,
                    getString(R.string.login_error)
                )
        }
    }

    override fun onUiReset() = Unit

    fun updateToolbarState() {
        toolbarBinding?.showSearch = true
        toolbarBinding?.setEnabled(true)

        toolbarBinding?.title =
            ServiceLocator.getInstance(this).getDisplayName()

        // Replaces any earlier click listener with one that does nothing.
        toolbarBinding?.setClickListener {
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var res = super.onOptionsItemSelected(item)
        when (item.itemId) {
            // The up arrow acts as back and reports the item as handled. Other items keep the
            // result from super.
            android.R.id.home -> {
                onBackPressed(); res = true
            }
        }
        return res
    }

    fun configureActionBar(
        arrowVisible: Boolean, compact: Boolean, showSpinners: Boolean
    ) {
            // Does not call configureToolbar, so it works on whatever binding and action bar were
            // set earlier.
            ToolbarController(
                supportActionBar,
                toolbarBinding
            ).apply {
                homeAsUpEnabled = arrowVisible
                showTitleEnabled = false
                filterVisible = true
                genreVisible = false
                this.compact = compact
                this.showSpinners = showSpinners
            }.apply()

    }


}
