/*
 * Tests the cut screen for one video item and one audio item, reached through the shared helpers
 * at the bottom. toSelected walks home, the media list and Next; edit opens a row's more-menu
 * Edit; setTime types into the time dialog; and waitSelected waits for the selected list. The
 * video test drags the VideoCutter handles, types times, picks a bitrate, renames and saves, then
 * reopens and goes back to show that unsaved edits are dropped. The audio test checks the music
 * view and that bad times are refused. The helpers are internal and drive ConvertTest as well.
 */
package co.drasafen.mp3converter

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.drasafen.mp3converter.databinding.FragmentConvertBinding
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.customview.VideoCutter
import co.drasafen.mp3converter.framework.presentation.cut.ConvertFragment
import co.drasafen.mp3converter.framework.presentation.home.HomeFragment
import co.drasafen.mp3converter.framework.presentation.listmediaselected.MediaSelectedFragment
import co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter.MediaSelectedAdapter
import co.drasafen.mp3converter.framework.presentation.listvideo.ListVideoFragment
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.ListVideoAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Cut screen: reached from the selected-media screen's more-menu, Edit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class CutTest {
    /**
     * Static flags on MainActivity outlive a test, so both are set back here.
     */
    @After
    fun reset() {
        MainActivity.isVideoConvert = true
        MainActivity.isBackFromMediaFragment = false
    }

    @Test
    fun dragTimesBitrateRenameSaveThenBackDiscards() {
        Media.make("sdcard/Movies/Cut/clip.mp4", 10)
        FakeMediaStore.install(FakeMediaStore.Row(1, "Movies/Cut/", "clip.mp4", 100))
        val app = AppRun()
        var cut = app.edit(app.toSelected(video = true, count = 1), 0)
        val b = cut.binding as FragmentConvertBinding
        // A fresh edit covers the whole 10-second clip.
        assertEquals("00:00:00.000", b.txvStartTime.text.toString())
        assertEquals("00:00:10.000", b.txvEndTime.text.toString())
        // The whole length as the screen measures it, used later when the end handle is pushed
        // past the strip.
        val full = cut.prepareEndTime
        // The player loads the file by its plain path.
        assertEquals("sdcard/Movies/Cut/clip.mp4", cut.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals(View.VISIBLE, b.exoPlayerView.visibility)
        assertTrue(marked(b.opt4)) // 128 kbps, the file's audio
        app.screenshot("cut")

        val cutter = b.videoCutter
        // Grabs the left handle at its inner edge and moves it to 30% of the strip: 0.3 × 10,000
        // ms ≈ 3000 ms, allowed 100 ms either way.
        drag(cutter, cutter.leftBlackOpacityRectF.right, cutter.bgLeft + cutter.bgWidth * 0.3f)
        assertTrue(cut.prepareStartTime in 2900L..3100L)
        assertEquals(detail(cut.prepareStartTime), b.txvStartTime.text.toString())
        // One pixel inside the right handle's edge so the touch lands on it; 80% of the strip
        // gives about 8000 ms.
        drag(cutter, cutter.rightBlackOpacityRectF.left - 1, cutter.bgLeft + cutter.bgWidth * 0.8f)
        assertTrue(cut.prepareEndTime in 7900L..8100L)
        assertEquals(detail(cut.prepareEndTime), b.txvEndTime.text.toString())
        // Past the end of the strip the end handle stops there, at the whole length.
        drag(cutter, cutter.rightBlackOpacityRectF.left - 1, cutter.bgRight + 5)
        assertEquals(cutter.bgRight, cutter.rightBlackOpacityRectF.left)
        assertEquals(full.toDouble(), cut.prepareEndTime.toDouble(), 1.0)
        assertEquals(detail(cut.prepareEndTime), b.txvEndTime.text.toString())

        // Typed times move the handles too: 2 s and 7 s of 10 s put them at 20% and 70% of the
        // strip's width, within a pixel.
        app.setTime(b.startTimeContainer, "00:00:02.00")
        app.setTime(b.endTimeContainer, "00:00:07.00")
        assertEquals("00:00:02.000", b.txvStartTime.text.toString())
        assertEquals("00:00:07.000", b.txvEndTime.text.toString())
        assertEquals(cutter.bgLeft + cutter.bgWidth * 0.2f, cutter.leftBlackOpacityRectF.right, 1f)
        assertEquals(cutter.bgLeft + cutter.bgWidth * 0.7f, cutter.rightBlackOpacityRectF.left, 1f)
        // Half-way along the strip is 5 s into the 10-second clip, so the player should sit near
        // 5000 ms.
        val middle = cutter.bgLeft + cutter.bgWidth * 0.5f
        drag(cutter, middle, middle) // the middle handle seeks the player
        assertEquals(5000.0, cut.exoPlayer.currentPosition.toDouble(), 100.0)

        // The bitrate options are exclusive: choosing opt2 unmarks the default opt4.
        app.tap(b.opt2)
        assertTrue(marked(b.opt2) && !marked(b.opt4))
        app.tap(b.btnEditName)
        // The rename alert's text field sets the name shown on the screen once OK is clicked.
        val rename = ShadowAlertDialog.getLatestAlertDialog()
        rename.findViewById<EditText>(R.id.edtName).setText("trimmed")
        rename.findViewById<View>(R.id.btnOk).performClick()
        assertEquals("trimmed", b.txvName.text.toString())

        app.tap(b.btnSaveEdit)
        var selected = app.waitSelected(1)
        // The saved edit shows in the row: the new name with .mp3, opt2's 64 kbps, and the length
        // 7 − 2 = 5 s.
        assertEquals("trimmed.mp3" to "Export to: 64Kbps - 00:00:05", row(selected, 0))

        // Opened again it shows the saved edit, on the cutter too; back then drops new edits.
        cut = app.edit(selected, 0)
        val b2 = cut.binding as FragmentConvertBinding
        assertEquals("00:00:02.000", b2.txvStartTime.text.toString())
        assertEquals(b2.videoCutter.bgLeft + b2.videoCutter.bgWidth * 0.2f, b2.videoCutter.leftBlackOpacityRectF.right, 1f)
        assertTrue(marked(b2.opt2))
        // A new bitrate and start time, then back without Save: the row keeps the saved values.
        app.tap(b2.opt8)
        app.setTime(b2.startTimeContainer, "00:00:01.00")
        app.activity.onBackPressedDispatcher.onBackPressed()
        selected = app.waitSelected(1)
        assertEquals("trimmed.mp3" to "Export to: 64Kbps - 00:00:05", row(selected, 0))
    }

    @Test
    fun audioShowsMusicAndTimesOutOfRangeAreRefused() {
        // A 4-second audio file, so the screen shows the music image in place of the video view.
        Media.make("sdcard/Music/Tones/tone.mp3", 4, video = false)
        FakeMediaStore.install(FakeMediaStore.Row(2, "Music/Tones/", "tone.mp3", 100))
        val app = AppRun()
        val cut = app.edit(app.toSelected(video = false, count = 1), 0)
        val b = cut.binding as FragmentConvertBinding
        assertEquals(View.VISIBLE, b.imvMusic.visibility)
        assertEquals(View.GONE, b.exoPlayerView.visibility)
        assertEquals("sdcard/Music/Tones/tone.mp3", cut.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(cut.prepareEndTime in 4000L..4100L) // ffprobe: 4.049 s
        assertEquals(detail(cut.prepareEndTime), b.txvEndTime.text.toString())
        app.screenshot("cut-audio")

        // Past the end, end before start, text that is no time, and a pasted text of the field's
        // full 14 characters: the dialog stays, times stay.
        for ((container, text) in listOf(b.endTimeContainer to "00:00:05.00", b.startTimeContainer to "00:00:09.00",
            b.endTimeContainer to "00:00:00.00", b.startTimeContainer to "1:2", b.startTimeContainer to "00:00:01.00000")) {
            // setTime returns the dialog, which stays open when the time is refused; it is
            // dismissed before the next try.
            val dialog = app.setTime(container, text)
            assertTrue(text, dialog.isShowing)
            dialog.dismiss()
        }
        // After all the refused tries, start is still 0 and end is still the full length.
        assertEquals("00:00:00.000" to detail(cut.prepareEndTime), b.txvStartTime.text.toString() to b.txvEndTime.text.toString())
        assertEquals(0L, cut.prepareStartTime)
        assertTrue(cut.prepareEndTime in 4000L..4100L)
    }

    /**
     * An option counts as chosen when its text is drawn in the sec_blue color.
     */
    private fun marked(option: TextView) =
        option.currentTextColor == ContextCompat.getColor(option.context, R.color.sec_blue)

    /**
     * Formats ms as HH:MM:SS.mmm; 65,123 ms gives 0 h, 1 min, 5 s and 123 ms, that is
     * 00:01:05.123.
     */
    private fun detail(ms: Long) = "%02d:%02d:%02d.%03d".format(ms / 3600000, ms % 3600000 / 60000, ms % 60000 / 1000, ms % 1000)

    /**
     * Sends a down, two moves and an up, 50 ms apart, along the strip's vertical middle; the
     * half-way move gives the view a step between the two points.
     */
    private fun drag(view: VideoCutter, fromX: Float, toX: Float) {
        val y = (view.bgTop + view.bgBot) / 2
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0))
    }
}

