/*
 * Subscription states; UNSPECIFIED is the default for Subscription.status.
 */
package uy.com.tordevel.veratv.repository.models

enum class SubscriptionStatus {
    UNSPECIFIED,
    ACTIVE,
    INACTIVE
}
