/*
 * Drives the selected-media screen from home: each test picks rows in the media list, presses Next
 * and checks what the screen shows for each chosen file. The files are real: two ffmpeg videos
 * encoded at 64 kbit/s, an ffmpeg mp3 at 128 kbit/s, and a plain-text file under a video name. No
 * durations are registered with the metadata shadow here, so what the rows show depends on the
 * files' contents. Row actions go through each row's popup menu (more) and dialogs through
 * ShadowDialog's latest dialog. Results are read both from the rows and from the fragment's
 * mediaConvertViewModel lists, listMediaSelected and listMediaPrepare.
 */
package co.drasafen.mp3converter

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import co.drasafen.mp3converter.FakeMediaStore.Row
import co.drasafen.mp3converter.databinding.ItemVideoSelectedBinding
import co.drasafen.mp3converter.framework.presentation.home.HomeFragment
import co.drasafen.mp3converter.framework.presentation.listmediaselected.MediaSelectedFragment
import co.drasafen.mp3converter.framework.presentation.listmediaselected.adapter.MediaSelectedAdapter
import co.drasafen.mp3converter.framework.presentation.listvideo.ListVideoFragment
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.ListVideoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The selected-media screen: probe, bitrate, rename, remove, add more, exit, edit and start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class MediaSelectedTest {
    /**
     * In the video list clip (300) comes before walk (200) and broken (100); the id is what the
     * selection and the cut screen carry.
     */
    private val clip = Row(1, "Movies/Sel/", "clip.mp4", 300)
    private val walk = Row(2, "Movies/Sel/", "walk.mp4", 200)
    private val broken = Row(3, "Movies/Sel/", "broken.mp4", 100)
    private val song = Row(4, "Music/Sel/", "song.mp3", 400)

    @Before
    fun setUp() {
        // Made once at the given bitrate; later runs keep the existing files.
        if (!File(clip.path).exists()) Media.make(clip.path, 3, bitrateK = 64)
        if (!File(walk.path).exists()) Media.make(walk.path, 2, bitrateK = 64)
        if (!File(song.path).exists()) Media.make(song.path, 2, video = false, bitrateK = 128)
        // Rewritten with plain text on every run, so it is never a readable video.
        File(broken.path).writeText("not a video")
        FakeMediaStore.install(clip, walk, broken, song)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
    }

    @Test
    fun probesEachFileThenEditsRemovesCutsAndStarts() {
        val app = AppRun().toHome()
        // Audio first: a 2-second mp3 at 128 kbit/s shows that bitrate and that length.
        select(app, video = false, "song")
        next(app, listOf("song.mp3"))
        assertEquals("Export to: 128Kbps - 00:00:02", rows(app)[0].txvDetail.text.toString())
        // Home clears the selection: leave, then pick videos.
        app.activity.onBackPressedDispatcher.onBackPressed()
        dialog().findViewById<View>(R.id.btnYes).performClick()
        at(app, R.id.listVideoFragment)
        // Back from the list returns home, where the video pick starts.
        app.tap((app.fragment as ListVideoFragment).binding.btnBack)
        select(app, video = true, "clip", "walk")
        val model = next(app, listOf("clip.mp3", "walk.mp3")).mediaConvertViewModel
        // The videos were encoded at 64 kbit/s, but the measured rate varies, so only the 3-second
        // length is fixed and the number is captured.
        val kbps = Regex("Export to: (\\d+)Kbps - 00:00:03").matchEntire(rows(app)[0].txvDetail.text)
        // 56..72 allows 8 kbit/s either side of 64; the shown text is the failure message.
        assertTrue(rows(app)[0].txvDetail.text.toString(), kbps!!.groupValues[1].toInt() in 56..72)
        assertTrue(Regex("Export to: \\d+Kbps - 00:00:02").matches(rows(app)[1].txvDetail.text))
        app.screenshot("media_selected")

        more(app, 0, R.id.menuBitrate, "more_menu")
        // opt7 is the entry that gives 256 kbit/s, as the check below shows; ticking VBR must set
        // isVBR on the item.
        dialog().findViewById<View>(R.id.opt7).performClick()
        dialog().findViewById<CheckBox>(R.id.cbVbr).isChecked = true
        shot(dialog().window!!.decorView, "bitrate_dialog")
        app.tap(dialog().findViewById(R.id.btnOk))
        // The row updates after the dialog's OK, and the length stays 00:00:03.
        app.settle { rows(app)[0].txvDetail.text == "Export to: 256Kbps - 00:00:03" }
        model.listMediaPrepare[0].let { assertEquals(256, it.bitrate); assertTrue(it.isVBR) }

        more(app, 1, R.id.menuRename)
        // .mp3 is added to the typed name, so "walk two" shows as "walk two.mp3".
        dialog().findViewById<EditText>(R.id.edtName).setText("walk two")
        shot(dialog().window!!.decorView, "rename_dialog")
        dialog().findViewById<View>(R.id.btnOk).performClick()
        app.settle { names(app) == listOf("clip.mp3", "walk two.mp3") }

        // Edit opens the cut screen on that item; back from there keeps the list.
        more(app, 1, R.id.menuEdit)
        at(app, R.id.convertFragment)
        // idVideo carries walk's MediaStore id, 2, since the menu was opened on row 1.
        assertEquals(2L, app.fragment.requireArguments().getLong("idVideo"))
        app.activity.onBackPressedDispatcher.onBackPressed()
        at(app, R.id.mediaSelectedFragment)
        // The rename survives the round trip to the cut screen.
        app.settle { names(app) == listOf("clip.mp3", "walk two.mp3") }

        // Remove drops one item; removing the last asks to leave, and No stays.
        more(app, 0, R.id.menuRemove)
        app.settle { names(app) == listOf("walk two.mp3") }
        // Removing row 0 drops clip (id 1), so only walk's id 2 remains selected.
        assertEquals(listOf(2L), model.listMediaSelected.map { it.id })
        more(app, 0, R.id.menuRemove)
        // With one item left, remove shows the leave dialog instead of dropping it.
        assertTrue(dialog().isShowing)
        shot(dialog().window!!.decorView, "exit_dialog")
        dialog().findViewById<View>(R.id.btnNo).performClick()
        // No keeps the last item prepared.
        assertEquals(1, model.listMediaPrepare.size)

        app.tap((app.fragment as MediaSelectedFragment).binding.btnStartConvert)
        at(app, R.id.listProcessFragment)
    }

    @Test
    fun addKeepsSelectionAndEditsAndBackClearsAfterAsking() {
        val app = AppRun().toHome()
        select(app, video = true, "clip", "walk")
        next(app, listOf("clip.mp3", "walk.mp3"))
        // Renames clip to first, so that the name can be checked after a trip back to the list.
        more(app, 0, R.id.menuRename)
        dialog().findViewById<EditText>(R.id.edtName).setText("first")
        dialog().findViewById<View>(R.id.btnOk).performClick()

        app.tap((app.fragment as MediaSelectedFragment).binding.btnAdd)
        at(app, R.id.listVideoFragment)
        // Back in the list, both files are still marked as chosen and Next counts two.
        app.settle { chosen(app) == listOf("clip", "walk") }
        assertEquals("(2) Next", (app.fragment as ListVideoFragment).binding.btnNext.text.toString())
        // Drop walk and go on: the renamed clip keeps its name, walk leaves the list.
        app.tap(listRow(app, "walk"))
        next(app, listOf("first.mp3"))

        app.activity.onBackPressedDispatcher.onBackPressed()
        // Back with a non-empty selection asks first; Yes clears both view-model lists.
        assertTrue(dialog().isShowing)
        dialog().findViewById<View>(R.id.btnYes).performClick()
        at(app, R.id.listVideoFragment)
        val list = app.fragment as ListVideoFragment
        assertTrue(list.mediaConvertViewModel.listMediaSelected.isEmpty() && list.mediaConvertViewModel.listMediaPrepare.isEmpty())
        // Waits for the holders of all three videos before checking that none is chosen and Next
        // is hidden.
        app.settle { listHolders(app).size == 3 }
        assertEquals(emptyList<String>(), chosen(app))
        assertEquals(View.GONE, list.binding.btnNext.visibility)
    }

    @Test
    fun unreadableFileIsListedWithDefaults() {
        val app = AppRun().toHome()
        select(app, video = true, "broken")
        next(app, listOf("broken.mp3"))
        // A file that cannot be read still gets a row, with 128 kbit/s and a zero length.
        assertEquals("Export to: 128Kbps - 00:00:00", rows(app)[0].txvDetail.text.toString())
    }

    @Test
    fun aRecycledRowShowsItsOwnItem() {
        val app = AppRun().toHome()
        select(app, video = true, "clip", "walk")
        val selected = next(app, listOf("clip.mp3", "walk.mp3"))
        val model = selected.mediaConvertViewModel
        // Position 0 holds clip.
        val holder = selected.binding.rcvVideoSelected.findViewHolderForAdapterPosition(0) as MediaSelectedAdapter.ViewHolder
        // The holder that showed clip is rebound to a no-sound item: its more button no longer acts on clip.
        holder.bind(model.listMediaPrepare[1].copy(isSoundDetect = false))
        app.tap(holder.binding.btnMore)
        // Null because no popup has been shown earlier in this test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        // Rebound to a sound item, it looks like any other row again.
        holder.bind(model.listMediaPrepare[0])
        // Full alpha and row 1's text colours are what a normal sound item shows, so none of the
        // no-sound look stays.
        assertEquals(1f, holder.binding.imvThumb.alpha)
        assertEquals(rows(app)[1].txvNameVideo.currentTextColor, holder.binding.txvNameVideo.currentTextColor)
        assertEquals(rows(app)[1].txvDetail.currentTextColor, holder.binding.txvDetail.currentTextColor)
    }

    /** From home, opens the list in that mode and taps the named rows. */
    private fun select(app: AppRun, video: Boolean, vararg names: String) {
        // Starts only from home, which the first test reaches again through back.
        at(app, R.id.homeFragment)
        val home = (app.fragment as HomeFragment).binding
        app.tap(if (video) home.btnVideo else home.btnAudio)
        at(app, R.id.listVideoFragment)
        // Waits until at least one list holder exists before tapping.
        app.settle { listHolders(app).isNotEmpty() }
        // listRow throws if a name is not on screen.
        names.forEach { app.tap(listRow(app, it)) }
    }

    private fun next(app: AppRun, expected: List<String>): MediaSelectedFragment {
        app.tap((app.fragment as ListVideoFragment).binding.btnNext)
        at(app, R.id.mediaSelectedFragment)
        // The inner runCatching turns a row not yet laid out into false; the outer one swallows a
        // timeout so the assertion below reports the names shown.
        runCatching { app.settle { runCatching { names(app) == expected }.getOrDefault(false) } }
        assertEquals(expected, names(app))
        return app.fragment as MediaSelectedFragment
    }

    private fun at(app: AppRun, destination: Int) = app.waitFor { app.destination == destination && app.fragment.view != null }

    private fun AppRun.settle(condition: () -> Boolean) = waitFor { advance(16); condition() }

    /**
     * Read afresh at each call, so after a click that opens a new dialog it returns that one.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun listHolders(app: AppRun): List<ListVideoAdapter.ViewHolder> {
        val rcv = (app.fragment as ListVideoFragment).binding.rcvVideo
        // Positions without a holder, such as rows off screen, are skipped instead of failing.
        return (0 until rcv.adapter!!.itemCount).mapNotNull { rcv.findViewHolderForAdapterPosition(it) as? ListVideoAdapter.ViewHolder }
    }

    private fun listRow(app: AppRun, name: String) = listHolders(app).first { it.binding.txvNameVideo.text == name }.binding.mView

    /**
     * Names of the adapter's items flagged isChoose, in list order, whether they are on screen or
     * not.
     */
    private fun chosen(app: AppRun) = (app.fragment as ListVideoFragment).adapter.currentList.filter { it.isChoose }.map { it.name }

    private fun rows(app: AppRun): List<ItemVideoSelectedBinding> {
        val rcv = (app.fragment as MediaSelectedFragment).binding.rcvVideoSelected
        // Throws if any position has no holder, unlike listHolders.
        return (0 until rcv.adapter!!.itemCount).map { (rcv.findViewHolderForAdapterPosition(it) as MediaSelectedAdapter.ViewHolder).binding }
    }

    private fun names(app: AppRun) = rows(app).map { it.txvNameVideo.text.toString() }

    /** Opens a row's more menu and picks an entry. */
    private fun more(app: AppRun, row: Int, item: Int, screen: String? = null) {
        app.tap(rows(app)[row].btnMore)
        // The application's latest popup, which the row's more button opens.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        screen?.let { shot(popup.contentView, it) }
        popup.contentView.findViewById<View>(item).performClick()
        // Gives the menu action 100 ms to take effect.
        app.advance(100)
    }

    private fun shot(root: View, name: String) {
        // Draws any view at its laid-out size into a PNG under screens/.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
