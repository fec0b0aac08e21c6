/*
 * Serializable holder for a single URL string.
 */
package uy.com.tordevel.veratv.repository.models

import java.io.Serializable

data class UrlSetup(
    val url: String
): Serializable
