package app.action

import uy.com.tordevel.veratv.repository.models.CatalogueItem
import uy.com.tordevel.veratv.repository.models.RentInfo

/**
 * What the viewer may do with a content's play button: play it for free, subscribe to a
 * package, rent it, nothing (hidden), or not yet known.
 */
sealed class PlayState : app.navigation.FeedEntry

/** Playable without payment. */
object FreeAvailability : PlayState()

/** The play button is not shown. */
object HiddenState : PlayState()

/** Availability has not been resolved yet. */
object UnknownState : PlayState()

/** Playable after renting at the price in [rentInfo]. */
data class RentAvailability(val rentInfo: RentInfo) : PlayState()

/** Playable with the subscription [catalogueItem], when a package offers it. */
data class SubscriptionAvailability(val catalogueItem: CatalogueItem?) : PlayState()
