package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsVideo
import uy.com.tordevel.cds.models.DataResponse
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each video-collection result, wrapped in Data, straight to handleResponse together with
 * the callback supplied at construction, adding no handling of its own.
 */
internal class GetVideosHandler(
    @JvmField val callback: ApiCallback<DataResponse<CdsVideo>>
) : (Data<DataResponse<CdsVideo>>) -> Unit {

    override fun invoke(it: Data<DataResponse<CdsVideo>>) {
        handleResponse(callback, it)
    }
}
