// Stand-in for FFmpegKit, which no registry serves: the result of one FFprobeKit probe.
// mediaInformation is typed non-null because the app reads `.mediaInformation.duration` without a
// null check; when ffprobe failed, reading it throws (where the app would have met null), and the
// app's catch around the probe turns that into "no information".
package com.arthenica.ffmpegkit

class MediaInformationSession internal constructor(
    private val information: MediaInformation?,
    private val failure: String
) {
    val mediaInformation: MediaInformation
        get() = information ?: throw IllegalStateException(failure)
}
