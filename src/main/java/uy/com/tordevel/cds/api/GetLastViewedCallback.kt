package uy.com.tordevel.cds.api

import P4.Q
import P4.c
import P4.f

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

/**
 * Reports through result as Data<Any>. A Success payload must be cast to the
 * GetLastViewedTypeToken type.
 */
class GetLastViewedCallback(
    private val result: (Data<Any>) -> Unit
) : f<String> {

    /**
     * Uses "Error de invocacion" whenever the throwable has no message.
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
        // "{}" stands in for a null body. Results that are neither Success nor Error never invoke
        // result.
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
