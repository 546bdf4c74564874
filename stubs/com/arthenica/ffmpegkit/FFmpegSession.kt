// Stand-in for FFmpegKit, which no registry serves: one executeAsync run, known by its sessionId.
package com.arthenica.ffmpegkit

class FFmpegSession internal constructor(val sessionId: Long) {
    // Guarded by `this`: the running ffmpeg process, and whether cancel came first.
    internal var process: Process? = null
    internal var cancelled = false
}
