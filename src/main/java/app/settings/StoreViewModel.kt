package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cds.ItemsFailure
import app.cds.ItemsSuccess
import app.cds.SubscriptionRepository
import kotlinx.coroutines.launch

class StoreViewModel(
    application: Application
) : AndroidViewModel(application) {
  /**
   * Only this class and its extensions write states; observers see the read-only items view.
   */
  internal val itemsLiveData: MutableLiveData<SubscriptionsState> =
      MutableLiveData<SubscriptionsState>()
  val items: LiveData<SubscriptionsState> = itemsLiveData

  /** Publishes the initial state, then the loaded items or, on any failure, the error state. */
  fun loadItems() {
    viewModelScope.launch {
      // Published before the request, so observers drop any previous result while loading.
      itemsLiveData.setValue(SubscriptionsLoading)
      val state: SubscriptionsState = try {
        val client = SubscriptionRepository.instance
            ?: throw Exception("WebStoreClient not initialized")
        when (val result = client.getItems()) {
          is ItemsSuccess -> ItemsResult(result.items)
          is ItemsFailure -> SubscriptionsEmpty
        }
      } catch (ignore: Exception) {
        SubscriptionsEmpty
      }
      itemsLiveData.setValue(state)
    }
  }

  /** The action button opens the store's page of the offer. */
  fun onActionClick() {
    viewModelScope.launch { storeUrl() }
  }
}
