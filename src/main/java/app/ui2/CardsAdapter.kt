package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BannerBindingBase
import app.rows.RowsListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Banner

/**
 * The cards of an advertising collection row: one banner card per item, each reporting its tap to
 * [listener] through its binding. Items must be Banners.
 */
class CardsAdapter(private val items: List<*>?, private val listener: RowsListener) :
    RecyclerView.Adapter<CardsAdapter.CardHolder>() {

    class CardHolder(val binding: BannerBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_advertising_collection, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.binding.setBanner(items!![position] as Banner)
        holder.binding.setHandler(listener)
        holder.binding.executePendingBindings()
    }
}
