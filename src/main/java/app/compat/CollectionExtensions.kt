package app.compat

/** Adds [item] to the list unless it is null. */
fun <T> MutableList<in T>.addIfNotNull(item: T?) {
    if (item != null) add(item)
}
