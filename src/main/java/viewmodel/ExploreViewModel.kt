package viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.eventaccess.ui.CheckAccessCoroutine
import app.eventaccess.ui.LoadAccessCoroutine
import app.home.HomeViewModel
import app.viewmodel.AccessViewModel
import fe.model.FESectionLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent

/**
 * The rows of one section of the explore screen (movies, series, kids, a category, a provider, a
 * subscription or the special event), and the access state of a section with access control.
 */
class ExploreViewModel(application: Application) : HomeViewModel(application) {
    val accessViewModel = AccessViewModel()

    private val nagraFormat = MutableLiveData<Event<Boolean>>()

    /** Set when the section's contents need a protected format this device cannot play. */
    fun getNagraFormat(): LiveData<Event<Boolean>> = nagraFormat

    /** Takes [section] as the page whose rows load next, before its access is known. */
    fun preLoadSection(section: FESectionLayout) {
        currentPage = section
    }

    /** Loads the rows of [section]: its banners, today's featured contents and its lists. */
    fun loadSection(section: FESectionLayout) {
        currentPage = section
        rows.clear()
        viewModelScope.launch {
            refreshBannerStatuses()
            loadAllRows()
            loadFeaturedContents()
        }
    }

    /**
     * The shown banner's [content] is loaded again: [onExplore] (after a sign-in on this screen)
     * works out again how the section's banners play for the user and redraws them; otherwise
     * (the banners just arrived, their states fresh) nothing is reloaded. [onHome] stays false
     * here: the home screen refreshes its own banners.
     */
    fun loadBanner(content: CdsContent, onExplore: Boolean, onHome: Boolean) {
        if (onExplore) viewModelScope.launch { refreshBannerStatuses() }
    }

    /** Works out whether the section is shown, covered or needs a sign-in first. */
    fun handleAccess(context: Context, section: FESectionLayout, scope: CoroutineScope) {
        scope.launch { CheckAccessCoroutine(context, accessViewModel, section) }
    }

    /** After an association: blocks the cover when access was granted, and loads the section. */
    fun loadSectionAndAccessState(context: Context, scope: CoroutineScope, section: FESectionLayout) {
        scope.launch { LoadAccessCoroutine(accessViewModel, section) }
        loadSection(section)
    }
}
