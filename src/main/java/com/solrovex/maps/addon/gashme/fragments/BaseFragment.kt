package com.solrovex.maps.addon.gashme.fragments

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.solrovex.maps.addon.gashme.ApplicationApp
import com.solrovex.maps.addon.gashme.R
import com.yandex.metrica.YandexMetrica

/**
 * What every page shares: a main-thread handler, page changes, events and the interstitial.
 */
open class BaseFragment : Fragment() {
    val handler = Handler(Looper.getMainLooper())

    /** Replaces the launcher activity's page, with no way back. */
    fun openFirstPage(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    /** Opens a page of the mod over the current one; back returns to it. */
    fun openChildPage(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.content_page, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun sendEvent(name: String) {
        YandexMetrica.reportEvent(name)
    }

    fun loadInter() {
        ApplicationApp.loadInter(requireContext(), null)
    }

    fun showInter() {
        ApplicationApp.showInter(requireActivity()) {}
    }
}
