/*
 * Pairs a Retrofit response with its OkHttp request; either may be null.
 */
package uy.com.tordevel.cds.extensions

import okhttp3.Request
import retrofit2.Response

data class ApiRequestResponse<T>(
    val response: Response<T>?,
    val request: Request?
)
