/*
 * Runs the batch conversion screen of ListProcessFragment. Each prepared media item starts an
 * asynchronous FFmpegKit job that cuts its time range to an audio-only file, and the adapter gets
 * one ConvertModel row per started job. Progress and completion callbacks find their row by
 * session ID and update it on the main thread. After each completion, checkAllDone swaps Cancel
 * for Listen once every row is finished. Back and Cancel share one confirmation dialog, and Listen
 * builds the player queue from the destFile paths recorded when the jobs started.
 */
package co.drasafen.mp3converter.framework.presentation.listprocess

import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.drasafen.mp3converter.R
import co.drasafen.mp3converter.framework.presentation.listprocess.adapter.ConvertModel
import co.drasafen.mp3converter.framework.presentation.musicplayer.getNameFromPath
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject
import co.drasafen.mp3converter.util.createNewFile
import co.drasafen.mp3converter.util.showSimpleDialogNotification
import co.drasafen.mp3converter.util.setPreventDoubleClick
import co.drasafen.mp3converter.util.setPreventDoubleClickScaleView
import com.arthenica.ffmpegkit.FFmpegKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ListProcessFragment.createListCommand() {
    for (i in 0 until mediaConvertViewModel.listMediaPrepare.size) {
        val mediaItem = mediaConvertViewModel.listMediaPrepare[i]
        // Items with zero duration get no job, no row and no destFile from this loop, so Listen
        // leaves them out.
        if (mediaItem.duration != 0L) {
            val outputFile = context?.createNewFile(mediaItem.name)

            if (!outputFile.isNullOrEmpty()) {
                // -y lets FFmpeg overwrite the file that createNewFile returned, -ss and -to in
                // milliseconds keep only startTime to endTime, and -vn drops any video stream.
                val commandCut = StringBuilder()
                    .append("-y ")
                    .append("-ss '${mediaItem.startTime}ms' ")
                    .append("-to '${mediaItem.endTime}ms' ")
                    .append("-i \"${mediaItem.mediaObject?.path}\" ")
                    .append("-vn ")

                // With VBR the bitrate value goes to -q:a with a k suffix; otherwise it is a
                // constant bitrate, e.g. 128 gives -b:a 128k.
                if (mediaItem.isVBR)
                    commandCut.append("-q:a ${mediaItem.bitrate}k ")
                else
                    commandCut.append("-b:a ${mediaItem.bitrate}k ")

                commandCut.append("\"$outputFile\"")
                // FFmpegKit calls back on its own threads, and a run may end before its row is
                // added below: each callback is handled on the main thread, after this loop.
                val session = FFmpegKit.executeAsync(commandCut.toString(), { session ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Rows are matched by session ID, not by index, since skipped items leave
                        // no row and listMediaPrepare positions need not match row positions.
                        for (i in 0 until adapter.listConvertModel.size) {
                            if (adapter.listConvertModel[i].sessionID == session.sessionId) {
                                val model = adapter.listConvertModel[i]
                                model.isFinish = true
                                model.process = 100
                                adapter.listConvertModel[i] = model
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                    adapter.updateProgress(i)
                                }
                                break
                            }
                        }
                        // The session's return code is not read, so any ended run marks its row
                        // finished before the all-done check.
                        checkAllDone()
                    }
                }, {}, { statistics ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The output covers only the cut, from startTime to endTime.
                        val progress = statistics.time.toFloat() / (mediaItem.endTime - mediaItem.startTime) * 100
                        // Example: a cut from 10000 ms to 70000 ms with statistics.time 30000
                        // gives 30000 / 60000 * 100 = 50.
                        for (i in 0 until adapter.listConvertModel.size) {
                            if (adapter.listConvertModel[i].sessionID == statistics.sessionId) {
                                val model = adapter.listConvertModel[i]
                                model.process = progress.toInt()
                                adapter.listConvertModel[i] = model
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                    adapter.updateProgress(i)
                                }
                                break
                            }
                        }
                    }
                })

                // destFile is recorded as soon as the job starts, which lets listenEvent use it
                // once every row is finished.
                mediaConvertViewModel.listMediaPrepare[i].destFile = outputFile ?: ""
                // Each row starts at 0 progress and unfinished, with the item name plus .mp3 as
                // its label and createNewFile's path as its file.
                adapter.listConvertModel.add(
                    ConvertModel(
                        session.sessionId,
                        outputFile ?: "",
                        "${mediaItem.name}.mp3",
                        0,
                        false
                    )
                )
            }
        }
    }

    // One full refresh after all jobs start; later changes go through updateProgress for a single
    // row.
    adapter.notifyDataSetChanged()
}

