// Stand-in for FFmpegKit, which no registry serves: receives progress while ffmpeg runs, on the
// main thread.
package com.arthenica.ffmpegkit

fun interface StatisticsCallback {
    fun apply(statistics: Statistics)
}
