/*
 * Loads a video or an audio list through ListMediaUtils on the IO dispatcher and exposes each
 * delivered list, read-only, through listMedia.
 */
package co.drasafen.mp3converter.framework.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.MediaObject
import co.drasafen.mp3converter.util.ListMediaUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ListMediaViewModel @Inject constructor(private val listMediaUtils: ListMediaUtils) :
    ViewModel() {

    private val _listMedia = MutableLiveData<List<MediaObject>>()
    val listMedia: LiveData<List<MediaObject>>
        get() = _listMedia

    /**
     * MainActivity.isVideoConvert is read on each call, so the mode must be set before calling to
     * choose which list is loaded.
     */
    fun getAllMedia() {
        if (MainActivity.isVideoConvert) {
            getAllVideo()
        } else {
            getAllAudio()
        }
    }

    private fun getAllVideo() {
        viewModelScope.launch(Dispatchers.IO) {
            listMediaUtils.getAllVideo {
                // postValue is used because this callback runs off the main thread; if several
                // lists post before the main thread runs, observers get only the latest one.
                _listMedia.postValue(it)
            }
        }
    }

    private fun getAllAudio() {
        viewModelScope.launch(Dispatchers.IO) {
            listMediaUtils.getAllAudio {
                _listMedia.postValue(it)
            }
        }
    }
}
