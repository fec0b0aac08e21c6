package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsPackage
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each package-collection result, wrapped in Data, straight to handleResponse together with
 * the callback supplied at construction, adding no handling of its own.
 */
internal class GetPackageHandler(
    @JvmField val callback: ApiCallback<DataResponse<CdsPackage>>
) : (Data<DataResponse<CdsPackage>>) -> Unit {

    override fun invoke(it: Data<DataResponse<CdsPackage>>) {
        handleResponse(callback, it)
    }
}
