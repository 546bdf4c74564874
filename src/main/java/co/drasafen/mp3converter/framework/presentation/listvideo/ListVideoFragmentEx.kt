/*
 * Wires the video list screen's events as extensions of ListVideoFragment: back, folder picking,
 * search, selection, next, purchase and banner. Folder choice and search both lead to filterVideo,
 * which narrows the media to the current folder and a name match. Selection lives in
 * mediaConvertViewModel.listMediaSelected and is matched by id. updateConvertButton shows the
 * selection size on the next button, which navigates to the selected-media screen.
 */
package co.drasafen.mp3converter.framework.presentation.listvideo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.MediaObject
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.gone
import co.drasafen.mp3converter.util.setPreventDoubleClick
import co.drasafen.mp3converter.util.setPreventDoubleClickScaleView
import co.drasafen.mp3converter.util.showDialogPickFolder
import co.drasafen.mp3converter.util.showDialogPlayVideo
import com.example.libiap.IAPConnector

fun ListVideoFragment.backEvent(){
    binding.btnBack.setPreventDoubleClick {
        onBackPressed()
    }
    // The dispatcher callback is tied to this fragment's lifecycle, so system back and the
    // on-screen button both pop the nav stack only while the fragment is alive.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
}

fun ListVideoFragment.onBackPressed() {
    findNavController().popBackStack()
}

fun ListVideoFragment.playVideo(video : MediaObject){
    context?.let { showDialogPlayVideo(it,lifecycle,video) }
}

fun ListVideoFragment.chooseFolderEvent(){
    binding.btnFolder.setPreventDoubleClick {
        context?.let { context->
            (listFolder.apply {
                // Passes listFolder and currentFolder to the picker, and a picked name goes to
                // clickFolder; the trailing callback does nothing.
                showDialogPickFolder(context,lifecycle,this,currentFolder, click = {
                    clickFolder(it)
                }) {
                }
            })
        }
    }
}
fun ListVideoFragment.clickFolder(folderName :String){
    // currentFolder is set before the reload is requested, so filterVideo sees the new folder; the
    // label and the next button also update here.
    currentFolder = folderName
    binding.txvFolderName.text = folderName
    showDialogLoading()
    viewModel.getAllMedia()
    isSelectedFolder = true
    updateConvertButton()
}

fun ListVideoFragment.clickVideo(video : MediaObject){
    // Tapping toggles selection, matched by id: a reload makes new objects for the same files,
    // and the tap has already flipped isChoose, so equality would not find the selected one.
    val selected = mediaConvertViewModel.listMediaSelected.firstOrNull { it.id == video.id }
    if (selected != null){
        mediaConvertViewModel.listMediaSelected.remove(selected)
    }else{
        mediaConvertViewModel.listMediaSelected.add(video)
    }
    updateConvertButton()
}

fun ListVideoFragment.updateConvertButton(){
    if (mediaConvertViewModel.listMediaSelected.isNotEmpty()){
        binding.btnNext.visibility = View.VISIBLE
        // Shows the selection count before the label, e.g. three selected items give "(3) "
        // followed by the next string.
        binding.btnNext.text = "("+mediaConvertViewModel.listMediaSelected.size+") " + getString(R.string.next)
    }else binding.btnNext.visibility = View.GONE
}

fun ListVideoFragment.filterVideo(listVideo : List<MediaObject>) : MutableList<MediaObject> {
    var listMedia = mutableListOf<MediaObject>()
    // The "all video" and "all audio" entries keep every item; any other name keeps only items
    // whose folderName equals it.
    if (currentFolder == getString(R.string.all_video) ||  currentFolder == getString(
            R.string.all_audio)){
        listMedia.addAll(listVideo)
    }else{
        for (media in listVideo){
            if (currentFolder == media.folderName){
                listMedia.add(media)
            }
            // Marks every item whose id is in the selection, including items outside the current
            // folder, so a reloaded list shows earlier picks; this marking only happens on the
            // per-folder branch and never clears a mark.
            for (select in mediaConvertViewModel.listMediaSelected){
                if (media.id == select.id){
                    media.isChoose = true
                }
            }
        }
    }
    if (binding.edtSearch.text.isNotEmpty()){
        // Case-insensitive substring match on the name: with "Cat" typed, "my_cat.mp4" is kept.
        listMedia = listMedia.filter { videoObject ->
            videoObject.name.lowercase().contains(binding.edtSearch.text.toString().lowercase())
        }.toMutableList()
    }
    return listMedia
}


fun ListVideoFragment.nextEvent(){
    binding.btnNext.setPreventDoubleClickScaleView {
        safeNav(
            R.id.listVideoFragment,
            R.id.action_listVideoFragment_to_mediaSelectedFragment
        )
    }
}

fun ListVideoFragment.searchEvent(){
    binding.edtSearch.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // filterVideo keeps to the current folder, then applies this search.
            val list = filterVideo(allVideo)
            adapter.submitList(list)
        }
    })
}


fun ListVideoFragment.iapEvent(){
    // Either premium flag hides the purchase button; otherwise a tap starts the purchase of
    // Constants.idIap when an activity is attached.
    if (prefUtil.IS_PREMIUM || Constants.isPremium()){
        binding.btnIap.gone()
    }else{
        binding.btnIap.setPreventDoubleClickScaleView {
            activity?.let { it1 -> IAPConnector.buyIap(it1, Constants.idIap) }
        }
    }
}



fun ListVideoFragment.loadBanner(){
    binding.apply {
        // Shows an adaptive banner under the given key, using layoutAds and adViewGroup as its
        // containers.
        showAdsBanner(
            "Admob_1ID_Banner_Adaptive",
            layoutAds,
            adViewGroup
        )
    }
}
