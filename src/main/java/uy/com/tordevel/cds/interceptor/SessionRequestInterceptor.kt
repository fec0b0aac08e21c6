package uy.com.tordevel.cds.interceptor

import com.google.gson.JsonParser

class SessionRequestInterceptor: GenericInterceptor("POST") {
    /**
     * The JSON body becomes a key-sorted map, and no body gives an empty map.
     */
    override fun parseParams(json: String?): Map<String, String> {
        return json
                // The fields the body carries, read as they travel: a Session built by Gson would add its
                // Kotlin defaults (the configured user agent) for fields the body leaves out, and sign them.
                ?.let { JsonParser.parseString(it).asJsonObject.entrySet().filter { e -> e.value.isJsonPrimitive && e.value.asString.isNotEmpty() }.associate { e -> e.key to e.value.asString } }
                ?.toSortedMap()
            ?: mapOf()
    }
}
