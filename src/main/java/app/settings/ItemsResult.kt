/*
 * State carrying the loaded subscriptions published by the store view model.
 */
package app.settings

import uy.com.tordevel.veratv.repository.models.Subscription

class ItemsResult(
    val items: List<Subscription>
) : SubscriptionsState()
