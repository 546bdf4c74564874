// Stand-in for FFmpegKit, which no registry serves: one line ffmpeg wrote to its log (stderr).
package com.arthenica.ffmpegkit

class Log(val sessionId: Long, val message: String)
