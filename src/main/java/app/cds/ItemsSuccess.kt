/*
 * Result that carries a subscription list and prints as Success(items=...).
 */
package app.cds

import uy.com.tordevel.veratv.repository.models.Subscription

data class ItemsSuccess(
    val items: List<Subscription>
) : ApiResult {
    override fun toString() = "Success(items=$items)"
}
