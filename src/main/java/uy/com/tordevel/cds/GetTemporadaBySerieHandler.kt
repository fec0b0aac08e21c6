package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsTemporada
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each CdsTemporada result straight to handleResponse together with the callback supplied
 * at construction, adding no handling of its own here.
 */
internal class GetTemporadaBySerieHandler(
    @JvmField val callback: ApiCallback<CdsTemporada>
) : (Data<CdsTemporada>) -> Unit {

    override fun invoke(it: Data<CdsTemporada>) {
        handleResponse(callback, it)
    }
}
