/*
 * Order result for a failed order, keeping its possibly null order state.
 */
package app.subscription

data class OrderFailed(val orderState: String?) : OrderResult
