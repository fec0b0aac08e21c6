package uy.com.tordevel.cds.models

import java.io.Serializable

/**
 * The images of a content, read from its "imagenes" JSON; only the circular one is used.
 */
data class CdsImages(val circular: String? = null) : Serializable
