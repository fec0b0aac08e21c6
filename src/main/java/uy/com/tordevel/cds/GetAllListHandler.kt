package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each list-collection result, wrapped in Data, straight to handleResponse together with
 * the callback supplied at construction, adding no handling of its own.
 */
internal class GetAllListHandler(
    @JvmField val callback: ApiCallback<DataResponse<CdsList>>
) : (Data<DataResponse<CdsList>>) -> Unit {

    override fun invoke(it: Data<DataResponse<CdsList>>) {
        handleResponse(callback, it)
    }
}
