/*
 * Extension functions on ListConvertedFragment handle back navigation, load the converted songs,
 * render them in the recycler view and open the player for a tapped song. They all share the
 * fragment's mutable listSong. getListSong replaces its contents with what getAllSong returns and
 * then asks for a model rebuild. The withModels block set up in initRecyclerView reads listSong on
 * each rebuild, and clickSong passes it to the player.
 */
package co.drasafen.mp3converter.framework.presentation.listconvertted

import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.ItemSongBindingModel_
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject
import co.drasafen.mp3converter.util.getAllSong
import co.drasafen.mp3converter.util.setPreventDoubleClickScaleView

fun ListConvertedFragment.backEvent() {
    // Tying the callback to the fragment as lifecycle owner means it is only active while the
    // fragment is. The system back gesture and the on-screen button then share one path through
    // onBackPressed.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

fun ListConvertedFragment.onBackPressed() {
    findNavController().popBackStack()
}

fun ListConvertedFragment.getListSong() {
    // The loading dialog appears only on the first load. Later reloads keep showing the existing
    // rows instead of blocking the screen.
    if (listSong.isEmpty()) {
        showDialogLoading()
    }
    context?.let { context ->
        context.getAllSong { listSongTemp ->
            listSong.clear()
            listSong.addAll(listSongTemp)
            hideDialogLoading()
            // With no songs found, there is no rebuild and no banner. Because the list was already
            // cleared, rows from an earlier load stay on screen until some other rebuild runs.
            if (listSongTemp.isNotEmpty()) {
                binding.rcvSongConverted.requestModelBuild()
                loadBanner()
            }
        }
    }
}

fun ListConvertedFragment.initRecyclerView() {
    binding.apply {
        rcvSongConverted.apply {
            layoutManager = LinearLayoutManager(this@initRecyclerView.context)
            withModels {
                listSong.forEach { songObject ->
                    add(
                        ItemSongBindingModel_().id(songObject.path)
                            .nameSong(songObject.name)
                            .detailSong(".mp3" + " - " + longToDuration(songObject.duration) + " - " + songObject.dateModified)
                            .clickItem { clickSong(songObject) }
                    )
                }
            }
        }
    }
}

fun ListConvertedFragment.loadBanner() {
    showAdsBanner(
        "Admob_1ID_Banner_Adaptive", binding.layoutAds, binding.adViewGroup
    )
}

fun ListConvertedFragment.clickSong(song: SongObject) {
    val action =
        ListConvertedFragmentDirections.actionListConvertedFragmentToMediaPlayerFragment(
            song.path, listSong.toTypedArray()
        )
    safeNav(
        R.id.listConvertedFragment, action
    )
}

/**
 * Durations of an hour or more are formatted as h:m:s, shorter ones as m:s. For example, 3725000
 * ms gives "01:02:05" and 125000 ms gives "02:05".
 */
fun longToDuration(duration: Long): String {
    return if (duration >= 60 * 60000) String.format(
        "%02d:%02d:%02d",
        duration / 3600000,
        (duration % 3600000) / 60000,
        ((duration % 3600000) % 60000) / 1000
    )
    else String.format("%02d:%02d", (duration % 3600000) / 60000, ((duration % 3600000) % 60000) / 1000)
}
