package co.drasafen.mp3converter.framework.presentation.viewmodel

import androidx.lifecycle.ViewModel
import co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter.MediaPrepareObject
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.MediaObject
import co.drasafen.mp3converter.util.ListMediaUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Both lists live as long as the ViewModel, so they survive configuration changes. They are plain
 * lists, so changes are not observable.
 */
@HiltViewModel
class ConvertMediaViewModel @Inject constructor(private val listMediaUtils: ListMediaUtils) :
    ViewModel() {

    /*list video select to extract audio or cut video*/
    val listMediaSelected: MutableList<MediaObject> = mutableListOf()

    /*list prepare object when extract audio or cut video*/
    val listMediaPrepare: MutableList<MediaPrepareObject> = mutableListOf()

}
