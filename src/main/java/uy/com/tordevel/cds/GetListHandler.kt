package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each single-list result straight to handleResponse together with the callback supplied at
 * construction, adding no handling of its own.
 */
internal class GetListHandler(
    @JvmField val callback: ApiCallback<CdsList>
) : (Data<CdsList>) -> Unit {

    override fun invoke(it: Data<CdsList>) {
        handleResponse(callback, it)
    }
}
