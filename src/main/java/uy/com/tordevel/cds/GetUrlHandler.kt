package uy.com.tordevel.cds

import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.models.CdsPlaybackUrl
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.handleResponse

/**
 * Passes each playback-URL result straight to handleResponse together with the callback supplied
 * at construction, adding no handling of its own here.
 */
internal class GetUrlHandler(
    @JvmField val callback: ApiCallback<CdsPlaybackUrl>
) : (Data<CdsPlaybackUrl>) -> Unit {

    override fun invoke(it: Data<CdsPlaybackUrl>) {
        handleResponse(callback, it)
    }
}
