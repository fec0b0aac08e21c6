/*
 * Extends the shared home view model with favorites loading and a store-package banner.
 * loadFavorites refreshes favorite videos, then loads radio and channel favorites only when the
 * configured list names are recognised as favourite lists. loadStorePackages clears the rows and
 * runs featured-content loading and subscription loading side by side. It waits for both to
 * finish, then publishes a BannerFeedItem through resultLiveData.
 */
package app.home2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cds.AppConfigRepository
import app.cds.SubscriptionRepository
import app.cds.favorites.RadioContentCache
import app.home.BannerFeedItem
import app.home.FeedItem
import app.home.SingleRowContent
import app.home.UiRowContent
import app.home.UserListContent
import app.home.rows2.ContinueWatchingSection
import app.home.rows2.Section
import app.home.rows2.UserListSection
import com.google.firebase.perf.FirebasePerformance
import app.subscriptions.SubscriptionData
import fe.model.ChannelListTarget
import fe.model.FEListItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class HomeViewModel(application: Application) : app.home.HomeViewModel(application)
{
    /**
     * Performance trace that startStopRoutine starts before a full home reload and stops after
     * loadStorePackages returns.
     */
    val renderTimer = FirebasePerformance.getInstance().newTrace("home_render")

    /**
     * Holds the store-package banner, set only when both a store package row and subscription
     * items were found.
     */
    val resultLiveData = MutableLiveData<FeedItem>()

    suspend fun loadFavorites() 
    {
        refreshFavoriteVideos()
        // Falls back to a fixed list name when userConfig or its field is null; the same pattern
        // applies to channels below.
        val radiosList = AppConfigRepository.userConfig?.favoritesRadiosList ?: "mis_favoritos_radios"
        if (RadioContentCache.isFavouriteList(radiosList)) loadFavoriteRadios()
        val channelsList = AppConfigRepository.userConfig?.favoritesChannelList ?: "mis_favoritos_canales"
        if (RadioContentCache.isFavouriteList(channelsList)) loadFavoriteChannels()
    }

    suspend fun loadStorePackages()
    {
        rows.clear()

        var tmpSubscriptionItems: MutableList<FEListItem>? = null
        // Find the store package row
        val packageList = findRowByType(ChannelListTarget.StorePackages)
        
        // Parent job with two child launches; join() suspends until both children complete, so
        // tmpSubscriptionItems is read only after collection has ended.
        viewModelScope.launch {
            
            launch {
                loadFeaturedContents()
            }

            launch {
                if (packageList != null) {
                    SubscriptionRepository.instance?.let { ws ->                        
                        val flow = if ( ws.session.isActive() ) {                            
                            ws.loadSubscriptionStatus()
                        } else {
                            ws.fetchSubscriptions()
                        }                        
                        
                        // Each emission overwrites the variable, so the last emitted list is kept;
                        // a flow that emits nothing leaves it null and no banner is published.
                        flow.collect { result ->                            
                            tmpSubscriptionItems = result as MutableList<FEListItem>?
                        }
                    } ?: run {                        
                        // Reached only when a store package row exists but no
                        // SubscriptionRepository instance is available.
                        throw Exception("WebStoreClient not initialized")
                    }
                }
            }
        }.join()

        // For example, a package row with title null and subtitle "Plans" yields a banner titled
        // "" with description "Plans".
        if (tmpSubscriptionItems != null && packageList != null) {
            val data = SubscriptionData().apply {
                items = tmpSubscriptionItems
                title = packageList.title ?: ""
                description = packageList.subtitle ?: ""
            }
            resultLiveData.value = BannerFeedItem(data)
        }
    }

    /** Returns rows matching a ChannelListTarget type, in page order. */
    fun filterByType(type: ChannelListTarget): List<FEListItem> =
        currentPage?.lists?.filter { it.feListType == type } ?: emptyList()

    /** Shows a reloaded user list or continue-watching section; any other section replaces its row. */
    fun accessGroup(section: Section) {
        when (section) {
            is UserListSection -> setUiState(UserListContent(section))
            is ContinueWatchingSection -> setUiState(UiRowContent(section))
            else -> setUiState(SingleRowContent(section))
        }
    }
}
