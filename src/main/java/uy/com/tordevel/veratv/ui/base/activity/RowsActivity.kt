/*
 * Builds the toolbar's section spinner from the configured menu sections and turns banner and
 * content clicks into navigation, playback, sign-in prompts or purchase flows. Banner taps with
 * internal links go through navigateToLink, which, like other callers, ends in buildSpinner;
 * buildSpinner picks a selection and pushes the list into the toolbar spinner. currentLink
 * remembers the last link so the same link is not rebuilt twice in a row. Subscription choices are
 * forwarded to a JSON task.
 */
package uy.com.tordevel.veratv.ui.base.activity

import uy.com.tordevel.cds.models.*
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelLazy
import app.action.PlayState
import app.action.RentAvailability
import app.action.SubscriptionAvailability
import app.cds.AppConfigRepository
import app.cds.viewmodel.ActivityViewModelFactoryProvider
import app.main.callbacks.AppCache
import app.cds.viewmodel.EventAccessStateCalculator
import app.compat.ServiceLocator
import app.rows.RowsListener
import app.ui.ActionTask
import app.ui.lazy.ActivityLambdaFactory
import app.ui.adapter.SpinnerItem
import app.catalog.UiUtils
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.dialogspinner.ui.DialogSpinner
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.repository.models.Subscription

/**
 * Base for screens built from rows. All callers share one AppCache, created lazily
 * through viewModelLazy.
 */
abstract class RowsActivity : ContentActionActivity(), RowsListener {
    lateinit var content: CdsContent
    /**
     * androidx ViewModelLazy taking the class, store producer, factory producer and extras
     * producer in that order; nothing is created until value is first read.
     */
    private val viewModelLazy = ViewModelLazy(
        AppCache::class,
        ActivityLambdaFactory(this, 16),
        ActivityViewModelFactoryProvider(this),
        ActivityLambdaFactory(this, 17)
    )
    private val sectionPositions = SparseIntArray()
    private val logTag = "RowsActivity"
    /**
     * Last link handled by navigateToLink; a repeat call with the same link returns at once.
     */
    var currentLink = ""
    /**
     * Renames the JVM getter, which would otherwise be getViewModel() and clash with the function
     * of that name below.
     */
    @get:JvmName("viewModelValue")
    val viewModel: AppCache get() = getViewModel()

    /**
     * Returns the configured toolbar spinner, or null when the list is empty or no spinner exists;
     * any id other than explore or live yields an empty list and so null.
     */
    fun buildSpinner(id: Int, position: Int? = null, bundle: Bundle? = null, selectedId: Int? = null): DialogSpinner? {
        val list: List<SpinnerItem>
        if (id == R.id.navigation_explore) {
            val menuItems = AppConfigRepository.menuSections?.get("explorar") ?: emptyList()
            list = menuItems.map { menuItem ->
                val itemBundle = Bundle()
                itemBundle.putString("section_id", menuItem.sectionId)
                itemBundle.putString("section_type", menuItem.sectionType)
                // Every explore item carries the explore id and a bundle with section_id and
                // section_type; a null menu text throws here.
                SpinnerItem(id, Pair(menuItem.text!!, itemBundle))
            }
        } else if (id != R.id.navigation_live) {
            list = emptyList()
        } else {
            val menuSections = AppConfigRepository.menuSections?.get("envivo") ?: emptyList()
            // Only the canales, camaras and radios types become items, each with its own
            // navigation id; the same caller bundle instance is given to every item.
            val items = ArrayList<SpinnerItem>()
            for (menuSection in menuSections) {
                val menuSectionText = menuSection.text
                var spinnerItem: SpinnerItem? = null
                when (menuSection.sectionType) {
                    "canales" -> {
                        spinnerItem = createSection(menuSectionText, R.id.navigation_live, R.string.epg_guide_label, bundle)
                    }
                    "camaras" -> {
                        spinnerItem = createSection(menuSectionText, R.id.navigation_camera, R.string.live_cameras_label, bundle)
                    }
                    "radios" -> {
                        val radioItem = createSection(menuSectionText, R.id.navigation_radios, R.string.radios_label, bundle)
                        val radiosListId = AppConfigRepository.telemetryConfig?.radiosListId ?: 0
                        // The radios section is only offered when a radios list is configured
                        if (radiosListId > 0) {
                            spinnerItem = radioItem
                        }
                    }
                }
                if (spinnerItem != null) {
                    items.add(spinnerItem)
                }
            }
            list = items
        }

        // Called before the empty check, so the selection is recorded even when null is returned.
        getViewModel().selectItem(id)

        var selectedIndex = -1
        if (list.isEmpty()) {
            return null
        }

        // Priority is selectedId, then position, then the first item whose id equals id. Example:
        // a live list of canales then camaras with no extra arguments selects index 0, since that
        // item has id navigation_live. An unmatched selectedId leaves -1, and position is passed
        // on unchecked.
        if (selectedId != null) {
            for (index in list.indices) {
                if (list[index].id == selectedId) {
                    selectedIndex = index
                    break
                }
            }
        } else if (position != null) {
            selectedIndex = position
        } else {
            for (index in list.indices) {
                if (list[index].id == id) {
                    selectedIndex = index
                    break
                }
            }
        }

        val spinner = toolbarBinding?.firstSpinner
        if (spinner != null) {
            spinner.identifier = id
            spinner.setItems(list)
            spinner.setSelection(selectedIndex)
            return spinner
        }

        return null
    }

