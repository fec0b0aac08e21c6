/*
 * Serializable configuration entry: one named property and its value for a frontend and service.
 * Private setters block outside assignment, while Gson writes the fields directly.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CdsConfig : Serializable {

    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("id_frontend")
    var frontendId = 0
        private set

    @SerializedName("id_servicio")
    var serviceId = 0
        private set

    @SerializedName("propiedad")
    val property = ""

    /**
     * Typed Any, so Gson fills it with whatever JSON shape arrives, for example a Double for a
     * number.
     */
    @SerializedName("valor")
    var value : Any? = null
        private set

    @SerializedName("created_at")
    var createdAt: String? = null
        private set

    @SerializedName("updated_at")
    var updatedAt: String? = null
        private set
}
