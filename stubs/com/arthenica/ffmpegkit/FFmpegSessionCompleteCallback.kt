// Stand-in for FFmpegKit, which no registry serves: called once when an executeAsync run ends
// (succeeded, failed or cancelled), on the main thread.
package com.arthenica.ffmpegkit

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}
