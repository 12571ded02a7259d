/*
 * Runs one page of a flow that shows the selected mod's images as a slideshow, a banner ad and a
 * button that leads on to FragmentPage3. When ApplicationApp.add is set, the button first opens an
 * in-page dialog that holds a native ad, and the ad arrives through the getAds callback into
 * nativDialog. The slideshow is a self-reposting runnable on handler, started in onResume and
 * stopped in onPause.
 */
package com.solrovex.maps.addon.gashme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.solrovex.maps.addon.gashme.ApplicationApp
import com.solrovex.maps.addon.gashme.R
import com.solrovex.maps.addon.gashme.databinding.FragmentPage2Binding
import com.solrovex.maps.addon.gashme.viewmodels.MainViewModel

class FragmentPage2 : BaseFragment() {
    val viewModel: MainViewModel by activityViewModels()
    var imagePosition = 0
    var nativDialog: NativeAd? = null
    lateinit var binding: FragmentPage2Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPage2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description is changed to the hint only when a mod is selected, otherwise the
        // layout's own text stays.
        if (viewModel.selectMod!=null){
            binding.itemDescription.setText(R.string.app_hint)
        }
        // Add Banner
        if (ApplicationApp.add) {
            binding.itemBanner.visibility = View.VISIBLE
            // The ad size is computed from the container's width, so the AdView is built inside
            // post, after the view has been laid out.
            binding.itemBanner.post {
                val adView = AdView(requireContext())
                binding.itemBanner.addView(adView)
                adView.setAdUnitId(ApplicationApp.banner)
                val adSize = ApplicationApp.getAdSize(
                    requireContext(),
                    binding.itemBanner.width,
                    requireActivity().windowManager
                )
                adView.setAdSize(adSize)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        } else {
            binding.itemBanner.visibility = View.GONE
        }
        loadInter()
        binding.itemText.setOnClickListener {
            // With ads on, the tap shows an overlay instead of navigating, and the template is
            // filled only if a native ad has already arrived.
            if (ApplicationApp.add) {
                binding.dialogDone.visibility = View.VISIBLE
                if (nativDialog != null) {
                    binding.myTemplateDialog.setNativeAd(nativDialog, null)
                }
                // Clearing nativDialog means a later tap fills the template again only if another
                // ad has been delivered by then.
                binding.itemDone.setOnClickListener {
                    nativDialog = null
                    binding.dialogDone.visibility = View.GONE
                    openChildPage(FragmentPage3())
                }
            } else {
                openChildPage(FragmentPage3())
            }
        }
        // An ad that arrives while the overlay is already open is stored but not shown until the
        // next tap.
        ApplicationApp.getAds(requireContext(), ApplicationApp.nativ_Opis) { ad, _ ->
            nativDialog = ad
        }
    }
    /**
     * Shows the next image of the selected mod, wraps the index back to 0 after the last one,
     * then schedules itself again, so one post keeps the slideshow cycling.
     */
    val runnable = Runnable {
        viewModel.selectMod?.let {
            val images = it.images
            val attach = images[imagePosition]
            Glide.with(requireContext())
                .load(attach.image)
                .skipMemoryCache(true)
                .centerCrop()
                .into(binding.itemImages)
            // With three images the index runs 0, 1, 2, then wraps to 0.
            imagePosition++
            if (imagePosition == images.size) {
                imagePosition = 0
            }
            restartRun()
        }
    }

    fun restartRun() {
        // Each pass re-posts itself with a 3000 ms delay, so the image changes every three
        // seconds.
        handler.postDelayed(runnable, 3000)
    }

    override fun onResume() {
        super.onResume()
        // Posting without a delay shows an image as soon as the page resumes, and onPause removes
        // the pending post so the loop stops while the page is not visible.
        handler.post(runnable)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnable)
    }
}
