package uy.com.tordevel.cds.api

import P4.Q
import P4.c
import P4.f

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

/**
 * Wraps result so that both transport failures and parsed responses arrive as Data<Any>. The
 * payload type comes from GetContentTypeToken.
 */
class GetContentCallback(
    private val result: (Data<Any>) -> Unit
) : f<String> {

    /**
     * Replaces a null t.message with "Error de invocacion" so the message is never null.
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
        // A null Success body falls back to "{}", which gives an empty object instead of null.
        if (responseResult is Data.Success) {
            result.invoke(
                Data.Success(
                    Gson().fromJson(
                        responseResult.data ?: "{}",
                        GetContentTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
