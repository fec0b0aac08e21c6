/*
 * Serializable marker of a time and a title. Its hand-written equals and hashCode compare the same
 * two fields that the data class would.
 */
package app.player

import java.io.Serializable

data class PlayerMarker(val time: Long, val title: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerMarker) return false

        if (time != other.time) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        // Multiplying by 31 mixes the time hash with the title hash.
        result = 31 * result + title.hashCode()
        return result
    }
}
