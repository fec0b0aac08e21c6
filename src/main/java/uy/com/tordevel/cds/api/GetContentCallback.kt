/*
 * Wraps each outcome of a Retrofit string call in Data and hands it to the result lambda.
 * Successes are deserialized by Gson with the type from GetContentTypeToken.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetContentCallback(
    private val result: (Data<Any>) -> Unit
) : Callback<String> {

    override fun onFailure(call: Call<String>, t: Throwable) {
        result.invoke(
            Data.Error(
                ApiError(
                    errorMessage = t.message ?: "Error de invocacion"
                )
            )
        )
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val responseResult = resultOf { response }
        if (responseResult is Data.Success) {
            // Gson throws on malformed JSON, so such a body leaves this method without reaching
            // result.
            result.invoke(
                Data.Success(
                    Gson().fromJson(
                        responseResult.data ?: "{}",
                        GetContentTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            // The error from resultOf is rewrapped unchanged, retyped to Data<Any>.
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
