package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

// Specific constants for Accreditation constructor

const val ACCREDITATIONS = "habilitaciones"


/** <h1>Accreditation entities!</h1>
 *
 * @property [accreditations] -> 0 Accreditation entities list
 *
 * */
data class Entries(
    @SerializedName(ACCREDITATIONS)
    val accreditations: List<Accreditation>? = null
)
