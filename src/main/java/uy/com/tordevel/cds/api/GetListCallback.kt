package uy.com.tordevel.cds.api

import P4.Q
import P4.c
import P4.f

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

/**
 * Wraps result so every outcome arrives as Data<Any>. Callers cast a Success payload to the
 * GetListTypeToken type.
 */
class GetListCallback(
    private val result: (Data<Any>) -> Unit
) : f<String> {

    /**
     * The message falls back to a fixed Spanish string when t.message is null.
     */
    override fun onFailure(call: c<String>, t: Throwable) {
        result.invoke(
            Data.Error(
                ApiError(
                    message = t.message ?: "Error de invocacion"
                )
            )
        )
    }

    override fun onResponse(call: c<String>, response: Q<String>) {
        val responseResult = resultOf { response }
        // A null body is parsed as "{}", producing an empty object and not a null payload.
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
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
