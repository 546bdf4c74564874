// Stand-in for FFmpegKit, which no registry serves: receives ffmpeg's log (stderr) lines, on the
// main thread.
package com.arthenica.ffmpegkit

fun interface LogCallback {
    fun apply(log: Log)
}
