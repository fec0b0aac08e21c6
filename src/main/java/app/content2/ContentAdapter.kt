/*
 * Shows CdsContent entries as RecyclerView rows inflated through data binding, with a title, a
 * description and an optional image loaded with Glide. Each holder made in onCreateViewHolder
 * reports a clicked position back to the adapter. The adapter looks that position up in items and
 * passes the entry to the ContentSelector.
 */
package app.content2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentItemBinding
import com.bumptech.glide.Glide
import content.ContentSelector
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.*

class ContentAdapter(val listener: ContentSelector) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Callers fill this list directly, and every entry must be a CdsContent because binding and
    // clicks cast to it.
    val items = ArrayList<Any>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val contentHolder = holder as ContentViewHolder
        val content = items[position] as CdsContent
        val binding = contentHolder.binding

        // Alternate row backgrounds
        binding.infoContainer.setBackgroundResource(
            if ((contentHolder.bindingAdapterPosition % 2) == 0) R.color.odd_list_item_img_cell_background
            else R.color.even_list_item_img_cell_background
        )

        binding.title.text = content.fantasyName
        binding.description.text = content.description

        val horizontalImage = content.horizontalImage
        // When the content has no horizontal image, the ImageView is left unchanged.
        if (horizontalImage != null) {
            Glide.with(binding.image)
                .load(horizontalImage)
                .into(binding.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ContentItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_camera,
                parent,
                false)
        // The lambda reads items when the click happens, so it uses the list's contents at that
        // moment and not at creation.
        return ContentViewHolder(binding) { position ->
            listener.selectContent(items[position] as CdsContent)
        }
    }

    // The row count always matches items, so any change to items must be followed by a notify
    // call.
    override fun getItemCount(): Int {
        return items.size
    }

}