    fun createSection(title: String?, itemId: Int, titleRes: Int, bundle: Bundle?): SpinnerItem {
        // A null title falls back to the string resource, a null bundle to a new empty one.
        return SpinnerItem(itemId, Pair(title ?: getString(titleRes), bundle ?: Bundle()))
    }

    final override fun getViewModel(): AppCache {
        // The first call creates the AppCache; later calls return the same instance.
        return viewModelLazy.value
    }

    fun navigateToLink(link: String) {
        if (link == currentLink) {
            return
        }

        // Result unused; the call only makes sure the AppCache exists.
        getViewModel()
        val menuItems = AppConfigRepository.menuSections?.get("explorar") ?: emptyList()
        // Returning here leaves currentLink unchanged, so the same link is tried again next time.
        if (menuItems.isEmpty()) {
            return
        }

        var index = -1
        var i = 0
        // Finds the first item whose linkAndroid, with every slash removed, contains the
        // slash-free link, case-sensitively. Example: "/movies/" becomes "movies" and matches
        // "/explore/movies" as "exploremovies". With no match, index stays -1 and is used as the
        // position.
        while (true) {
            if (i < menuItems.size) {
                val linkAndroid = menuItems.get(i).linkAndroid
                if (linkAndroid != null && linkAndroid.replace("/", "").contains(
                        link.replace("/", ""),
                        false
                    )
                ) {
                    index = i
                    break
                }
                i++
            } else {
                break
            }
        }
        buildSpinner(R.id.navigation_explore, index)
        // Stored even when no item matched.
        currentLink = link
    }

    fun onBannerClick(banner: Banner) {
        if (banner.hasExternalLink()) {
            var link = banner.link
            try {
                // Invalid URLs are dropped without any message.
                if (URLUtil.isValidUrl(link)) {
                    val accountRepository = ServiceLocator.getAccountRepository(this)
                    val linkUri = Uri.parse(link)
                    // Only for a logged-in user and an https link to this one host is the access
                    // token appended as the jwt parameter, empty when there is no token.
                    if (accountRepository.isLoggedIn() &&
                        linkUri.scheme.equals("https", true) &&
                        linkUri.host.equals("shop.example", true)
                    ) {
                        val uriBuilder = linkUri.buildUpon()
                        val accessToken = accountRepository.authSessionManager.loadAuthState().accessToken
                        uriBuilder.appendQueryParameter("jwt", accessToken ?: "")
                        link = uriBuilder.toString()
                    }
                    val customTabsIntent = CustomTabsIntent.Builder()
                        .setShowTitle(false)
                        .build()
                    customTabsIntent.launchUrl(this, Uri.parse(link))
                }
            } catch (e: Exception) {
                Log.e(logTag, "Error al intentar abrir el navegador: ${e.message}")
            }
        } else if (banner.hasInternalLink()) {
            navigateToLink(banner.link)
        } else {
            val bannerContent = banner.content
            if (bannerContent != null) {
                openContentDetail(bannerContent)
            }
        }
    }

    /**
     * Empty hook: content that is not an event, purchasable, channel or radio ends here unless a
     * subclass overrides it.
     */
    override fun onContentOpened(content: CdsContent) {
    }

    override fun showMessage(message: String) {
        UiUtils.showMessageDialog(this, message)
    }

    fun onContentClick(content: CdsContent, contentPlayState: PlayState) {
        // Events are checked first, whatever the play state; a null public id is passed as an
        // empty string.
        if (content.isEvent()) {
            val viewModel = getViewModel()
            val publicId = content.publicId
            val publicIdStr = publicId ?: ""
            val hasActiveSession = hasActiveSession()
            viewModel.runAndHideLoading {
                EventAccessStateCalculator(viewModel, publicIdStr, hasActiveSession)()
            }
        } else if (contentPlayState is SubscriptionAvailability || contentPlayState is RentAvailability) {
            // Stored before the session check, so the field holds this content whichever branch
            // follows.
            this.content = content
            if (hasActiveSession()) {
                getViewModel().fetchContentDetails(content)
            } else {
                UiUtils.showSignInDialog(this, R.string.login_required_default_msg, ActionTask(this, 18))
            }
        } else {
            if (content.isChannel() || content.isRadio()) {
                playContent(content)
            } else {
                onContentOpened(content)
            }
        }
    }

    override fun onSubscriptionSelected(subscription: Subscription) {
        // Writes the item id to standard output before starting the task with the package JSON.
        System.out.println(subscription.itemId)
        launchJsonTask(this, subscription.asPackageJson(), null, null, null)
    }
}
