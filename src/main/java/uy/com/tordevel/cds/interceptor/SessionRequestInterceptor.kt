package uy.com.tordevel.cds.interceptor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uy.com.tordevel.cds.models.Session

class SessionRequestInterceptor: GenericInterceptor("POST") {
    /**
     * The JSON body becomes a key-sorted map, and no body gives an empty map.
     */
    override fun parseParams(json: String?): Map<String, String> {
        return json
                ?.let { Gson().fromJson<Session>(it, object : TypeToken<Session>() {}.type).toMap().mapValues { e -> e.value!! } }
                ?.toSortedMap()
            ?: mapOf()
    }
}
