package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsCategory
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each category-collection result, wrapped in Data, straight to handleResponse together
 * with the callback supplied at construction, adding no handling of its own here.
 */
internal class GetCategoriesHandler(
    @JvmField val callback: ApiCallback<DataResponse<CdsCategory>>
) : (Data<DataResponse<CdsCategory>>) -> Unit {

    override fun invoke(it: Data<DataResponse<CdsCategory>>) {
        handleResponse(callback, it)
    }
}
