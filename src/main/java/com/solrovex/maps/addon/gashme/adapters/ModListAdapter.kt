/*
 * Renders a mixed list of BaseModel entries in two view types: 0 for a Mod and 1 for anything
 * else, which is shown as a native ad. The type from getItemViewType picks the holder class in
 * onCreateViewHolder, and onBindViewHolder tells the two apart again by holder class. Mod rows get
 * a square preview, name, download count and a Download or Install label; ad rows ask
 * ApplicationApp for an ad.
 */
package com.solrovex.maps.addon.gashme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solrovex.maps.addon.gashme.ApplicationApp
import com.solrovex.maps.addon.gashme.R
import com.solrovex.maps.addon.gashme.databinding.ItemBanerBinding
import com.solrovex.maps.addon.gashme.databinding.ItemModBinding
import com.solrovex.maps.addon.gashme.rest.BaseModel
import com.solrovex.maps.addon.gashme.rest.Mod

/**
 * The home list: a row per Mod, and a native ad row for each NativeBanner. width is the preview's
 * side in pixels.
 */
class ModListAdapter(
    val list: ArrayList<BaseModel>,
    val width: Int,
    val onItem: (Mod, Int) -> Unit,
    val onDownload: (Mod, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ModHolder(val binding: ItemModBinding) : RecyclerView.ViewHolder(binding.root)
    class BannerHolder(val binding: ItemBanerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any entry that is not a Mod becomes an ad row; for example [Mod, NativeBanner, Mod] gives
     * types 0, 1, 0.
     */
    override fun getItemViewType(position: Int) = if (list[position] is Mod) 0 else 1

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            ModHolder(ItemModBinding.inflate(inflater, parent, false))
        } else {
            BannerHolder(ItemBanerBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An ad is requested on every bind of an ad row, and its callback fills this holder's
        // template; the list entry at this position is not read.
        if (holder is BannerHolder) {
            ApplicationApp.getAds(holder.itemView.context, ApplicationApp.nativ_Spis) { ad, partner ->
                holder.binding.myTemplate.setNativeAd(ad, partner)
            }
            return
        }
        val mod = list[position] as Mod
        val binding = (holder as ModHolder).binding
        // Sets both sides to width before loading, so each preview is a width-by-width square and
        // Glide crops to that size.
        binding.itemImage.layoutParams.width = width
        binding.itemImage.layoutParams.height = width
        Glide.with(binding.itemImage).load(mod.preview).centerCrop().into(binding.itemImage)
        binding.itemTitle.text = mod.name
        binding.itemDownloads.text = mod.downloads.toString()
        // Only the first attachment decides the label: Install when it is already downloaded,
        // otherwise Download, which also covers a mod with no files, where firstOrNull gives null.
        binding.itemDownload.setText(
            if (mod.files.firstOrNull()?.download == true) R.string.install else R.string.download
        )
        binding.root.setOnClickListener { onItem(mod, holder.bindingAdapterPosition) }
        binding.itemDownload.setOnClickListener { onDownload(mod, holder.bindingAdapterPosition) }
    }
}
