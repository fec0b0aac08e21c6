/*
 * Marker variant that carries one OttSubscription as its payload.
 */
package activation

import eywa.model.OttSubscription

data class Found(val subscription: OttSubscription) : Marker
