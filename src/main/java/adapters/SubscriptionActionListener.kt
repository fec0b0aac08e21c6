package adapters

import uy.com.tordevel.veratv.repository.models.Subscription

/** The screen behind a subscription list: the row buttons call it. */
interface SubscriptionActionListener {
    fun showInfo()
    fun cancel()
    fun activate(subscription: Subscription)
}
