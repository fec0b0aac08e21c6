/*
 * Adapts a Retrofit Callback to one function: a network failure becomes Result.Failure, a 2xx
 * response Result.Success, and any other response Result.Error.
 */
package uy.com.tordevel.cds.service

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class EnqueueCallback<T>(
        private val result: (Result<T>) -> Unit
) : Callback<T> {

    override fun onFailure(call: Call<T>, error: Throwable) {
        result(Result.Failure(call, error))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when {
            response.isSuccessful -> result(Result.Success(call, response))
            else -> result(Result.Error(response))
        }
    }
}
