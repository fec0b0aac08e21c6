/*
 * Maps a String search response onto the Data result lambda. Failures become Data.Error, and
 * resultOf classifies the response. A successful body is parsed by a new Gson into the type that
 * SearchContentsType provides, and any other Data variant is dropped.
 */
package uy.com.tordevel.cds.api

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class SearchContentsCallback(private val result: (Data<Any>) -> Unit) : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {
        // A null throwable message is replaced by the fixed text.
        result(Data.Error(ApiError(errorMessage = t.message ?: "Error de invocacion")))
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val data = resultOf { response }
        when (data) {
            is Data.Success -> {
                // An empty body falls back to "{}". A JSON syntax error escapes onResponse and
                // skips result.
                result(Data.Success(Gson().fromJson(data.data ?: "{}", SearchContentsType().type)))
            }
            is Data.Error -> result(Data.Error(data.error))
            else -> {}
        }
    }
}
