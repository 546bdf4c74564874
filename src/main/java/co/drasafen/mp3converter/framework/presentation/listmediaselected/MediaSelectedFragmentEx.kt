/*
 * These extension functions run the screen that lists media picked for conversion, and they keep
 * two shared view-model lists in step: listMediaSelected (the picked media) and listMediaPrepare
 * (per-item settings). createListObject adds a settings entry for each new pick, using FFprobe
 * data from getVideoBitrate, and drops entries whose media is no longer picked. Row menu actions
 * change listMediaPrepare in place and then refresh the RecyclerView. The system back key and the
 * back button both go through a confirmation that clears both lists before popping the screen.
 */
package co.drasafen.mp3converter.framework.presentation.listmediaselected

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.databinding.FragmentMediaSelectedBinding
import co.drasafen.mp3converter.framework.presentation.cut.`object`.FFmpegMediaInfoObject
import co.drasafen.mp3converter.framework.presentation.cut.`object`.FFmpegReturnObject
import co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter.MediaPrepareObject
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.MediaObject
import co.drasafen.mp3converter.util.setPreventDoubleClick
import co.drasafen.mp3converter.util.setPreventDoubleClickScaleView
import co.drasafen.mp3converter.util.showDialogChooseBitrate
import co.drasafen.mp3converter.util.showDialogExitListMedia
import co.drasafen.mp3converter.util.showDialogRename
import co.drasafen.mp3converter.util.showPopUpDialogMore
import com.arthenica.ffmpegkit.FFprobeKit
import com.google.gson.Gson

fun MediaSelectedFragment.backEvent() {
    // The callback is tied to this fragment's lifecycle, so it stops intercepting back once the
    // fragment is destroyed.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
    binding.btnBack.setPreventDoubleClick {
        onBackPressed()
    }
}

/**
 * Only the confirm branch clears the lists, so the picker starts empty next time; cancelling
 * leaves everything as it was.
 */
fun MediaSelectedFragment.onBackPressed() {
    context?.let { context ->
        showDialogExitListMedia(context, lifecycle, {
            mediaConvertViewModel.listMediaSelected.clear()
            mediaConvertViewModel.listMediaPrepare.clear()
            findNavController().popBackStack()
        }, {
        })
    }
}

/**
 * Handles the per-row popup: bitrate and rename edit the matching listMediaPrepare entry, edit
 * navigates, and remove shrinks both lists.
 */
fun MediaSelectedFragment.onClickMore(view: View, mediaPrepareObject: MediaPrepareObject) {
    context?.let { context ->
        showPopUpDialogMore(context, lifecycle, view) { id ->
            when (id) {
                R.id.menuBitrate -> {
                    this.context?.let { context ->
                        showDialogChooseBitrate(
                            context,
                            lifecycle,
                            mediaPrepareObject.sourceBitrate,
                            mediaPrepareObject.bitrate,
                            { bitrate, vbr ->
                                for (i in 0 until mediaConvertViewModel.listMediaPrepare.size) {
                                    // Entries are matched by media id, and the break stops after
                                    // the first match.
                                    if (mediaConvertViewModel.listMediaPrepare[i].mediaObject?.id == mediaPrepareObject.mediaObject?.id) {
                                        mediaConvertViewModel.listMediaPrepare[i].bitrate = bitrate
                                        mediaConvertViewModel.listMediaPrepare[i].isVBR = vbr
                                        break
                                    }
                                }
                                // Re-attaching the adapter lays the rows out again, so the mutated
                                // bitrate shows without a new list being submitted.
                                initRecyclerView()
                            }, {
                            })
                    }

                }

                R.id.menuEdit -> {
                    val bundle = Bundle()
                    // With no mediaObject there is no id to pass, so nothing happens.
                    mediaPrepareObject.mediaObject?.let { mediaObject ->
                        bundle.putLong("idVideo", mediaObject.id)
                        safeNav(
                            R.id.mediaSelectedFragment,
                            R.id.action_mediaSelectedFragment_to_convertFragment, bundle
                        )
                    }
                }

                R.id.menuRemove -> {
                    // Removing the last remaining entry would leave an empty screen, so it goes to
                    // the exit confirmation instead.
                    if (mediaConvertViewModel.listMediaPrepare.size <= 1) {
                        onBackPressed()
                    } else {
                        mediaConvertViewModel.listMediaPrepare.remove(mediaPrepareObject)
                        // The break matters: removing from listMediaSelected inside this for loop
                        // and then continuing would throw ConcurrentModificationException.
                        for (mediaObject in mediaConvertViewModel.listMediaSelected) {
                            if (mediaPrepareObject.mediaObject != null && mediaObject.id == mediaPrepareObject.mediaObject!!.id) {
                                mediaConvertViewModel.listMediaSelected.remove(mediaObject)
                                break
                            }
                        }
                        // A copy is submitted, so the adapter's list is separate from later
                        // in-place edits to listMediaPrepare.
                        val list = mutableListOf<MediaPrepareObject>()
                        mediaConvertViewModel.listMediaPrepare.forEach {
                            list.add(it)
                        }
                        adapter.submitList(list)
                    }
                }

                R.id.menuRename -> {
                    this.context?.let { context ->
                        showDialogRename(context, lifecycle, mediaPrepareObject.name, { name ->
                            for (i in 0 until mediaConvertViewModel.listMediaPrepare.size) {
                                if (mediaConvertViewModel.listMediaPrepare[i].mediaObject?.id == mediaPrepareObject.mediaObject?.id) {
                                    mediaConvertViewModel.listMediaPrepare[i].name = name
                                    break
                                }
                            }
                            initRecyclerView()
                        }, {
                        })
                    }
                }
            }
        }
    }
}

