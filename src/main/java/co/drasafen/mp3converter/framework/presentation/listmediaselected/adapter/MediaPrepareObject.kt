/*
 * Holds one selected media item with its mp3 export settings: output name and file, a command
 * string, source and target bitrate in Kbps, a time range and whether sound was detected.
 */
package co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter

import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.MediaObject

/**
 * The generated equality compares every field, and MediaSelectedDiffCallback uses it to decide
 * whether a row must be redrawn.
 */
data class MediaPrepareObject(
    val mediaObject: MediaObject? = null,
    var name: String = "",
    var destFile: String = "",
    var command: String = "",
    var sourceBitrate: Int = 128,
    var isVBR: Boolean = false,
    var bitrate: Int = 128,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var duration: Long = 0L,
    var isSoundDetect: Boolean = true
)
