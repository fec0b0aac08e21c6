package uy.com.tordevel.cds.callback

import uy.com.tordevel.cds.models.ApiError

/**
 * Receives the result of an asynchronous CDS request: the response on success, onAuthFailed when
 * the session was not found or its JWT is invalid, onError for any other error.
 */
interface ApiCallback<in T> {
    fun onResponse(response: T?)
    fun onAuthFailed()
    fun onError(error: ApiError)
}
