package app.continuation

import androidx.databinding.ViewDataBinding
import app.ui.holders.MediaViewHolder
import app.ui.holders2.BindingViewHolder
import kotlinx.serialization.json.JsonBuilder

/**
 * Builds the item holder of a home row from its inflated binding, by kind: 3 the continue-watching
 * card (item_watching_content), 4 the top-ten card (item_topten_content), 5 the user-list card
 * (item_user_list_layout). Kind 0 is the JSON set-up of the ktor client.
 */
class IntMatchMapper<R>(private val kind: Int) : (ViewDataBinding) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(binding: ViewDataBinding): R = when (kind) {
        3 -> MediaViewHolder(binding, 6)
        4 -> BindingViewHolder(binding)
        5 -> MediaViewHolder(binding, 5)
        else -> throw IllegalArgumentException("No holder for kind $kind")
    } as R

    fun invoke(builder: JsonBuilder) {
        builder.prettyPrint = true
        builder.isLenient = false
        builder.ignoreUnknownKeys = true
    }
}
