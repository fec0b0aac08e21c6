/*
 * Turns a Retrofit string call into one Data value for the result lambda. Transport failures
 * become Data.Error, while a response is sorted by resultOf and a success body is parsed by Gson
 * into the GetAllListTypeToken type. Retrofit calls only one of the two overrides per call.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetAllListCallback(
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
            // A null success body is parsed as "{}". A new Gson is built per response, and
            // receivers get the value as Data<Any>, so they must cast it.
            result.invoke(
                Data.Success(
                    Gson().fromJson(
                        responseResult.data ?: "{}",
                        GetAllListTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
