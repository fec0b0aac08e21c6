/*
 * Delivers either a created session or the error that stopped its creation, through separate
 * methods.
 */
package uy.com.tordevel.cds.callback

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.models.Session

/**
 * Receives the outcome of CDSClient.createSession.
 */
interface TokenSessionCallback {
    fun sessionCreated(session: Session)
    fun sessionError(error: ApiError)
}
