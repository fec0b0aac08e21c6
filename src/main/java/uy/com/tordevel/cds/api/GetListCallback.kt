/*
 * Passes the outcome of a Retrofit string call to the result lambda. A success is parsed with Gson
 * into the GetListTypeToken type, and any failure is reported as Data.Error.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetListCallback(
    private val result: (Data<Any>) -> Unit
) : Callback<String> {

    /**
     * A throwable with no message falls back to a fixed text.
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
                        GetListTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            // Errors sorted by resultOf are passed on as they are, only widened to Data<Any>.
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
