/*
 * Holds device characteristics that Gson writes under fixed JSON keys, and toString returns that
 * JSON. hdcp is set once at construction to the text form of hasHDCPSupport's result, and outputs
 * is always the string false.
 */
package uy.com.tordevel.cds.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import uy.com.tordevel.cds.helpers.hasHDCPSupport

const val PUSH_ID = "push_id"
const val PUSH_ENABLED = "push_enabled"
const val PUSH_ID_VALUE = "eNTWyT5HWWA"
const val OUTPUTS = "salidas_analogicas"
const val HDCP = "hdcp"

class Characteristics(pushId: String = PUSH_ID_VALUE, pushEnabled: Boolean = false) : Serializable {

    @SerializedName(PUSH_ID)
    var pushId: String = pushId

    @SerializedName(PUSH_ENABLED)
    var pushEnabled: Boolean = pushEnabled

    @SerializedName(OUTPUTS)
    val outputs = "false"

    @SerializedName(HDCP)
    var hdcp: String = ""

    // internals
    val pushid: String
        get() = defaultValue(pushId)

    init {
        // Runs after the property initializers above, so it replaces hdcp's empty default.
        this.hdcp = hasHDCPSupport().toString()
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    fun defaultValue(value: String?): String = value ?: ""
}
