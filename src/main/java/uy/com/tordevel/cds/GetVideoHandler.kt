package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsVideo
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each single-video result straight to handleResponse together with the callback supplied
 * at construction, adding no handling of its own.
 */
internal class GetVideoHandler(
    @JvmField val callback: ApiCallback<CdsVideo>
) : (Data<CdsVideo>) -> Unit {

    override fun invoke(it: Data<CdsVideo>) {
        handleResponse(callback, it)
    }
}
