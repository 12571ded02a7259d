/*
 * Shows one image per Attach by loading its image field into the row's ImageView with Glide,
 * center-cropped; the item count is simply the list size.
 */
package com.solrovex.maps.addon.gashme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solrovex.maps.addon.gashme.databinding.ItemModImagesBinding
import com.solrovex.maps.addon.gashme.rest.Attach

/**
 * The images of a mod, one row each.
 */
class ModImagesAdapter(val images: ArrayList<Attach>) : RecyclerView.Adapter<ModImagesAdapter.Holder>() {

    class Holder(val binding: ItemModImagesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemModImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val image = holder.binding.itemImage
        // Tying Glide to the view lets a recycled holder's new load replace its earlier request,
        // so the old image is not painted into the reused row.
        Glide.with(image).load(images[position].image).centerCrop().into(image)
    }
}
