/*
 * Declares an open, empty ViewModel subclass that MainViewModel extends.
 */
package com.solrovex.maps.addon.gashme.viewmodels

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

}
