/*
 * Final page of the flow. It hands the download chosen on FragmentPage4 to another app through a
 * FileProvider URI, and cycles the mod's images while the fragment is resumed. onResume posts the
 * runnable, which reschedules itself through restartRun, and onPause removes it. It also shows a
 * native ad or hides its template, loads an interstitial, and may ask for a rating.
 */
package com.solrovex.maps.addon.gashme.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.Partner
import com.google.android.gms.ads.nativead.NativeAd
import com.solrovex.maps.addon.gashme.ApplicationApp
import com.solrovex.maps.addon.gashme.FileUtil
import com.solrovex.maps.addon.gashme.R
import com.solrovex.maps.addon.gashme.databinding.FragmentPage5Binding
import com.solrovex.maps.addon.gashme.rest.Attach
import com.solrovex.maps.addon.gashme.viewmodels.MainViewModel

class FragmentPage5 : BaseFragment() {
    lateinit var binding: FragmentPage5Binding
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Index of the next image to show. It wraps, so it stays between 0 and size minus 1 while the
     * list is unchanged.
     */
    var imagePosition = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPage5Binding.inflate(inflater, container, false)
        return binding.root
    }

    // Shows the next mod image and schedules itself again
    val runnable = Runnable {
        // Assumes mod.images is not empty. An empty list fails on index 0.
        viewModel.selectMod?.let { mod ->
            val imageItem = mod.images[imagePosition]
            // skipMemoryCache(true) keeps each load out of Glide's in-memory cache.
            Glide
                .with(requireContext())
                .load(imageItem.image)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.itemImages)
            imagePosition++
            if (imagePosition == mod.images.size) imagePosition = 0
            // Rescheduling happens only inside let, so a null selectMod shows nothing and ends the
            // loop.
            restartRun()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a selected download, the install button gets no listener.
        viewModel.selectDownload?.let { attach ->
            binding.itemInstall.setOnClickListener {
                installMod(attach)
                showInter()
            }
        }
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
        loadInter()
        binding.itemToMain.setOnClickListener {
            requireActivity().finish()
            showInter()
        }
        showRateDialog()
    }

    /**
     * Appears each time this view is created until the user taps rateNo with a rating of 4 or
     * more. Lower ratings only close the dialog and leave the flag true.
     */
    private fun showRateDialog() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val shouldShow = sharedPref.getBoolean("show_rate_key", true)
        if (shouldShow) {
            val dialogView =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.dialog_rate_mod, null, false)
            val ratingBar = dialogView.findViewById<RatingBar>(R.id.rating_bar)
            val rateNo = dialogView.findViewById<TextView>(R.id.rateNo)
            val dialog = AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .show()
            rateNo.setOnClickListener {
                if (ratingBar.rating >= 4f) {
                    sharedPref.edit {
                        putBoolean("show_rate_key", false)
                    }
                    val appPackageName = requireActivity().packageName
                    // The market scheme is tried first. If no app handles it, the same details
                    // page opens through the https store address.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "market://details?id=$appPackageName".toUri()
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                ("https://play.google.com/store/apps/details?id=" + appPackageName).toUri()
                            )
                        )
                    }

                }
                dialog.dismiss()
            }


        }

    }

    /**
     * Builds a content URI through the FileProvider whose authority is the package name plus
     * ".provider", then asks another app to open the file.
     */
    fun installMod(download: Attach?) {
        download?.let { attach ->
            val file = FileUtil.getFile(requireContext(), attach.name)
            val fileName = file.name
            val outputFileUri = FileProvider.getUriForFile(
                requireContext(), "${requireContext().packageName}.provider",
                file
            )
            // The extension keeps its dot: "world.mcpack" gives ".mcpack", so the type becomes
            // "application/.mcpack".
            val fileExtension = fileName.substring(fileName.lastIndexOf("."))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(outputFileUri, "application/$fileExtension")

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                requireContext().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                AlertDialog.Builder(requireContext()).setTitle("Error")
                    .setMessage("Minecraft PE is not installed on your device, or its version is outdated. Please install the game and try again.")
                    .setPositiveButton("ok", null)
                    .show()
            }
        }
    }

    fun restartRun() {
        handler.postDelayed(runnable, 3000)
    }

    override fun onResume() {
        super.onResume()
        // Posting without delay shows the first image at once; later ones follow every 3000 ms.
        handler.post(runnable)
    }

    override fun onPause() {
        super.onPause()
        // Stops the slideshow while paused; onResume continues from the current imagePosition.
        handler.removeCallbacks(runnable)
    }
}
