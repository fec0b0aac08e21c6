/*
 * Represents a session as a serializable record whose fields Gson reads and writes under the key
 * constants declared in SessionKt. toMap turns it into a sorted parameter map with blank values
 * dropped, while serialize writes the whole object as JSON. The getters turn null strings into
 * empty ones.
 */
package uy.com.tordevel.cds.models

import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.enums.TypeOfSession
import uy.com.tordevel.cds.extensions.toDate
import java.io.Serializable
import java.util.Calendar

/**
 * Defaults make a new Session anonymous, take the user agent from CdsConfiguration, and build so
 * from SO_FORMAT, for example "Android 13" when the release is "13".
 */
data class Session(
    @SerializedName(FRONTEND_ID) var frontendId: Int? = null,
    @SerializedName(USER_ID) var userId: Int? = null,
    @SerializedName(DOMAIN) var domain: String? = null,
    @SerializedName(USER) var userName: String? = null,
    @SerializedName(REFERENCE_ID) var referenceId: String? = null,
    @SerializedName(TYPE) var type: String? = TypeOfSession.ANONYMOUS.value,
    @SerializedName(IP) var ip: String? = null,
    @SerializedName(USER_AGENT) var userAgent: String? = CdsConfiguration.userAgent,
    @SerializedName(SO) var so: String? = String.format(SO_FORMAT, SO_NAME, Build.VERSION.RELEASE),
    @SerializedName(DEVICE) var device: String? = null,
    @SerializedName(IP_REFERENCE) var ipReference: String? = null,
    @SerializedName(EXPIRATION) var expiration: String? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName(CHARACTERISTICS) var characteristics: String? = null,
    @SerializedName(JWT_AUTH) var jwtToken: String? = null,
    @SerializedName(DEVICE_ID) var deviceId: Int? = null,
    @SerializedName(EXTRA_DATA) var data: String? = "",
    @SerializedName(JWT_QUALIFICATIONS) var jwtQualifications: String? = null,
    @SerializedName(ENTRIES) var entries: String? = null,
    @SerializedName(FAV_USER_LISTS) var favUserLists: List<String>? = null,
) : Serializable {

    fun toMap(): Map<String, String?> {
        // Leaves out expiration and favUserLists, so neither ever reaches the parameter map.
        val params = mutableMapOf(
            FRONTEND_ID to frontendId?.toString(),
            USER_ID to userId?.toString(),
            DOMAIN to domain,
            USER to userName,
            REFERENCE_ID to referenceId,
            TYPE to type,
            IP to ip,
            USER_AGENT to userAgent,
            SO to so,
            DEVICE to device,
            IP_REFERENCE to ipReference,
            "token" to token,
            CHARACTERISTICS to characteristics,
            JWT_AUTH to jwtToken,
            DEVICE_ID to deviceId?.toString(),
            EXTRA_DATA to data
        )
        // jwtQualifications and entries are added only when non-null.
        jwtQualifications?.let { params[JWT_QUALIFICATIONS] = it }
        entries?.let { params[ENTRIES] = it }
        // Drops null and empty values, so the default data of "" is omitted, and sorts the keys,
        // so "autenticacion_jwt" comes before "dominio".
        return params.filterValues { !it.isNullOrEmpty() }.toSortedMap()
    }

    /**
     * Unlike toMap, this includes expiration and favUserLists.
     */
    fun serialize(): String = Gson().toJson(this)

    fun defaultValue(value: String?) = value ?: ""

    /**
     * Counts as expired when expiration is null, when toDate yields null, or when the date is
     * before now.
     */
    fun expired() = expiration?.toDate()?.before(Calendar.getInstance().time) ?: true

    fun isAnonymous() = type == TypeOfSession.ANONYMOUS.value

    fun getSessionToken() = defaultValue(token)

    fun getJwtAuth() = defaultValue(jwtToken)

    fun getUserDomain() = defaultValue(domain)

    fun getUsername() = defaultValue(userName)

    /**
     * Parses entries as an Entries JSON object and takes its accreditations; null entries or any
     * parse exception give an empty list.
     */
    fun getParsedEntriesAccreditations(): List<Accreditation> = try {
        entries?.let { Gson().fromJson(it, Entries::class.java).accreditations } ?: listOf()
    } catch (e: Exception) {
        listOf()
    }

    /**
     * Prints the same filtered, sorted map that toMap returns.
     */
    override fun toString() = toMap().toString()
}
