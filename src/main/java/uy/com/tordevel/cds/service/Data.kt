package uy.com.tordevel.cds.service

import uy.com.tordevel.cds.models.ApiError

/**
 * A common class that can hold success response data or error.
 */
sealed class Data<T>(var response: T? = null) {

    /**
     * Success also stores data in the base response, so response and data hold the same value.
     * Error leaves response null.
     */
    data class Success<T>(var data: T) : Data<T>(data)
    data class Error<T>(var error: ApiError) : Data<T>()
}