fun ListProcessFragment.checkAllDone() {
    // all is true for an empty list; here it runs from a completion callback, after the rows were
    // added.
    if(adapter.listConvertModel.all { it.isFinish }) {
        // isProcessDone decides what accepting the back dialog does.
        isProcessDone = true
        lifecycleScope.launch(Dispatchers.Main) {
            binding.btnCancel.visibility = View.INVISIBLE
            binding.btnListen.visibility = View.VISIBLE
        }
    }
}

fun ListProcessFragment.cancelEvent() {
    binding.btnCancel.setPreventDoubleClick { onBackPressed() }
    // Registered with this fragment as lifecycle owner, so system Back on this screen opens the
    // same dialog as Cancel instead of leaving at once.
    activity?.onBackPressedDispatcher?.addCallback(this, true) { onBackPressed() }
}

fun ListProcessFragment.onBackPressed() {
    val context = context ?: return
    context.showSimpleDialogNotification(
        lifecycle,
        getString(R.string.exit),
        "Process is running, you should exit. This may cause damage for mp3 file",
        onAccept = {
            if(!isProcessDone) {
                // While jobs are still running, every session in the adapter is cancelled by ID,
                // then the stack pops back to homeFragment, which stays.
                adapter.listConvertModel.forEach {
                    FFmpegKit.cancel(it.sessionID)
                }
                findNavController().popBackStack(
                    destinationId = R.id.homeFragment,
                    inclusive = false
                )
            } else {
                // Once all rows are finished, accepting opens the media player through safeNav,
                // with this screen as the expected current destination.
                safeNav(
                    currentDestination = R.id.listProcessFragment,
                    action = R.id.action_listProcessFragment_to_mediaPlayerFragment,
                )
            }
        },
        onCancel = {}
    )
}

fun ListProcessFragment.listenEvent() {
    binding.btnListen.setPreventDoubleClickScaleView {
        val listMediaPlayer = ArrayList<SongObject>()
        // Only items with a recorded output path are queued, each with its cut length as duration,
        // e.g. 5000 to 65000 ms gives 60000.
        mediaConvertViewModel.listMediaPrepare.forEach { media ->
            if (!media.destFile.isNullOrEmpty()) {
                listMediaPlayer.add(
                    SongObject(
                        media.destFile,
                        getNameFromPath(media.destFile),
                        media.endTime - media.startTime
                    )
                )
            }
        }

        if (listMediaPlayer.isNotEmpty()) {
            showAdsInterNoPreLoad(
                spaceName = "Admob_complete&listen_Interstitial",
                onShow = {

                },
                navOrBack = {
                    if (listMediaPlayer.isNotEmpty()) {
                        // Navigation happens once the interstitial flow calls navOrBack, passing
                        // the first queued path as the start song and the whole queue as the
                        // playlist.
                        findNavController().navigate(
                            ListProcessFragmentDirections.actionListProcessFragmentToMediaPlayerFragment(
                                listMediaPlayer[0].path,
                                listMediaPlayer.toTypedArray()
                            )
                        )
                    }
                }
            )
        } else {
            Toast.makeText(context, "No song to play", Toast.LENGTH_SHORT).show()
            findNavController().popBackStack(
                R.id.homeFragment,
                inclusive = false
            )
        } // if no song for player -> send user to home page
    }
}
