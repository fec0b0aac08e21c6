/*
 * Feeds a videos-by-category response into the caller's lambda as Data. Invocation failures
 * produce Data.Error. resultOf wraps the response, and the success body is parsed with Gson using
 * the type from VideosByCategoryType.
 */
package uy.com.tordevel.cds.api

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class VideosByCategoryCallback(private val result: (Data<Any>) -> Unit) : Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {
        // The fixed message stands in when the throwable carries no text.
        result(Data.Error(ApiError(errorMessage = t.message ?: "Error de invocacion")))
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val data = resultOf { response }
        when (data) {
            is Data.Success -> {
                // A null body is read as "{}". Gson throws on malformed JSON, so no result reaches
                // the caller.
                result(Data.Success(Gson().fromJson(data.data ?: "{}", VideosByCategoryType().type)))
            }
            is Data.Error -> result(Data.Error(data.error))
            else -> {}
        }
    }
}
