/*
 * Signs POST requests with parameters taken from the JSON body: Gson reads it into a User, and its
 * toMap result is sorted by key.
 */
package uy.com.tordevel.cds.interceptor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uy.com.tordevel.cds.models.User

class UserInterceptor: GenericInterceptor("POST") {
    override fun parseParams(json: String?): Map<String, String> {
        return json
            ?.let { Gson().fromJson<User>(it, object : TypeToken<User>() {}.type).toMap() }
            ?.toSortedMap()
            ?: mapOf()
    }
}