fun MediaSelectedFragment.addEvent() {
    // Going back to the picker keeps both lists, so earlier picks stay selected.
    binding.btnAdd.setPreventDoubleClickScaleView {
        findNavController().popBackStack()
    }
}

fun MediaSelectedFragment.convertEvent() {
    binding.btnStartConvert.setPreventDoubleClickScaleView {
        safeNav(
            R.id.mediaSelectedFragment,
            R.id.action_mediaSelectedFragment_to_listProcessFragment
        )
    }
}

fun MediaSelectedFragment.initRecyclerView() {
    binding.rcvVideoSelected.layoutManager = LinearLayoutManager(context)
    binding.rcvVideoSelected.adapter = adapter

}

/**
 * New selections are appended in selection order. Entries already present keep any bitrate or name
 * the user set. The second pass removes stale entries.
 */
fun MediaSelectedFragment.createListObject() {
    mediaConvertViewModel.listMediaSelected.forEach { mediaObjectSelect ->
        var have = false
        mediaConvertViewModel.listMediaPrepare.forEach { mediaPrepare ->
            if (mediaObjectSelect.id == mediaPrepare.mediaObject?.id) {
                have = true
                // This return only skips to the next inner element; the loop still runs to the
                // end, but have stays true.
                return@forEach
            }
        }
        if (!have) {
            getVideoBitrate(mediaObjectSelect)?.let { mediaBitrate ->
                var sourceBitrate: Int? = mediaBitrate.bitRate.toIntOrNull()
                // Seconds to milliseconds, for example "12.5" gives 12500. It is used both as the
                // full duration and as the initial end of the cut range.
                val sourceDuration = (mediaBitrate.duration.toFloat() * 1000).toInt()
                if (sourceBitrate == null || sourceBitrate == 0) {
                    sourceBitrate = 128 * 1000
                }
                mediaConvertViewModel.listMediaPrepare.add(
                    MediaPrepareObject(
                        mediaObjectSelect,
                        mediaObjectSelect.name,
                        bitrate = sourceBitrate / 1000,
                        sourceBitrate = sourceBitrate / 1000,
                        endTime = sourceDuration.toLong(),
                        duration = sourceDuration.toLong()
                    )
                )

            } ?: run {
                // The probe returned nothing, so the entry keeps the constructor's default bitrate
                // and times.
                mediaConvertViewModel.listMediaPrepare.add(
                    MediaPrepareObject(
                        mediaObjectSelect,
                        mediaObjectSelect.name,
                    )
                )
            }
        }
    }

    // Stale entries are gathered first and removed afterwards, so listMediaPrepare is never
    // changed while it is being iterated.
    val listDelete = mutableListOf<MediaPrepareObject>()
    mediaConvertViewModel.listMediaPrepare.forEach { mediaObject ->
        var have = false
        mediaConvertViewModel.listMediaSelected.forEach { item ->
            if (mediaObject.mediaObject != null && mediaObject.mediaObject!!.id == item.id) {
                have = true
                return@forEach
            }
        }
        // An entry with a null mediaObject never matches any pick, so it is always deleted.
        if (!have) {
            listDelete.add(mediaObject)
        }
    }
    listDelete.forEach { delete ->
        mediaConvertViewModel.listMediaPrepare.remove(delete)
    }
}

fun MediaSelectedFragment.submitList() {
    // Same copy-then-submit pattern as the remove action.
    val list = mutableListOf<MediaPrepareObject>()
    mediaConvertViewModel.listMediaPrepare.forEach {
        list.add(it)
    }
    adapter.submitList(list)
}

fun MediaSelectedFragment.loadBanner() {
    // Fills the banner containers in the layout using the given ad key.
    showAdsBanner(
        "Admob_1ID_Banner_Adaptive",
        binding.layoutAds,
        binding.adViewGroup
    )
}

/**
 * Returns the first audio stream's info for the file, or null if there is no audio stream or any
 * exception is thrown. Each stream is turned into JSON with Gson and read back as
 * FFmpegReturnObject to reach its fields. Container-level bitrate and duration fill in empty
 * stream values. FFprobe runs once per getMediaInformation call here.
 */
fun getVideoBitrate(media: MediaObject): FFmpegMediaInfoObject? {
    try {
        val duration = FFprobeKit.getMediaInformation(media.path).mediaInformation.duration
        val bitrate = FFprobeKit.getMediaInformation(media.path).mediaInformation.bitrate
        for (stream in FFprobeKit.getMediaInformation(media.path).mediaInformation.streams) {
            val dataJson = Gson().toJson(stream)
            val responseObject: FFmpegReturnObject =
                Gson().fromJson(
                    dataJson,
                    FFmpegReturnObject::class.java
                )
            responseObject.jsonObjectReturn?.let { returnObject ->
                returnObject.mediaInfo?.let { info ->
                    if (info.codecType == "audio") {
                        Log.d("CHECKMEDIA", "getVideoBitrate: ${info.bitRate}  ${info.duration}")
                        Log.d("CHECKMEDIA", "getVideoBitrate: ${bitrate} ${duration}")
                        // Fall back to the container values; a missing one ends in the catch below
                        if (info.bitRate.isEmpty()) {
                            info.bitRate = bitrate
                        }
                        if (info.duration.isEmpty()) {
                            info.duration = duration
                        }
                        // Later audio streams are never examined.
                        return info
                    }
                }

            }
        }
        return null
    } catch (e: Exception) {
        return null
    }

}
