package uy.com.tordevel.cds.api

import P4.Q

import kotlin.jvm.functions.Function0

/**
 * Each invoke returns the same stored response. No request is made and nothing is parsed.
 */
class GetRelatedContentResponse constructor(private val response: Q<String>) :
    Function0<Q<String>> {
    override fun invoke(): Q<String> {
        return response
    }
}
