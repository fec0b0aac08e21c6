/*
 * Wraps a paged reply: count, limit and offset, plus an optional array of items. hasData guards
 * asListOf, which returns an empty list when the array is null or empty, and serialize writes the
 * whole wrapper with Gson.
 */
package uy.com.tordevel.cds.models

import com.google.gson.Gson
import java.io.Serializable

data class DataResponse<T>(
        val count: Int = 0,
        val limit: Int = 0,
        val offset: Int = 0,
        var data: Array<T>? = null
) : Serializable {

    /**
     * The function's own T hides the class's T, so this cast is unchecked, and a wrong type only
     * fails when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> asListOf(): List<T> = when (hasData()) {
        true -> data!!.asList() as List<T>
        else -> emptyList()
    }

    fun hasData(): Boolean = data != null && data!!.isNotEmpty()

    fun serialize(): String {
        return Gson().toJson(this)
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataResponse<*>

        if (count != other.count) return false
        if (limit != other.limit) return false
        if (offset != other.offset) return false
        if (data != null) {
            if (other.data == null) return false
            if (!data!!.contentEquals(other.data!!)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + limit
        result = 31 * result + offset
        // contentHashCode keeps the hash in line with the content-based equals; a null array adds
        // 0.
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }

}
