/*
 * Wraps a Retrofit outcome in three cases: Success holds call and response, Error the response,
 * Failure the call and throwable.
 */
package uy.com.tordevel.cds.service

import retrofit2.Call
import retrofit2.Response

sealed class Result<T> {
    data class Success<T>(val call: Call<T>, val response: Response<T>) : Result<T>()
    data class Error<T>(val response: Response<T>) : Result<T>()
    data class Failure<T>(
        val call: Call<T>,
        val error: Throwable
    ) : Result<T>()
}
