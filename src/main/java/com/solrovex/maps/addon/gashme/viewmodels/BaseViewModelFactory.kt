/*
 * Builds any requested ViewModel by calling the supplied creator, ignoring modelClass and extras;
 * a mismatched type fails only where the result is used.
 */
package com.solrovex.maps.addon.gashme.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {


    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras):
            VM {
        @Suppress("UNCHECKED_CAST")

        return creator() as VM

    }
}
