package app.model

import vastmodel.TrackingEventModel

/**
 * A linear creative (inline or of a wrapper) with its tracking events.
 */
interface ItemsProvider {
    /** The Tracking elements of a linear creative. */
    val trackingEvents: List<TrackingEventModel>
}
