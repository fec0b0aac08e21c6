/*
 * Looks up the catalogue item for each subscription that has a non-empty itemId, one call at a
 * time. It stores each result on the subscription itself, then emits the whole list once to the
 * collector.
 */
package app.cds

import kotlinx.coroutines.flow.FlowCollector
import uy.com.tordevel.veratv.repository.models.CatalogueItem
import uy.com.tordevel.veratv.repository.models.Subscription

class SubscriptionItemsCollector(
    private val subscriptions: List<Subscription>,
    private val repository: SubscriptionRepository
) : suspend (FlowCollector<List<Subscription>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Subscription>>) {
        for (subscription in subscriptions) {
            // Entries without an itemId keep their current catalogueItem.
            if (!subscription.itemId.isNullOrEmpty()) {
                val result = repository.checkSubscription(
                    subscription.itemId.toString()
                )
                subscription.catalogueItem = result as CatalogueItem?
            }
        }
        collector.emit(subscriptions)
    }
}
