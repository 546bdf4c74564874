// Stand-in for FFmpegKit, which no registry serves: progress of a run; time is the output time
// reached so far, in milliseconds.
package com.arthenica.ffmpegkit

class Statistics(val sessionId: Long, val time: Double)
