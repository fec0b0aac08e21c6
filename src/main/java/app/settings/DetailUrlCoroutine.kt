package app.settings

import android.app.Application
import android.util.Base64
import app.compat.ServiceLocator
import uy.com.tordevel.veratv.repository.models.Subscription

/** Publishes the store detail page of the subscription, with its JSON in Base64 and the user's token. */
internal suspend fun StoreViewModel.detailUrl(subscriptionItem: Subscription) {
  // The token is fetched before the address is built, so both parameters belong to one request.
  val token: String = ServiceLocator.getTokenRepository(getApplication<Application>()).getIdToken()
  itemsLiveData.value = UrlResult(
    url = String.format(
      /* format = */ "https://store.example/detalleItem?json=%s&jwt=%s",
      /* ...args = */ Base64.encodeToString(/* input = */ subscriptionItem.asPackageJson(
          false
      ).toByteArray(charset = Charsets.UTF_8), /* flags = */ Base64.DEFAULT),
    token
    )
  )
}
