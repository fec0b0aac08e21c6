package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

/**
 * Base object class with the error codes of all Api handled errors
 */
 open class ApiResponse(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("code_interno") var codeInternal: String = "",
    @SerializedName("info") var info: String = "")
