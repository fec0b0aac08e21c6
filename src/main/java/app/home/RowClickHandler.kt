/*
 * Click handler for a row that, when enabled, upserts the clicked row into the owner.
 */
package app.home

import app.home.rows2.Section
import catalog.model.ProviderFactory

class RowClickHandler(
    val enabled: Boolean,
    val owner: HomeViewModel,
    val kind: Int,             // discriminator for the lambda body
) : (Section) -> Unit {
    override fun invoke(row: Section) {
        // Both branches do the same thing, so kind has no effect on the outcome. A disabled
        // handler ignores every click.
        when (kind) {
            0 -> if (enabled) owner.upsertRow(row, ProviderFactory(23))
            else -> if (enabled) owner.upsertRow(row, ProviderFactory(23))
        }
    }
}
