/*
 * Value object that carries a user id, a session id and a merchant together.
 */
package uy.com.tordevel.veratv.dto

data class SessionClaim(
    val userId: String,
    val sessionId: String,
    val merchant: String,
)
