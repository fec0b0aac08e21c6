/*
 * Holds a user's profile fields and token, which Gson maps to and from Spanish JSON keys, and
 * turns them into a string map keyed by those same JSON names.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

/**
 * toMap drops null and empty fields and sorts by key: a user with only name and email set yields
 * {email=…, nombre=…}, with email first.
 */
data class User(@SerializedName("contacto") var contact: String? = null,
                @SerializedName("id_referencia") var id: String? = null,
                @SerializedName("dominio") var domain: String? = null,
                @SerializedName("usuario") var username: String? = null,
                @SerializedName("email") var email: String? = null,
                @SerializedName("apellido") var lastname: String? = null,
                @SerializedName("nombre") var name: String? = null,
                @SerializedName("token") var token: String? = null){
    // Only non-empty values are kept, so the cast to non-null values is safe
    @Suppress("UNCHECKED_CAST")
    fun toMap(): Map<String, String> = mapOf(
            "contacto" to contact,
            "id_referencia" to id,
            "dominio" to domain,
            "usuario" to username,
            "email" to email,
            "apellido" to lastname,
            "nombre" to name,
            "token" to token
    ).filter { !it.value.isNullOrEmpty() }.toSortedMap() as Map<String, String>
}
