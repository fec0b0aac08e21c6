/*
 * Bridges a Retrofit call with a String body to the result lambda. A successful body is parsed
 * with Gson into the type held by GetChannelsTypeToken, and failures are passed on as Data.Error.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetChannelsCallback(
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
        // resultOf decides between success and error. If it returns any other Data subtype,
        // neither branch runs and result is not called for this response.
        val responseResult = resultOf { response }
        if (responseResult is Data.Success) {
            result.invoke(
                Data.Success(
                    Gson().fromJson(
                        responseResult.data ?: "{}",
                        GetChannelsTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
