/*
 * Bridges Retrofit calls to the Data success/error type and on to ApiCallback listeners.
 * String-bodied calls are either executed on the calling thread or enqueued, then sorted by
 * resultOf or EnqueueCallback. The JSON in a successful body is parsed with Gson into the reified
 * target type. handleResponse then hands each Data to a listener, treating session and JWT errors
 * as auth failures.
 */
package uy.com.tordevel.cds.service

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uy.com.tordevel.cds.callback.ApiCallback
import uy.com.tordevel.cds.extensions.toApiError
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.models.DataResponse

private const val TAG = "CdsCallback"

fun <T> handleResponse(listener: ApiCallback<T>, result: Data<T>) {
    when {
        result is Data.Success -> listener.onResponse(result.response)
        result is Data.Error -> when {
            // Session-not-found and invalid-JWT errors go to onAuthFailed instead of onError, so
            // the listener gets exactly one of the two calls.
            result.error.sessionNotFound || result.error.isJwtInvalid() -> {
                Log.d(TAG, "authError")
                listener.onAuthFailed()
            }
            else -> {
                listener.onError(result.error)
                Log.e(TAG, "${result.error.info} error code: ${result.error.code}")
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> handleResponse(result: Result<T>, callback: (Data<T>) -> Unit) {
    // A Result that is none of the three handled kinds makes the function return without ever
    // invoking callback.
    val apiResult: Data<T> = when (result) {
        is Result.Success -> Data.Success(result.response.body() as T)
        is Result.Failure -> Data.Error(ApiError(errorMessage = result.error.toString()))
        is Result.Error -> Data.Error(result.response.toApiError())
        else -> return
    }
    callback(apiResult)
}

inline fun <reified T> Call<String>.singleListToDataResponse(): Data<DataResponse<T>> {
    // Gson parsing happens after resultOf returns, outside its try block, so a parse exception
    // reaches the caller instead of becoming Data.Error.
    val result = resultOf { execute() }
    if (result is Data.Success) {
        return Data.Success(
                Gson().fromJson<DataResponse<T>>(result.response, object : TypeToken<DataResponse<T>>() {}.type)
        )
    }
    // A failed call yields its error
    return Data.Error((result as Data.Error).error)
}

inline fun <reified T> Call<String>.synchronous(): Data<T> =
        when (val result = resultOf { execute() }) {
            is Data.Success -> Data.Success(Gson().fromJson<T>(result.data, object : TypeToken<T>() {}.type))
            is Data.Error -> Data.Error(result.error)
        }

inline fun <reified T> Call<String>.onEnqueue(crossinline result: (Data<T>) -> Unit) {
    enqueue(object : Callback<String> {

        override fun onFailure(call: Call<String>, t: Throwable) {
            result(Data.Error(ApiError(errorMessage = t.message ?: "Error de invocacion")))
        }

        override fun onResponse(call: Call<String>, response: Response<String>) {
            // The response has already arrived, so resultOf only splits it by HTTP status here and
            // its IOException branch cannot fire.
            when (val data = resultOf { response }) {
                is Data.Success -> result(Data.Success(Gson().fromJson<T>(data.data, object : TypeToken<T>() {}.type)))
                is Data.Error -> result(Data.Error(data.error))
            }
        }
    })
}

fun <T> Call<T>.enqueue(result: (Result<T>) -> Unit) {
    enqueue(EnqueueCallback(result))
}

fun <T> Call<T>.typedSynchronous(): Data<T> = resultOf { execute() }

@Suppress("UNCHECKED_CAST")
fun <T> resultOf(operation: () -> Response<T>): Data<T> =
        try {
            operation().let { response ->
                when {
                    response.isSuccessful -> Data.Success(response.body() as T)
                    else -> Data.Error(response.toApiError())
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught. A transport failure has no response to read, so it
            // becomes an ApiError with errorCode -1, and other exceptions propagate.
            Data.Error(ApiError(errorCode = -1))
        }
