/*
 * Runs the splash screen: a loader GIF plays while the app's ad settings are fetched by package
 * name, then ads are shown before the user can continue to HomeFragment. The fetched fields are
 * copied into ApplicationApp's shared values, and openContent reads them only after that copy
 * finishes. When ads are on, openContent loads an app open ad, then loadNative fills the splash
 * native ad and shows the Next button. Every failure path also shows the Next button. A delayed
 * runnable shows it as a fallback after five seconds, and onDestroy cancels that runnable.
 */
package com.solrovex.maps.addon.gashme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.solrovex.maps.addon.gashme.ApplicationApp
import com.solrovex.maps.addon.gashme.R
import com.solrovex.maps.addon.gashme.databinding.FragmentSplashBinding
import com.solrovex.maps.addon.gashme.rest.GetFields
import com.solrovex.maps.addon.gashme.rest.RestApi
import com.solrovex.maps.addon.gashme.viewmodels.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashFragment : BaseFragment() {

    /**
     * Set in onCreateView. The runnable and all network and ad callbacks use it, so none of them
     * may run before the view is inflated.
     */
    lateinit var binding : FragmentSplashBinding

    /**
     * Fallback that shows the Next button even if no ad callback ever arrives. loadNative
     * schedules it and onDestroy cancels it.
     */
    var runnable = Runnable {
        binding.buttonNext.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel : MainViewModel by activityViewModels()

        // The animated loader stays in the progress image while the settings request is in flight.
        Glide.with(this).asGif().load(R.raw.loader).into(binding.imageProgress)

        // Fetch the remote ad configuration for this package
        CoroutineScope(Dispatchers.IO).launch {

            val api = RestApi.create()
            // The request is keyed by the app's package name, so the settings returned belong to
            // this app.
            api.getFields(requireActivity().packageName)
                .enqueue(object : Callback<GetFields>{
                    override fun onFailure(call: Call<GetFields>, t: Throwable) {
                        // On a network failure no ApplicationApp value is changed, and the user
                        // can still move on by hand.
                        binding.buttonNext.visibility = View.VISIBLE
                    }
                    override fun onResponse(
                        call: Call<GetFields>,
                        response: Response<GetFields>
                    ) {
                        // The reply may arrive after the fragment has left its activity. Without
                        // this return, the requireContext calls further down would throw.
                        if (!isAdded) {
                            return
                        }
                        val body = response.body()
                        // An error reply or a false status is handled as a failed fetch.
                        if (body?.info?.status != true) {
                            binding.buttonNext.visibility = View.VISIBLE
                        }
                        // A null body was already handled above by showing the button, so here it
                        // just skips the settings copy.
                        if (body != null) {
                            if (body.info.status){
                                // Each entry is matched by name, and names not listed here are
                                // ignored. If a name appears twice, the later entry wins.
                                for (field in body.data)
                                {
                                    if (field.name ==  "Add"){
                                        // Ads are switched on only by the exact key "1". For
                                        // example, key "1" gives true, while "0", "true" or an
                                        // empty key all give false.
                                        ApplicationApp.add = field.key == "1"
                                    }
                                    if (field.name ==  "Open"){
                                        ApplicationApp.open = field.key
                                    }
                                    if (field.name ==  "Inter_1"){
                                        ApplicationApp.inter_1 = field.key
                                    }
                                    if (field.name ==  "Inter_2"){
                                        ApplicationApp.inter_2 = field.key
                                    }
                                    if (field.name ==  "Nativ_Spl"){
                                        ApplicationApp.nativ_Spl = field.key
                                    }
                                    if (field.name ==  "Nativ_Spis"){
                                        ApplicationApp.nativ_Spis = field.key
                                    }
                                    if (field.name ==  "Nativ_Dialog_1"){
                                        ApplicationApp.nativ_Dialog_1 = field.key
                                    }
                                    if (field.name ==  "Nativ_Dialog_2"){
                                        ApplicationApp.nativ_Dialog_2 = field.key
                                    }
                                    if (field.name ==  "Nativ_Opis"){
                                        ApplicationApp.nativ_Opis = field.key
                                    }
                                    if (field.name ==  "Nativ_All"){
                                        ApplicationApp.nativ_All = field.key
                                    }
                                }
                                // This call runs only after the whole loop, so every ad unit ID is
                                // in place before any ad is requested.
                                openContent()
                            }
                        }
                    }
                    })
        }

        // Goes to the same page that openContent opens directly when ads are off.
        binding.buttonNext.setOnClickListener {
            openFirstPage(HomeFragment())
        }
    }

    override fun onDestroy() {
        // Removes the pending fallback so it cannot touch the binding after the fragment is
        // destroyed.
        handler.removeCallbacks(runnable)
        super.onDestroy()

    }

    /**
     * With ads off, the user skips straight to HomeFragment and the Next button is never needed.
     * With ads on, the native ad is loaded whether or not the app open ad succeeds.
     */
    fun openContent() {
        if ( ApplicationApp.add) {
            AppOpenAd.load(
                requireContext(), // Context context
                ApplicationApp.open, // String adUnitId
                AdRequest.Builder().build(), // AdRequest adRequest
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, // int orientation,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        loadNative()
                    }

                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        // The app open ad covers the splash screen while the native ad loads
                        // underneath it.
                        ad.show(requireActivity())
                        loadNative()
                    }
                }
            )
        }else{
            openFirstPage(HomeFragment())
        }
    }

    fun loadNative() {
        // If neither native callback fires within 5000 ms, the runnable shows the Next button
        // anyway.
        handler.postDelayed(runnable, 5000)
        val adLoader = AdLoader.Builder(requireContext(), ApplicationApp.nativ_Spl).apply {
            forNativeAd {
                // The native callback can arrive after the fragment has been detached, and binding
                // the ad then would fail.
                if (!isAdded) {
                    return@forNativeAd
                }
                binding.nativeAd.setNativeAd(it, null)
                binding.buttonNext.visibility = View.VISIBLE
                // The interstitial load is started after the native outcome on both the success
                // and failure paths, with an empty completion lambda.
                ApplicationApp.loadInter(requireContext()) {}
            }
            withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (!isAdded) {
                        return
                    }
                    // A failed native ad still lets the user continue.
                    binding.buttonNext.visibility = View.VISIBLE
                    ApplicationApp.loadInter(requireContext()) {}
                }

            })
            withNativeAdOptions(NativeAdOptions.Builder().build())
        }.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
