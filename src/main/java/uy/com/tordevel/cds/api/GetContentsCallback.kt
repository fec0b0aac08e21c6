/*
 * Feeds the result lambda with Data built from a Retrofit string call. Network failures are
 * reported through ApiError, responses go through resultOf, and Gson turns a success body into the
 * GetContentsTypeToken type.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetContentsCallback(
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
        // Null data on a success is swapped for "{}" before parsing, and the parsed object reaches
        // result as Data<Any>.
        if (responseResult is Data.Success) {
            result.invoke(
                Data.Success(
                    Gson().fromJson(
                        responseResult.data ?: "{}",
                        GetContentsTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
