/*
 * Describes one service tied to a user, with its number, type and verified flag.
 */
package uy.com.tordevel.elonapi.model

data class ElonUserService(
    val id: String,
    val serviceNumber: String,
    val type: String,
    val verified: Boolean
)
