/*
 * Shows the device's videos or audios, chosen by MainActivity.isVideoConvert, in a RecyclerView
 * and marks each item whose id is in mediaConvertViewModel.listMediaSelected as chosen. init sets
 * the ad and next-button visibility, the folder label, the event handlers and the adapter.
 * subscribeObserver then observes viewModel.listMedia: allVideo keeps the full result, listVideo
 * keeps the filtered one, and listFolder keeps the distinct folder names after a leading "all"
 * entry. When listVideo is empty it shows a loading dialog and requests all media; otherwise it
 * reuses listVideo and only recomputes the chosen flags.
 */
package co.drasafen.mp3converter.framework.presentation.listvideo

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.FragmentListVideoBinding
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.common.BaseFragment
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.ListVideoAdapter
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.MediaObject
import co.drasafen.mp3converter.framework.presentation.viewmodel.ListMediaViewModel
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.PrefUtil
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.haveInternet
import co.drasafen.mp3converter.util.show
import com.bumptech.glide.RequestManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class ListVideoFragment @Inject constructor(
    val prefUtil: PrefUtil,
    val glide: RequestManager
) :
    Hilt_ListVideoFragment<FragmentListVideoBinding>(FragmentListVideoBinding::inflate) {
    val viewModel: ListMediaViewModel by viewModels()
    /**
     * When true, the next listMedia update skips loadBanner and resets this flag to false, so it
     * affects one update only.
     */
    var isSelectedFolder: Boolean = false
    val listFolder = mutableListOf<String>()
    val allVideo = mutableListOf<MediaObject>()
    val listVideo = mutableListOf<MediaObject>()
    var currentFolder = ""
    val adapter = ListVideoAdapter(this::clickVideo, this::playVideo)
    override fun init(view: View) {
        context?.let {
            // Runs only while the fragment has a context; ads are hidden for premium users or when
            // there is no internet.
            if (prefUtil.IS_PREMIUM || Constants.isPremium() || !haveInternet(it)) binding.layoutAds.gone()
            else binding.layoutAds.show()
        }
        updateConvertButton()
        if (mediaConvertViewModel.listMediaSelected.isNotEmpty()) binding.btnNext.show()
        else binding.btnNext.gone()
        // The starting label is the same "all" string that heads listFolder.
        currentFolder = if (MainActivity.isVideoConvert) getString(R.string.all_video)
        else getString(R.string.all_audio)
        binding.txvFolderName.text = currentFolder
        backEvent()
        chooseFolderEvent()
        nextEvent()
        searchEvent()
        iapEvent()
        binding.rcvVideo.layoutManager = LinearLayoutManager(context)
        binding.rcvVideo.adapter = adapter
    }

    override fun subscribeObserver(view: View) {
        viewModel.listMedia.observe(this) {
            // Rebuild the folder list in the background
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                listFolder.clear()
                if (MainActivity.isVideoConvert) listFolder.add(getString(R.string.all_video))
                else listFolder.add(getString(R.string.all_audio))
                // Folder names keep first-seen order and each appears once; media in folders A, B,
                // A gives [all, A, B].
                it.forEach { video ->
                    if (!listFolder.contains(video.folderName)) {
                        listFolder.add(video.folderName)
                    }
                }
            }
            listVideo.clear()
            allVideo.clear()
            allVideo.addAll(it)
            // listVideo holds only what filterVideo returns, while allVideo keeps every item.
            listVideo.addAll(filterVideo(it))
            // The lambda always returns the item, so nothing is dropped; it sets isChoose on the
            // shared objects in listVideo.
            val listDiffer = listVideo.mapIndexedNotNull { _, video ->
                run {
                    // Linear scan of the selection for each item; this path only sets flags to
                    // true and never clears them.
                    for (select in mediaConvertViewModel.listMediaSelected) {
                        if (video.id == select.id) {
                            video.isChoose = true
                            break
                        }
                    }
                    video
                }
            }
            adapter.submitList(listDiffer)
            hideDialogLoading()
            // A non-empty update loads the banner unless it came from a folder choice, which
            // instead uses up the flag.
            if (listDiffer.isNotEmpty() && !isSelectedFolder) loadBanner()
            else if (isSelectedFolder) isSelectedFolder = false
        }
        // An empty listVideo means no cached result, so media are fetched and the observer fills
        // the list.
        if (listVideo.isEmpty()) {
            showDialogLoading()
            viewModel.getAllMedia()
        } else {
            val list = mutableListOf<MediaObject>()
            // With nothing selected or prepared, every flag is cleared; otherwise each flag is
            // reset and then set on an id match, e.g. ids 1, 2, 3 with 2 selected leaves only 2
            // chosen.
            if (mediaConvertViewModel.listMediaSelected.isEmpty() && mediaConvertViewModel.listMediaPrepare.isEmpty()) {
                for (video in listVideo) {
                    video.isChoose = false
                    list.add(video)
                }
            } else {
                for (video in listVideo) {
                    video.isChoose = false
                    for (select in mediaConvertViewModel.listMediaSelected) {
                        if (select.id == video.id) {
                            video.isChoose = true
                            break
                        }
                    }
                    list.add(video)
                }
            }
            adapter.submitList(list)
        }
    }
}
