/*
 * Passes NavView values to observers through LiveData. Only a read-only LiveData is exposed, so
 * every change has to go through navView.
 */
package co.drasafen.mp3converter.framework.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NavViewModel @Inject constructor() : ViewModel() {

    private val _nav = MutableLiveData<NavView>()
    val nav: LiveData<NavView>
        get() = _nav

    fun navView(navView: NavView) {
        // Setting value must happen on the main thread. A newly attached observer gets only the
        // latest value.
        _nav.value = navView
    }
}
