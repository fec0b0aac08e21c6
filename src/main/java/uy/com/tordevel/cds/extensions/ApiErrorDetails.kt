/*
 * Wraps an ApiRequestResponse as the details of an API error.
 */
package uy.com.tordevel.cds.extensions

data class ApiErrorDetails<T>(
        val apiRequestResponse: ApiRequestResponse<T>
)
