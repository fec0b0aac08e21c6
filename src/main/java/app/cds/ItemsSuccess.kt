package app.cds

data class ItemsSuccess(
    val items: List<*>
) : ApiResult {
    /**
     * Prints "Success" instead of the data class's default "ItemsSuccess" label.
     */
    override fun toString() = "Success(items=$items)"
}
