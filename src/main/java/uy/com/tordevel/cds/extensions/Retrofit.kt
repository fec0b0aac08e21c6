/*
 * Builds the authentication token for a request by combining the secret of the service named in
 * the x-service-id header with the normalized path, the sorted headers and the sorted query
 * parameters. The other helpers reduce OkHttp URLs, headers and bodies to plain strings and maps
 * for that purpose.
 */
package uy.com.tordevel.cds.extensions

import androidx.collection.ArrayMap
import java.io.IOException
import java.util.TreeMap
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import uy.com.tordevel.cds.CdsConfiguration
import uy.com.tordevel.cds.utils.getAuthToken

fun Request.buildAuthToken(): String {
    val httpUrl = url
    val queryMap = httpUrl.toQueryMap()
    val headers = headers.toMap()
    // A non-numeric header makes toInt throw; a missing header looks up service -1.
    val serviceId = headers["x-service-id"]?.toInt()
    val secret = CdsConfiguration.getSecret(serviceId ?: -1)
    if (secret.isNullOrBlank())
        throw Exception("El secreto para el serviceId = $serviceId no esta configurado")

    return getAuthToken(
        secret = secret,
        url = httpUrl.path(),
        headers = headers,
        params = queryMap
    )
}

fun Request.isGet() = method?.equals("GET") ?: false

fun Request.isPost() = method?.equals("POST") ?: false

/**
 * Empty segments are dropped, so /a/b/ becomes /a/b and the root URL becomes /.
 */
fun HttpUrl.path() = pathSegments.filter { it != "" }.joinToString(prefix = "/", separator = "/")

// Header names are collected case-insensitively; the result is sorted by name
fun Headers.toMap(): Map<String, String> {
    val map = ArrayMap<String, String>()
    names().forEach {
        // Only the first value of a repeated header is kept.
        map[it] = values(it).first()
    }
    return TreeMap(map)
}

// Empty query values are dropped, the rest are joined with commas; the result is sorted by name
fun HttpUrl.toQueryMap(): Map<String, String> {
    val map = ArrayMap<String, String>()
    queryParameterNames.forEach {
        // For ?a=1&a=&a=2 the entry is a=1,2; a key with only empty values maps to an empty
        // string.
        map[it] = queryParameterValues(it).filter { value -> value != "" }.joinToString(separator = ",")
    }
    return TreeMap(map)
}

/**
 * Unlike requestBodyToString, a write failure gives null instead of throwing.
 */
fun RequestBody.toStr(): String? {
    return try {
        val writer = Buffer()
        this.writeTo(writer)
        writer.readUtf8()
    } catch (ex: IOException) {
        null
    }
}
