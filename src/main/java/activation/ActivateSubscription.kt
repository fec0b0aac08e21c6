/*
 * Activation source holding an existing OttSubscription, handled by activateService's second
 * branch.
 */
package activation

import eywa.model.OttSubscription

data class ActivateSubscription(
    val subscription: OttSubscription
) : ActivationSource
