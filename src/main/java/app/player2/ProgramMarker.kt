/*
 * A marker's time and title with value equality. Two markers are equal only when both fields
 * match, and the hash combines the same two fields.
 */
package app.player2

class ProgramMarker(
    val time: Long,
    val title: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramMarker) return false
        if (time != other.time) return false
        return title == other.title
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String = "ProgramMarkerPayload(time=$time, title=$title)"
}
