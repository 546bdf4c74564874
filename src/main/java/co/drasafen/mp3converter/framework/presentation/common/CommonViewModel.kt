package co.drasafen.mp3converter.framework.presentation.common

import androidx.lifecycle.ViewModel

import javax.inject.Inject

/**
 * The injectable no-argument constructor lets the injector create it without any module binding.
 */
class CommonViewModel @Inject constructor() : ViewModel() {
}
