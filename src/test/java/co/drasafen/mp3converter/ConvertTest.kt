/*
 * Runs the whole convert flow under Robolectric. Real media files are made, a fake MediaStore
 * lists them, and the screens are driven by taps through AppRun and the shared helpers toSelected,
 * edit, setTime and waitSelected. The first test edits two items, converts them, and then checks
 * the output files with a probe and the player's playlist. The second test starts a long
 * conversion and checks that Cancel and Back both ask first, and that Yes stops the ffmpeg child
 * process. MainActivity's static flags are set back after each test.
 */
package co.drasafen.mp3converter

import android.os.Environment
import android.view.View
import co.drasafen.mp3converter.databinding.FragmentConvertBinding
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.listprocess.ListProcessFragment
import co.drasafen.mp3converter.framework.presentation.listprocess.adapter.ConvertAdapter
import co.drasafen.mp3converter.framework.presentation.musicplayer.MediaPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** Convert screen: Start convert on the selected-media screen runs ffmpeg per item. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ConvertTest {
    /**
     * The folder the converter writes into; both tests read output names and sizes from here.
     */
    private val out get() = File(Environment.getExternalStorageDirectory(), "Music/Pion Mp3 Convert")

    /**
     * MainActivity keeps these flags in static fields, which outlive one test; setting them back
     * keeps the next test from starting in this one's mode.
     */
    @After
    fun reset() {
        MainActivity.isVideoConvert = true
        MainActivity.isBackFromMediaFragment = false
    }

    @Test
    fun convertsTrimmedAnd64kItemsThenListen() {
        // Two 10-second video clips in one folder, listed by the fake store so the Video list
        // shows both.
        Media.make("sdcard/Movies/Conv/first.mp4", 10)
        Media.make("sdcard/Movies/Conv/second.mp4", 10)
        FakeMediaStore.install(FakeMediaStore.Row(11, "Movies/Conv/", "first.mp4", 200),
            FakeMediaStore.Row(12, "Movies/Conv/", "second.mp4", 100))
        val app = AppRun()
        var selected = app.toSelected(video = true, count = 2)
        // The first item is cut from 2 s to 7 s, so its MP3 should last 7 − 2 = 5 s, checked below
        // within 0.3 s.
        val cut = app.edit(selected, 0).binding as FragmentConvertBinding
        app.setTime(cut.startTimeContainer, "00:00:02.00")
        app.setTime(cut.endTimeContainer, "00:00:07.00")
        app.tap(cut.btnSaveEdit)
        selected = app.waitSelected(2)
        val cut2 = app.edit(selected, 1).binding as FragmentConvertBinding
        // opt2 is the 64 kbps choice, so the second output is checked at 64 kbps within 4.
        app.tap(cut2.opt2)
        app.tap(cut2.btnSaveEdit)
        selected = app.waitSelected(2)

        app.tap(selected.binding.btnStartConvert)
        // Listen appears only when the run has finished, so the wait allows up to 60 s for both
        // conversions.
        app.waitFor(60000) { (app.fragment as? ListProcessFragment)?.binding?.btnListen?.visibility == View.VISIBLE }
        val process = app.fragment as ListProcessFragment
        // Lets the progress list lay out its rows before the screenshot and the view holder
        // lookups.
        app.advance(100)
        app.screenshot("convert")
        for (i in 0..1) {
            val row = process.binding.rcvProgress.findViewHolderForAdapterPosition(i) as ConvertAdapter.ViewHolder
            assertEquals(100, row.binding.progressHorizontal.progress)
            assertEquals(View.VISIBLE, row.binding.imvICDone.visibility)
        }
        assertEquals(View.INVISIBLE, process.binding.btnCancel.visibility)
        // Output names are the input base names with .mp3, and nothing else is in the folder.
        assertEquals(setOf("first.mp3", "second.mp3"), out.list()!!.toSet())
        val (trimmed, _) = Media.probe(File(out, "first.mp3"))
        assertEquals(5.0, trimmed, 0.3)
        val (_, kbps) = Media.probe(File(out, "second.mp3"))
        assertEquals(64.0, kbps.toDouble(), 4.0)

        app.tap(process.binding.btnListen)
        app.waitFor { app.destination == R.id.mediaPlayerFragment && app.fragment.view != null }
        val player = app.fragment as MediaPlayerFragment
        // Listen opens the player with both outputs in list order, starting on the first.
        assertEquals(listOf(File(out, "first.mp3").path, File(out, "second.mp3").path), player.listSong.map { it.path })
        assertEquals(File(out, "first.mp3").path, player.currentSong?.path)
    }

    @Test
    fun sameNameIsNumberedAndCancelOrBackAskThenStopRunsAndGoHome() {
        // Long enough that ffmpeg (about 200 times real time here) is still running when Yes is tapped.
        Media.make("sdcard/Music/Long/long.flac", 1200, video = false)
        FakeMediaStore.install(FakeMediaStore.Row(21, "Music/Long/", "long.flac", 100))
        // A file already named long.mp3 makes the new output take the numbered name long (1).mp3,
        // checked below.
        out.mkdirs()
        File(out, "long.mp3").writeText("an earlier conversion")
        val app = AppRun()
        val selected = app.toSelected(video = false, count = 1)
        app.tap(selected.binding.btnStartConvert)
        app.waitFor { app.fragment is ListProcessFragment && app.fragment.view != null }
        val process = app.fragment as ListProcessFragment
        assertEquals(File(out, "long (1).mp3").path, process.adapter.listConvertModel.single().path)
        // ffmpeg runs as a child process of this JVM, so it can be seen through ProcessHandle.
        assertTrue(ffmpegRunning())
        // The row's holder is fetched again on each call rather than kept.
        val bar = { (process.binding.rcvProgress.findViewHolderForAdapterPosition(0) as ConvertAdapter.ViewHolder).binding.progressHorizontal }
        app.waitFor { bar().progress > 0 }
        // Caught mid-run: some progress, not yet 100, and Cancel still shown.
        assertTrue(bar().progress < 100 && process.binding.btnCancel.visibility == View.VISIBLE)
        app.screenshot("convert-running")

        // Cancel asks; No leaves the run going.
        app.tap(process.binding.btnCancel)
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // btnCancel in the dialog is the No answer, so the screen stays and ffmpeg keeps going.
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        assertEquals(R.id.listProcessFragment, app.destination)
        assertTrue(ffmpegRunning())

        // Back asks too; Yes stops ffmpeg and returns home.
        app.activity.onBackPressedDispatcher.onBackPressed()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<View>(R.id.btnAccept).performClick()
        app.waitFor { app.destination == R.id.homeFragment && !ffmpegRunning() }
        // A full 1200-second conversion at 128 kbps would take 1200 × 128 × 1000 / 8 = 19,200,000
        // bytes; staying under half of that, 9,600,000, shows ffmpeg was stopped early.
        assertTrue(File(out, "long (1).mp3").length() < 1200 * 128 * 1000 / 8 / 2)
    }

    /**
     * Counts alive children of this process whose command path ends in ffmpeg; a child with an
     * unknown command is read as an empty string and never matches.
     */
    private fun ffmpegRunning() = ProcessHandle.current().children()
        .anyMatch { it.isAlive && it.info().command().orElse("").endsWith("ffmpeg") }
}
