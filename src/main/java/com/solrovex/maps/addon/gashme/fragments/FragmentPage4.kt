/*
 * Shows the images of the mod selected in the activity-wide MainViewModel and lists only those of
 * its attachments that exist as local files. Tapping a listed attachment stores it as
 * selectDownload and shows a dialog. The dialog's first button opens FragmentPage5, which reads
 * that same selectDownload. The second button opens a Play Store developer page. A native ad fills
 * the template when ApplicationApp.add is set; otherwise the template is hidden.
 */
package com.solrovex.maps.addon.gashme.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.ads.nativetemplates.Partner
import com.google.android.gms.ads.nativead.NativeAd
import com.solrovex.maps.addon.gashme.ApplicationApp
import com.solrovex.maps.addon.gashme.FileUtil
import com.solrovex.maps.addon.gashme.adapters.DownloadDoneListAdapter
import com.solrovex.maps.addon.gashme.adapters.ModImagesAdapter
import com.solrovex.maps.addon.gashme.databinding.FragmentPage4Binding
import com.solrovex.maps.addon.gashme.rest.Attach
import com.solrovex.maps.addon.gashme.viewmodels.MainViewModel

class FragmentPage4 : BaseFragment() {
    /**
     * Assigned in onCreateView; as a lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentPage4Binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPage4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the activity, so the mod and download chosen on other pages are visible
        // here. A null selectMod leaves both lists without adapters.
        val viewmodel: MainViewModel by activityViewModels()
        viewmodel.selectMod?.let { mod ->
            binding.recyclerViewImages.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerViewImages.adapter = ModImagesAdapter(mod.images)
            // Keep only the attachments that are already present in local storage
            val downloadsAll = mod.files.onEach {
                // The flag is written on every attachment of the shared mod, so files that are
                // missing are reset to false as well.
                val file = FileUtil.getFile(requireContext(), it.name)
                it.download = file.exists()
            }.filterTo(ArrayList<Attach>()) { it.download }
            binding.recyclerViewDownload.adapter =
                DownloadDoneListAdapter(downloadsAll) { download, position ->
                    viewmodel.selectDownload = download
                    // Each tap shows the same dialog and replaces both click listeners. The
                    // buttons use nothing from the tap itself, since the next page takes the
                    // attachment from selectDownload.
                    binding.dialogDone.visibility = View.VISIBLE
                    binding.itemGo.setOnClickListener {
                        binding.dialogDone.visibility = View.GONE
                        openChildPage(FragmentPage5())
                    }
                    binding.itemMore.setOnClickListener {
                        binding.dialogDone.visibility = View.GONE
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://play.google.com/store/apps/dev?id=DEVELOPER_ID".toUri()
                            )
                        )
                    }
                }
            binding.recyclerViewDownload.layoutManager = LinearLayoutManager(requireContext())
        }

        // The ad callback passes the received ad and partner straight to the template.
        if (ApplicationApp.add) {
            ApplicationApp.getAds(
                requireContext(),
                ApplicationApp.nativ_All
            ) { nativeAd: NativeAd?, partner: Partner? ->

                binding.myTemplate.setNativeAd(nativeAd, partner)
            }
        } else {
            binding.myTemplate.visibility = View.GONE
        }

    }
}
