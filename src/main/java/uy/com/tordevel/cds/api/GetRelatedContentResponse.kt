/*
 * A no-argument function that returns the stored Response<String>, the same instance on every
 * invoke.
 */
package uy.com.tordevel.cds.api

import retrofit2.Response

import kotlin.jvm.functions.Function0

class GetRelatedContentResponse constructor(private val response: Response<String>) :
    Function0<Response<String>> {
    override fun invoke(): Response<String> {
        return response
    }
}
