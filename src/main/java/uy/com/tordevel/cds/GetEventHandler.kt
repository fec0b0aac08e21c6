package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each single-event result straight to handleResponse together with the callback supplied
 * at construction, adding no handling of its own.
 */
internal class GetEventHandler(
    @JvmField val callback: ApiCallback<CdsContent>
) : (Data<CdsContent>) -> Unit {

    override fun invoke(it: Data<CdsContent>) {
        handleResponse(callback, it)
    }
}
