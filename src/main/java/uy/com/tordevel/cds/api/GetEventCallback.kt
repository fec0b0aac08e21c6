/*
 * Converts a Retrofit call's String result into Data for the result lambda. Successful bodies are
 * parsed with Gson into the type GetEventTypeToken holds, and errors from resultOf or the
 * transport are forwarded as Data.Error.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetEventCallback(
    private val result: (Data<Any>) -> Unit
) : Callback<String> {

    /**
     * Retrofit calls this instead of onResponse when the call fails. t.message may be null, hence
     * the fallback text.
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
                        GetEventTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
