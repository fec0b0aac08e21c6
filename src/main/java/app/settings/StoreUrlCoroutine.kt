/*
 * Publishes the store's main page URL, appending the user's ID token as the jwt query value.
 */
package app.settings

import android.app.Application
import app.compat.ServiceLocator

internal suspend fun StoreViewModel.storeUrl() {
  itemsLiveData.value = UrlResult(
    url = "https://store.example/?jwt="
        + ServiceLocator.getTokenRepository(getApplication<Application>()).getIdToken()
  )
}
