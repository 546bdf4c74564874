// Stand-in for FFmpegKit, which no registry serves: ffprobe's answer for one file
// (`ffprobe -v quiet -print_format json -show_format -show_streams`).
// duration and bitrate are the format section's strings ("3.000000", "128000"). They are typed
// String because the app assigns them to String fields; when the format section lacks one, reading
// it throws, as the app's use of a missing (null) value would, and the app's catch handles it.
package com.arthenica.ffmpegkit

import org.json.JSONObject

class MediaInformation internal constructor(private val format: JSONObject?, val streams: List<StreamInformation>) {
    val duration: String
        get() = formatValue("duration")

    val bitrate: String
        get() = formatValue("bit_rate")

    private fun formatValue(key: String): String {
        val value = format?.opt(key)
        if (value == null || value == JSONObject.NULL) {
            throw IllegalStateException("ffprobe reported no $key for this file")
        }
        return value.toString()
    }
}
