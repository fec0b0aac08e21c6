package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsCategory
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each single CdsCategory result straight to handleResponse together with the callback
 * supplied at construction, adding no handling of its own.
 */
internal class GetVideoByCategoriesHandler(
    @JvmField val callback: ApiCallback<CdsCategory>
) : (Data<CdsCategory>) -> Unit {

    override fun invoke(it: Data<CdsCategory>) {
        handleResponse(callback, it)
    }
}
