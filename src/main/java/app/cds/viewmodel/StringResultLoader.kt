/*
 * Publishes the view model's lookup result for the query directly as its new state.
 */
package app.cds.viewmodel

internal class StringResultLoader(
    private val repository: ContentViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        val found = repository.findContentById(query)
        repository.state.value = found
    }
}
