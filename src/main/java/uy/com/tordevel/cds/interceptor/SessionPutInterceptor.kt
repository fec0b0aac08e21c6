/*
 * Signs PUT requests, using the &-separated key=value pairs of the body as parameters.
 */
package uy.com.tordevel.cds.interceptor

import java.util.TreeMap

class SessionPutInterceptor: GenericInterceptor("PUT") {
    override fun parseParams(json: String?): Map<String, String> {
        val separator = arrayOf("&")
        val xSign = TreeMap<String, String>()

        if (json != null) {
            json.split(*separator).forEach {
                val keyValue = it.split("=")
                // Pieces without exactly one "=" are skipped, and a repeated key keeps its last
                // value.
                if (keyValue.size == 2) xSign[keyValue[0]] = keyValue[1]
            }
        }

        return xSign
    }
}
