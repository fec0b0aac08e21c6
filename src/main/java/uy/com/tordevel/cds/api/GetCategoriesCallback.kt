/*
 * Delivers the outcome of a Retrofit string call to the result lambda as Data. onFailure wraps the
 * throwable's message, and onResponse runs the response through resultOf, then parses a success
 * with Gson using GetCategoriesTypeToken.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetCategoriesCallback(
    private val result: (Data<Any>) -> Unit
) : Callback<String> {

    /**
     * A throwable with no message gets the fixed fallback text, so errorMessage is never null
     * here.
     */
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
            result.invoke(
                Data.Success(
                    Gson().fromJson(
                        responseResult.data ?: "{}",
                        GetCategoriesTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
