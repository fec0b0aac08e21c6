package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsConfig
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each configuration result, wrapped in Data, straight to handleResponse together with the
 * callback supplied at construction, adding no handling of its own.
 */
internal class GetConfigurationHandler(
    @JvmField val callback: ApiCallback<DataResponse<CdsConfig>>
) : (Data<DataResponse<CdsConfig>>) -> Unit {

    override fun invoke(it: Data<DataResponse<CdsConfig>>) {
        handleResponse(callback, it)
    }
}
