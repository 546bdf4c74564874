// Stand-in for FFmpegKit, which no registry serves: hands each command to the system's ffmpeg
// through ProcessBuilder, one background thread a run.
// The command string is split into arguments honouring '...' and "..." (no escapes inside).
// Progress comes from ffmpeg's `-progress pipe:1` (out_time_us). Callbacks run on the run's own
// threads, as the library's do: statistics and completion on one, in order, log lines on another.
// An exception thrown by a callback is logged, not rethrown.
package com.arthenica.ffmpegkit

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

object FFmpegKit {
    private const val TAG = "FFmpegKitStandIn"
    private val ids = AtomicLong(0)
    private val running = ConcurrentHashMap<Long, FFmpegSession>()
    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "ffmpeg-stand-in").apply { isDaemon = true }
    }

    @JvmStatic
    fun executeAsync(
        command: String,
        completeCallback: FFmpegSessionCompleteCallback,
        logCallback: LogCallback,
        statisticsCallback: StatisticsCallback
    ): FFmpegSession {
        val session = FFmpegSession(ids.incrementAndGet())
        running[session.sessionId] = session
        val arguments = splitArguments(command)
        executor.execute {
            try {
                run(session, arguments, logCallback, statisticsCallback)
            } catch (e: Exception) {
                android.util.Log.e(TAG, "session ${session.sessionId} failed", e)
            } finally {
                running.remove(session.sessionId)
                deliver { completeCallback.apply(session) }
            }
        }
        return session
    }

    /** Stops that run's ffmpeg; its completion is still reported. Unknown or ended ids are ignored. */
    @JvmStatic
    fun cancel(sessionId: Long) {
        val session = running[sessionId] ?: return
        synchronized(session) {
            session.cancelled = true
            session.process?.destroy()
        }
    }

    private fun run(
        session: FFmpegSession,
        arguments: List<String>,
        logCallback: LogCallback,
        statisticsCallback: StatisticsCallback
    ) {
        val id = session.sessionId
        val commandLine = listOf(
            "ffmpeg", "-hide_banner", "-nostdin", "-nostats", "-progress", "pipe:1"
        ) + arguments
        val process = try {
            synchronized(session) {
                if (session.cancelled) return
                ProcessBuilder(commandLine).start().also { session.process = it }
            }
        } catch (e: IOException) {
            android.util.Log.e(TAG, "session $id: cannot start ffmpeg", e)
            return
        }
        process.outputStream.close()
        // destroy() (cancel) closes the streams: a read then fails with IOException, which ends
        // the reading.
        val logReader = thread(isDaemon = true, name = "ffmpeg-stand-in-log") {
            try {
                process.errorStream.bufferedReader().forEachLine { line ->
                    deliver { logCallback.apply(Log(id, line)) }
                }
            } catch (_: IOException) {
            }
        }
        try {
            process.inputStream.bufferedReader().forEachLine { line ->
                if (line.startsWith("out_time_us=")) {
                    val micros = line.substringAfter('=').trim().toLongOrNull()
                    if (micros != null && micros >= 0) {
                        deliver { statisticsCallback.apply(Statistics(id, micros / 1000.0)) }
                    }
                }
            }
        } catch (_: IOException) {
        }
        val exitCode = process.waitFor()
        logReader.join()
        if (exitCode != 0) {
            android.util.Log.w(TAG, "session $id: ffmpeg exited with $exitCode, arguments $arguments")
        }
    }

    private fun deliver(callback: () -> Unit) {
        try {
            callback()
        } catch (e: Exception) {
            android.util.Log.e(TAG, "callback threw", e)
        }
    }

    /** Splits like a shell without escapes: blanks separate, '...' and "..." keep their text. */
    internal fun splitArguments(command: String): List<String> {
        val arguments = ArrayList<String>()
        val current = StringBuilder()
        var inArgument = false
        var quote: Char? = null
        for (c in command) {
            when {
                quote != null -> if (c == quote) quote = null else current.append(c)
                c == '\'' || c == '"' -> { quote = c; inArgument = true }
                c.isWhitespace() -> if (inArgument) {
                    arguments.add(current.toString())
                    current.setLength(0)
                    inArgument = false
                }
                else -> { current.append(c); inArgument = true }
            }
        }
        if (inArgument) arguments.add(current.toString())
        return arguments
    }
}