/**
 * Reads the name and detail texts of a selected-list row; the row must be laid out, or the cast
 * fails.
 */
internal fun row(selected: MediaSelectedFragment, position: Int): Pair<String, String> {
    val holder = selected.binding.rcvVideoSelected.findViewHolderForAdapterPosition(position) as MediaSelectedAdapter.ViewHolder
    return holder.binding.txvNameVideo.text.toString() to holder.binding.txvDetail.text.toString()
}

/** Home, Video or Audio, a tap on each of the first [count] rows, then Next: the selected-media screen. */
internal fun AppRun.toSelected(video: Boolean, count: Int): MediaSelectedFragment {
    // Grants the media permissions and the older storage ones, so no permission prompt stops the
    // flow.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    toHome()
    val home = fragment as HomeFragment
    tap(if (video) home.binding.btnVideo else home.binding.btnAudio)
    // Waits until the last row to tap has a view holder, meaning the list has loaded at least
    // count items.
    waitFor { (fragment as? ListVideoFragment)?.binding?.rcvVideo?.findViewHolderForAdapterPosition(count - 1) != null }
    val list = fragment as ListVideoFragment
    // Each row's mView takes the tap that selects it.
    for (i in 0 until count) tap((list.binding.rcvVideo.findViewHolderForAdapterPosition(i) as ListVideoAdapter.ViewHolder).binding.mView)
    tap(list.binding.btnNext)
    return waitSelected(count)
}

