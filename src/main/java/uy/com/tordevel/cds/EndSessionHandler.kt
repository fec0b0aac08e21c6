package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.Session
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Forwards an end-session result to handleResponse with the stored callback; when no callback was
 * given, the result is dropped and nothing is called.
 */
internal class EndSessionHandler(@JvmField val callback: ApiCallback<Session>?) : (Data<Session>) -> Unit {

    override fun invoke(data: Data<Session>) {
        if (callback != null) {
            handleResponse(callback, data)
        }
    }
}
