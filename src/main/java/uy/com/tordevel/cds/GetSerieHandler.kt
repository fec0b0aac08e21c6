package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsSerie
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each CdsSerie result straight to handleResponse together with the callback supplied at
 * construction, adding no handling of its own.
 */
internal class GetSerieHandler(
    @JvmField val callback: ApiCallback<CdsSerie>
) : (Data<CdsSerie>) -> Unit {

    override fun invoke(it: Data<CdsSerie>) {
        handleResponse(callback, it)
    }
}