internal fun AppRun.waitSelected(count: Int): MediaSelectedFragment {
    // The screen counts as ready when its view exists and the last of count rows is bound; with
    // count 2, that is position 1.
    waitFor {
        (fragment as? MediaSelectedFragment)?.let { it.view != null && it.binding.rcvVideoSelected.findViewHolderForAdapterPosition(count - 1) != null } == true
    }
    return fragment as MediaSelectedFragment
}

/** The row's more-menu, then Edit: the cut screen for that item. */
internal fun AppRun.edit(selected: MediaSelectedFragment, position: Int): ConvertFragment {
    val holder = selected.binding.rcvVideoSelected.findViewHolderForAdapterPosition(position) as MediaSelectedAdapter.ViewHolder
    // The more button opens a popup window, and Edit is clicked inside that window since it is not
    // among the fragment's views.
    tap(holder.binding.btnMore)
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.menuEdit).performClick()
    // Waits for the cutter to be measured (bgWidth > 0), because drags and handle positions depend
    // on its size.
    waitFor { (fragment as? ConvertFragment)?.view?.let { (it.findViewById<View>(R.id.videoCutter) as VideoCutter).bgWidth > 0 } == true }
    // Gives the player and the time fields a moment to settle before the caller reads them.
    advance(100)
    return fragment as ConvertFragment
}

/** Opens the time dialog of [container], types [text] and taps Apply; returns the dialog. */
internal fun AppRun.setTime(container: View, text: String): android.app.Dialog {
    // Tapping the container opens the time dialog; Apply is tapped rather than clicked, since
    // AppRun notes that the app's buttons react to touches.
    tap(container)
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.txvTimeDetail).setText(text)
    tap(dialog.findViewById(R.id.btnApply))
    return dialog
}
