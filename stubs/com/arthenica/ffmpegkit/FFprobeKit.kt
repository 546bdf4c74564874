// Stand-in for FFmpegKit, which no registry serves: probes a file with the system's ffprobe
// through ProcessBuilder, synchronously:
// `ffprobe -v quiet -print_format json -show_format -show_streams <path>`.
package com.arthenica.ffmpegkit

import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object FFprobeKit {

    @JvmStatic
    fun getMediaInformation(path: String): MediaInformationSession {
        val output = try {
            val process = ProcessBuilder(
                "ffprobe",
                "-v", "quiet", "-print_format", "json", "-show_format", "-show_streams", path
            ).redirectError(ProcessBuilder.Redirect.DISCARD).start()
            process.outputStream.close()
            val text = process.inputStream.bufferedReader().readText()
            val exitCode = process.waitFor()
            if (exitCode != 0) return failed("ffprobe exited with $exitCode for $path")
            text
        } catch (e: IOException) {
            return failed("cannot run ffprobe for $path: ${e.message}")
        }
        return try {
            val root = JSONObject(output)
            val streams = ArrayList<StreamInformation>()
            val array = root.optJSONArray("streams")
            if (array != null) {
                for (i in 0 until array.length()) {
                    array.optJSONObject(i)?.let { streams.add(StreamInformation(it)) }
                }
            }
            MediaInformationSession(MediaInformation(root.optJSONObject("format"), streams), "")
        } catch (e: JSONException) {
            failed("unreadable ffprobe output for $path: ${e.message}")
        }
    }

    /**
     * A failure at start, at exit or in the JSON gives a session whose mediaInformation throws
     * with this reason, where FFmpegKit's session returns null.
     */
    private fun failed(reason: String) = MediaInformationSession(null, reason)
}
