package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each content-collection result, wrapped in Data, straight to handleResponse together with
 * the callback supplied at construction, adding no handling of its own.
 */
internal class GetContentsHandler(
    @JvmField val callback: ApiCallback<DataResponse<CdsContent>>
) : (Data<DataResponse<CdsContent>>) -> Unit {

    override fun invoke(it: Data<DataResponse<CdsContent>>) {
        handleResponse(callback, it)
    }
}
