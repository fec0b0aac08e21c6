/*
 * Hands the result lambda a Data value for each Retrofit string call. Transport errors become
 * ApiError, responses are sorted by resultOf, and a successful body is parsed by Gson with
 * GetPackageTypeToken.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback

import com.google.gson.Gson

import uy.com.tordevel.cds.models.ApiError
import uy.com.tordevel.cds.service.Data
import uy.com.tordevel.cds.service.resultOf

class GetPackageCallback(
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
        // If resultOf returns neither Success nor Error, no branch matches and this response calls
        // nothing.
        val responseResult = resultOf { response }
        if (responseResult is Data.Success) {
            result.invoke(
                Data.Success(
                    Gson().fromJson(
                        responseResult.data ?: "{}",
                        GetPackageTypeToken().type
                    )
                )
            )
        } else if (responseResult is Data.Error) {
            // The ApiError from resultOf passes through untouched.
            result.invoke(Data.Error(responseResult.error))
        }
    }
}
