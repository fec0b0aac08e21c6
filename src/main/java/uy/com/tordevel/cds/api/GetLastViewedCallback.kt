/*
 * Reports a Retrofit string call to the result lambda as Data. Gson parses a successful body into
 * the type from GetLastViewedTypeToken, and failures are carried as ApiError.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetLastViewedCallback(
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

    /**
     * Each response builds a new Gson. A null success body becomes "{}", while JSON that cannot be
     * parsed throws before result is called.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        val responseResult = resultOf { response }
        if (responseResult is Data.Success) {
            result.invoke(
                Data.Success(
                    Gson().fromJson(
                        responseResult.data ?: "{}",
                        GetLastViewedTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
