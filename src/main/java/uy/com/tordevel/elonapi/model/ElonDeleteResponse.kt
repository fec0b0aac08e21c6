/*
 * Holds the code and message that a delete answer carries.
 */
package uy.com.tordevel.elonapi.model

data class ElonDeleteResponse(
    val code: String,
    val message: String
)
