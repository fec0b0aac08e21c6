/*
 * Publishes a profile page URL with the user's ID token appended as the jwt query parameter.
 */
package app.settings

import android.app.Application
import app.compat.ServiceLocator

internal suspend fun StoreViewModel.profileUrl() {
  itemsLiveData.value = UrlResult(
    url = "https://commerce.example/perfil/?jwt="
        + ServiceLocator.getTokenRepository(getApplication<Application>()).getIdToken()
  )
}
