/*
 * A Hilt-provided ViewModel with no state, built through its no-argument injected constructor.
 */
package co.drasafen.mp3converter.framework.presentation.common

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommonViewModel @Inject constructor() : ViewModel() {
}
