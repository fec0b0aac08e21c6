/*
 * Signs POST requests using the &-separated key=value pairs of the body as parameters, kept sorted
 * by key in a TreeMap.
 */
package uy.com.tordevel.cds.interceptor

import java.util.TreeMap

class UserPostInterceptor: GenericInterceptor("POST") {
    override fun parseParams(json: String?): Map<String, String> {
        val separator = arrayOf("&")
        val xSign = TreeMap<String, String>()

        if (json != null) {
            json.split(*separator).forEach {
                // Pieces without exactly one "=" are skipped.
                val keyValue = it.split("=")
                if (keyValue.size == 2) xSign[keyValue[0]] = keyValue[1]
            }
        }

        return xSign
    }
}
