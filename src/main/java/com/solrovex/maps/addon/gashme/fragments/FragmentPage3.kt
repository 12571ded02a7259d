/*
 * Shows a selected mod's images and downloadable files, starts DownloadService for a tapped file,
 * and opens FragmentPage4 once a broadcast reports that file finished. onViewCreated reads the mod
 * from the activity-scoped MainViewModel, deletes stale local copies, wires the download list and
 * registers a "message_progress" receiver, which onDestroyView unregisters. When
 * ApplicationApp.dialogs is set, a tap first shows an overlay dialog with a native ad, and the
 * service starts only after the done button and the interstitial callback. nativDialog and
 * nativPartner are filled asynchronously by getAds and read later, when the dialog opens.
 */
package com.solrovex.maps.addon.gashme.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.Partner
import com.google.android.gms.ads.nativead.NativeAd
import com.solrovex.maps.addon.gashme.ApplicationApp
import com.solrovex.maps.addon.gashme.FileUtil
import com.solrovex.maps.addon.gashme.R
import com.solrovex.maps.addon.gashme.adapters.DownloadListAdapter
import com.solrovex.maps.addon.gashme.adapters.ModImagesAdapter
import com.solrovex.maps.addon.gashme.databinding.FragmentPage3Binding
import com.solrovex.maps.addon.gashme.rest.Mod
import com.solrovex.maps.addon.gashme.service.DownloadService
import com.solrovex.maps.addon.gashme.service.ProgressDownload
import com.solrovex.maps.addon.gashme.viewmodels.MainViewModel
import com.yandex.metrica.YandexMetrica
import java.io.Serializable

class FragmentPage3 : BaseFragment(){
    lateinit var binding: FragmentPage3Binding
    /**
     * Kept so onDestroyView can unregister it; stays null when the view model has no selected mod.
     */
    var receiver: BroadcastReceiver? = null
    /**
     * Set only by the nativ_Dialog_2 request made when ApplicationApp.add is true, and null until
     * that callback runs.
     */
    var nativDialog: NativeAd? = null
    var nativPartner: Partner? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPage3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model: MainViewModel by activityViewModels()

        // Taps close the overlay only while the dialog is showing; once the done button hides
        // dialogDone, the overlay stays and taps are ignored until a failed-download broadcast
        // hides it.
        binding.progressBarLayout.setOnClickListener {
            if(binding.dialogDone.isVisible){
                binding.progressBarLayout.isGone = true
                binding.dialogDone.isGone = true
            }
        }

        // With no selected mod, the lists stay empty and no receiver is registered.
        model.selectMod?.let {select ->
            binding.recyclerViewImages.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerViewImages.adapter = ModImagesAdapter(select.images)

            // Removes any existing local file named like an attachment, so a file counts as
            // downloaded only after this screen fetches it again.
            select.files.forEach { attach ->
                val f = FileUtil.getFile(requireContext(), attach.name)
                if (f.exists()) {
                    f.delete()
                }
            }

            binding.recyclerViewDownload.adapter =
                DownloadListAdapter(select.files) { download, position ->
                    if(ApplicationApp.dialogs){
                        sendEvent("start_download_file")
                        binding.dialogDone.isGone = false
                        binding.progressBarLayout.isGone = false

                        Glide.with(this).asGif().load(R.raw.loader).into(binding.imageProgress)
                        binding.itemTitleDialog.text = select.name

                        // Three cases: a preloaded ad is shown as is; with no ad but a partner
                        // from the preload, a random partner is shown if ads are on, else the
                        // template is hidden; with neither, a fresh ad is requested now.
                        if(nativDialog == null){
                            if (nativPartner != null) {
                                if(ApplicationApp.add){
                                    binding.myTemplateDialog.setNativeAd(
                                        null,
                                        ApplicationApp.getRandomPartner()
                                    )
                                }else{
                                    binding.myTemplateDialog.isGone = true
                                }
                            }else{
                                ApplicationApp.getAds(requireContext(), ApplicationApp.nativ_Dialog_2) { ad, partner ->
                                    binding.myTemplateDialog.setNativeAd(
                                        ad,
                                        partner
                                    )
                                }
                            }
                        }else{
                            binding.myTemplateDialog.setNativeAd(
                                nativDialog,
                                null
                            )
                        }

                        // The listener is replaced on every tap, so the done button starts
                        // whichever file was tapped last.
                        binding.itemDone.setOnClickListener {
                            // The service start waits for the interstitial callback, so it runs
                            // after the ad is handled.
                            ApplicationApp.showInter(requireActivity()) {
                                binding.dialogDone.isGone = true
                                val intentService =
                                    Intent(requireContext(), DownloadService::class.java)
                                intentService.putExtra("item", download)
                                requireContext().startService(intentService)
                                YandexMetrica.reportEvent(select.name)
                            }
                        }
                    }else{
                        // Without the dialog, a tap starts the download at once.
                        sendEvent("start_download_file")
                        val intentService = Intent(requireContext(), DownloadService::class.java)
                        intentService.putExtra("item", download)
                        requireContext().startService(intentService)
                        YandexMetrica.reportEvent(select.name)
                    }
                }

            binding.recyclerViewDownload.layoutManager = LinearLayoutManager(requireContext())

            // Opens the next page once a file of this mod has finished downloading
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent != null) {
                        // Broadcasts without a ProgressDownload extra are ignored.
                        val download = intent.getSerializableExtra("item") as? ProgressDownload ?: return
                        binding.recyclerViewDownload.adapter?.let { adapter ->
                            (adapter as DownloadListAdapter).let { list ->
                                list.list.forEachIndexed { index, attach ->
                                    if (attach.name == download.id) {
                                        // A failed download only takes the overlay away.
                                        if (download.failed) {
                                            binding.progressBarLayout.isGone = true
                                        }
                                        // Progress of 100 or more counts as done; for example, a
                                        // broadcast for "a.zip" at 100 marks that attachment
                                        // downloaded and opens page 4, while 99 changes nothing.
                                        if (download.progress >= 100) {
                                            // A broadcast can arrive after the fragment is
                                            // detached, when a child page can't be opened.
                                            if(!isAdded){
                                                return
                                            }
                                            attach.download = true

                                            openChildPage(FragmentPage4())
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this
            // receiver.
            ContextCompat.registerReceiver(
                requireContext(),
                receiver,
                IntentFilter("message_progress"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // With ads on, this loads the page's own ad and preloads the dialog ad; with ads off, the
        // page template is hidden.
        if (ApplicationApp.add) {
            ApplicationApp.getAds(requireContext(), ApplicationApp.nativ_All) { ad, partner ->
                binding.myTemplate.setNativeAd(
                    ad,
                    partner
                )
            }
            ApplicationApp.getAds(requireContext(), ApplicationApp.nativ_Dialog_2) { ad, partner ->
                nativDialog = ad
                nativPartner = partner
            }
        }else{
            binding.myTemplate.isGone = true
        }

    }

    override fun onDestroyView() {
        // The view registers a new receiver each time it is created.
        receiver?.let { requireContext().unregisterReceiver(it) }
        // Clearing the field keeps a later call from unregistering the same receiver twice.
        receiver = null
        super.onDestroyView()
    }
}
