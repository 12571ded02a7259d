/*
 * Shows the mod catalogue, fetching it from RestApi once the list has been laid out and filling a
 * ModListAdapter with mods and, when ApplicationApp.add is set, native ad slots. A tap on a row
 * either opens FragmentPage straight away or first shows an ad overlay whose button opens it. A
 * tap on a file's download action starts DownloadService, and a broadcast receiver registered in
 * onViewCreated watches progress, marks the matching Attach as downloaded and closes the overlay.
 * Once a file is downloaded, the same tap hands it to installMod, which opens it in another app
 * through a FileProvider URI.
 */
package com.solrovex.maps.addon.gashme.fragments

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.Partner
import com.google.android.gms.ads.nativead.NativeAd
import com.solrovex.maps.addon.gashme.ApplicationApp
import com.solrovex.maps.addon.gashme.FileUtil
import com.solrovex.maps.addon.gashme.R
import com.solrovex.maps.addon.gashme.adapters.ModListAdapter
import com.solrovex.maps.addon.gashme.databinding.FragmentHomeBinding
import com.solrovex.maps.addon.gashme.rest.Attach
import com.solrovex.maps.addon.gashme.rest.BaseModel
import com.solrovex.maps.addon.gashme.rest.GetMods
import com.solrovex.maps.addon.gashme.rest.Mod
import com.solrovex.maps.addon.gashme.rest.NativeBanner
import com.solrovex.maps.addon.gashme.rest.RestApi
import com.solrovex.maps.addon.gashme.service.DownloadService
import com.solrovex.maps.addon.gashme.service.ProgressDownload
import com.solrovex.maps.addon.gashme.view.GridDecoration
import com.solrovex.maps.addon.gashme.viewmodels.MainViewModel
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and used by every later callback, so it is valid only while the
     * view exists.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Ad preloaded by the getAds call in onViewCreated and cleared whenever the dialog overlay is
     * closed.
     */
    var nativDialog:NativeAd? = null
    /**
     * Partner type from the same preload, kept after nativDialog is cleared, so later dialogs fall
     * back to a random partner.
     */
    var nativPartner:Partner? = null
    var receiver:BroadcastReceiver? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentHomeBinding.inflate(inflater,container,false)


        return binding.root

    }

    /**
     * Converts a dp count to pixels with the system display density, e.g. 5.getPx() is 15 at
     * density 3.0.
     */
    fun Int.getPx(): Int {
        return (this * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm:MainViewModel by activityViewModels()
        binding.dialogDone.setOnClickListener {
            it.visibility = View.GONE
            nativDialog = null
        }
        binding.recyclerView.addItemDecoration(GridDecoration())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Posting defers the work until after layout, when measuredWidth is no longer 0.
        binding.recyclerView.post {
            val sumPadding = 5.getPx() * 4
            // Four 5dp gaps around three columns; at 1080px width and density 3.0 this gives (1080
            // - 60) / 3 = 340px per cell.
            val width = (binding.recyclerView.measuredWidth - sumPadding) / 3
            CoroutineScope(Dispatchers.IO).launch {
                // Retrofit's enqueue is itself asynchronous, and on Android its callbacks are
                // delivered on the main thread, which is why they can touch views.
                RestApi.create().getMods(this@HomeFragment.requireActivity().packageName).enqueue(object : Callback<GetMods>{
                    override fun onResponse(call: Call<GetMods>, response: Response<GetMods>) {
                        // The reply can arrive after the fragment has left its activity, when
                        // requireContext and binding are no longer usable.
                        if(!this@HomeFragment.isAdded) return
                        // An error reply or a false status is handled as a failed request.
                        if(response.body()?.info?.status != true) return onFailure(call, Throwable(response.message()))
                        response.body()?.let {
                            if(it.info.status) {

                                val list = ArrayList<BaseModel>()
                                list.addAll(it.data)
                                // Insert a native ad slot at every sixth position
                                if(ApplicationApp.add){
                                    // The range is fixed from the mod count before any insert, so
                                    // 10 mods get ads at positions 0 and 6 and the list ends with
                                    // 12 entries.
                                    for(i in 0 until list.size){
                                        if(i % 6 == 0){
                                            list.add(i,NativeBanner())
                                        }
                                    }
                                }

                                // The first lambda handles a row tap with the item and its
                                // position, and the second handles the download action for a Mod.
                                binding.recyclerView.adapter = ModListAdapter(list,width, { item,position ->

                                    if(ApplicationApp.dialogs){

                                        this@HomeFragment.sendEvent("open_first_dialog")

                                        binding.dialogDone.visibility = View.VISIBLE

                                        // When there is no preloaded ad but a partner type exists,
                                        // the template shows ApplicationApp.getRandomPartner().
                                        // Otherwise a new ad is requested.
                                        if(nativDialog == null && nativPartner != null){
                                            binding.myTemplateDialog.setNativeAd(
                                                null,
                                                ApplicationApp.getRandomPartner()
                                            )
                                        } else {
                                            ApplicationApp.getAds(requireContext(), ApplicationApp.nativ_Dialog_1,{ ad,type ->

                                                binding.myTemplateDialog.setNativeAd(
                                                    ad,
                                                    type
                                                )

                                            })
                                        }


                                        // The listener is replaced on each row tap, so the button
                                        // always opens the last tapped item.
                                        binding.itemDone.setOnClickListener {

                                            nativDialog = null

                                            binding.dialogDone.visibility = View.GONE

                                            this@HomeFragment.sendEvent("press_button_first_dialog")

                                            val intent = Intent(requireContext(),FragmentPage::class.java)
                                            intent.putExtra("item",item)
                                            startActivity(intent)
                                        }

                                    } else {
                                        val intent = Intent(requireContext(),FragmentPage::class.java)
                                        intent.putExtra("item",item)
                                        startActivity(intent)
                                    }


                                },{ mod,_ ->

                                    if(mod.files[0].download){
                                        // Set to true by the receiver once that file's download
                                        // has reached 100%.
                                        installMod(mod.files[0])
                                    } else {
                                        // This overlay stays up until the receiver sees 100%
                                        // progress, or a failure, for the matching file.
                                        binding.progressDownload.visibility = View.VISIBLE
                                        Glide.with(requireActivity())
                                            .asGif()
                                            .load(R.raw.loader)
                                            .into(binding.imageProgressDownload)
                                        val intent =
                                            Intent(requireContext(), DownloadService::class.java)
                                        intent.putExtra("item", mod.files[0])
                                        requireContext().startService(intent)
                                        // The mod's name is sent as the analytics event name.
                                        YandexMetrica.reportEvent(mod.name)

                                    }

                                })
                                // Hidden only after the adapter is attached, so the loader covers
                                // the whole load.
                                binding.progressBarLayout.visibility = View.GONE
                            }

                        }
                    }

                    override fun onFailure(call: Call<GetMods>, t: Throwable) {
                        if(!this@HomeFragment.isAdded) return
                        binding.progressBarLayout.visibility = View.GONE
                        // Shown on network errors and on any reply whose body lacks a true status.
                        AlertDialog.Builder(requireContext())
                            .setTitle("Error")
                            .setMessage("The list of mods could not be loaded. Check your connection and try again.")
                            .setPositiveButton("retry") { _, _ ->
                                binding.progressBarLayout.visibility = View.VISIBLE
                                // A Retrofit Call runs only once, so the retry uses a clone and
                                // passes this same callback to handle its result.
                                call.clone().enqueue(this)
                            }
                            .show()
                    }

                })
            }


        }

        // Binding the GIF load to the fragment lets Glide stop it with the fragment's lifecycle.
        Glide.with(this)
            .asGif()
            .load(R.raw.loader)
            .into(binding.imageProgress)

        if(ApplicationApp.add){
            // Preloads the dialog ad so the first row tap can use its partner type without waiting
            // for a request.
            ApplicationApp.getAds(requireContext(), ApplicationApp.nativ_Dialog_1,{ ad,type ->

                nativDialog = ad
                nativPartner = type

            })

        }


        receiver = object :BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent?) {

                intent?.let {

                    // Broadcasts lacking a ProgressDownload under "item" are ignored.
                    val download = it.getSerializableExtra("item") as? ProgressDownload ?: return

                    binding.recyclerView.adapter?.let {

                        val adapter = (it as ModListAdapter)

                        // Every Mod and every one of its files is checked, since the broadcast
                        // carries only the file name as its id.
                        for(i in 0 until adapter.list.size){

                            val item = adapter.list.get(i)

                            if(item is Mod){
                                for(down in item.files){

                                    // A failed download only takes the overlay away.
                                    if(down.name == download.id && download.failed){
                                        binding.progressDownload.visibility = View.GONE
                                    }
                                    if(down.name == download.id && download.progress >= 100){
                                        if(!this@HomeFragment.isAdded) return
                                        down.download = true
                                        binding.progressDownload.visibility = View.GONE
                                        // Rebinding the row lets the adapter show the file as
                                        // downloaded, and the next tap goes to installMod.
                                        adapter.notifyItemChanged(i)

                                    }
                                }
                            }
                        }

                    }

                }



            }

        }

        // Not exported, so only broadcasts sent from this app with action "message_progress" reach
        // the receiver.
        ContextCompat.registerReceiver(
            requireContext(),
            receiver,
            IntentFilter("message_progress"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

    }

    override fun onDestroyView() {
        // The view registers a new receiver each time it is created.
        receiver?.let { requireContext().unregisterReceiver(it) }
        // Clearing the field keeps a second onDestroyView from unregistering the same receiver
        // twice.
        receiver = null
        super.onDestroyView()
    }

    fun installMod(attach: Attach?) {

        attach?.let {
            // Resolves the downloaded file by the Attach name, the same name used to match
            // progress broadcasts.
            val file = FileUtil.getFile(requireContext(),it.name)

            val fileName = file.name
            // The authority must equal the FileProvider authority declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            val outputFileUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".provider",
                file
            )
            // The extension is cut from the last dot onward, dot included, and is put into the
            // MIME type.
            val extension = fileName.substring(fileName.lastIndexOf("."))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(outputFileUri, "application/$extension")
            // Required because the activity is started from a Context, which may not be an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Lets the receiving app read the content URI without storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                requireContext().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                AlertDialog.Builder(requireContext())
                    .setTitle("Error")
                    .setMessage("Minecraft PE is not installed on your device, or its version is outdated. Please install the game and try again.")
                    .setPositiveButton("ok", null)
                    .show()
            }

        }
    }



}
