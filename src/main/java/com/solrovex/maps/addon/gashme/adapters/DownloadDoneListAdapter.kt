/*
 * Shows each Attach of the given list as a row with its name and a fixed Install label, one
 * ItemDownloadDoneBinding per holder, rebound by position. The click lambda passes the entry
 * together with the position the holder has at the moment of the tap.
 */
package com.solrovex.maps.addon.gashme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrovex.maps.addon.gashme.R
import com.solrovex.maps.addon.gashme.databinding.ItemDownloadDoneBinding
import com.solrovex.maps.addon.gashme.rest.Attach

/**
 * The downloaded files of a mod; a tap on a row hands its file on.
 */
class DownloadDoneListAdapter(val list: ArrayList<Attach>, val onClick: (Attach, Int) -> Unit) :
    RecyclerView.Adapter<DownloadDoneListAdapter.Holder>() {

    class Holder(val binding: ItemDownloadDoneBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemDownloadDoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val attach = list[position]
        holder.binding.itemTitle.text = attach.name
        holder.binding.itemStatus.setText(R.string.install)
        // The entry is captured at bind, but the position is read on tap; it is
        // RecyclerView.NO_POSITION if the row has been removed in the meantime.
        holder.binding.root.setOnClickListener { onClick(attach, holder.bindingAdapterPosition) }
    }
}
