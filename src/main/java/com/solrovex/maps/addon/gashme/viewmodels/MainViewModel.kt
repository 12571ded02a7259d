/*
 * Holds the currently selected mod and attachment, both null until set, in an injectable
 * ViewModel.
 */
package com.solrovex.maps.addon.gashme.viewmodels

import com.solrovex.maps.addon.gashme.rest.Attach
import com.solrovex.maps.addon.gashme.rest.Mod
import javax.inject.Inject

class MainViewModel @Inject constructor() : BaseViewModel() {

    var selectMod:Mod?=null
    var selectDownload:Attach?=null

}
