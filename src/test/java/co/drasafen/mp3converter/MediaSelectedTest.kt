package co.drasafen.mp3converter

import android.Manifest
import android.app.Dialog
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
import org.junit.Assert.assertFalse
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

/** Issue 5: the selected-media screen: probe, bitrate, rename, remove, add more, exit, edit and start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class MediaSelectedTest {
    private val clip = Row(1, "Movies/Sel/", "clip.mp4", 300)
    private val walk = Row(2, "Movies/Sel/", "walk.mp4", 200)
    private val broken = Row(3, "Movies/Sel/", "broken.mp4", 100)
    private val song = Row(4, "Music/Sel/", "song.mp3", 400)

    @Before
    fun setUp() {
        if (!File(clip.path).exists()) Media.make(clip.path, 3, bitrateK = 64)
        if (!File(walk.path).exists()) Media.make(walk.path, 2, bitrateK = 64)
        if (!File(song.path).exists()) Media.make(song.path, 2, video = false, bitrateK = 128)
        File(broken.path).writeText("not a video")
        FakeMediaStore.install(clip, walk, broken, song)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
    }

    @Test
    fun probesEachFileThenEditsRemovesCutsAndStarts() {
        val app = AppRun().toHome()
        select(app, video = false, "song")
        next(app, 1)
        assertEquals("song.mp3", rows(app)[0].txvNameVideo.text.toString())
        assertEquals("Export to: 128Kbps - 00:00:02", rows(app)[0].txvDetail.text.toString())
        app.screenshot("media_selected_audio")
        // Home clears the selection: leave, then pick videos.
        app.activity.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        app.waitFor { app.destination == R.id.listVideoFragment && app.fragment.view != null }
        app.tap((app.fragment as ListVideoFragment).binding.btnBack)
        select(app, video = true, "clip", "walk")
        val screen = next(app, 2)
        val clipDetail = Regex("Export to: (\\d+)Kbps - 00:00:03").matchEntire(rows(app)[0].txvDetail.text)
        assertTrue(rows(app)[0].txvDetail.text.toString(), clipDetail!!.groupValues[1].toInt() in 56..72)
        assertEquals(listOf("clip.mp3", "walk.mp3"), rows(app).map { it.txvNameVideo.text.toString() })
        assertTrue(Regex("Export to: \\d+Kbps - 00:00:02").matches(rows(app)[1].txvDetail.text))
        app.screenshot("media_selected")

        more(app, 0, R.id.menuBitrate, "more_menu")
        val bitrate = ShadowDialog.getLatestDialog()
        bitrate.findViewById<View>(R.id.opt7).performClick()
        bitrate.findViewById<CheckBox>(R.id.cbVbr).isChecked = true
        shot(bitrate.window!!.decorView, "bitrate_dialog")
        app.tap(bitrate.findViewById(R.id.btnOk))
        app.settle { rows(app)[0].txvDetail.text == "Export to: 256Kbps - 00:00:03" }
        screen.mediaConvertViewModel.listMediaPrepare[0].let { assertEquals(256, it.bitrate); assertTrue(it.isVBR) }

        more(app, 1, R.id.menuRename)
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.edtName).setText("walk two")
        shot(rename.window!!.decorView, "rename_dialog")
        rename.findViewById<View>(R.id.btnOk).performClick()
        app.settle { rows(app)[1].txvNameVideo.text == "walk two.mp3" }

        // Edit opens the cut screen on that item; back from there keeps the list.
        more(app, 1, R.id.menuEdit)
        app.waitFor { app.destination == R.id.convertFragment }
        assertEquals(2L, app.fragment.requireArguments().getLong("idVideo"))
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor { app.destination == R.id.mediaSelectedFragment && app.fragment.view != null }
        app.settle { rows(app).map { it.txvNameVideo.text.toString() } == listOf("clip.mp3", "walk two.mp3") }

        // Remove drops one item; removing the last asks to leave, and No stays.
        more(app, 0, R.id.menuRemove)
        app.settle { rows(app).map { it.txvNameVideo.text.toString() } == listOf("walk two.mp3") }
        val selected = (app.fragment as MediaSelectedFragment).mediaConvertViewModel
        assertEquals(listOf(2L), selected.listMediaSelected.map { it.id })
        more(app, 0, R.id.menuRemove)
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        shot(exit.window!!.decorView, "exit_dialog")
        exit.findViewById<View>(R.id.btnNo).performClick()
        assertEquals(1, selected.listMediaPrepare.size)

        app.tap((app.fragment as MediaSelectedFragment).binding.btnStartConvert)
        app.waitFor { app.destination == R.id.listProcessFragment }
    }

    @Test
    fun addKeepsSelectionAndEditsAndBackClearsAfterAsking() {
        val app = AppRun().toHome()
        select(app, video = true, "clip", "walk")
        next(app, 2)
        more(app, 0, R.id.menuRename)
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.edtName).setText("first") }.findViewById<View>(R.id.btnOk).performClick()

        app.tap((app.fragment as MediaSelectedFragment).binding.btnAdd)
        app.waitFor { app.destination == R.id.listVideoFragment && app.fragment.view != null }
        val list = app.fragment as ListVideoFragment
        app.settle { listRows(app).count { it.second } == 2 }
        assertEquals("(2) Next", list.binding.btnNext.text.toString())
        // Drop walk and go on: the renamed clip keeps its name, walk leaves the list.
        app.tap(listRow(app, "walk"))
        next(app, 1)
        assertEquals("first.mp3", rows(app)[0].txvNameVideo.text.toString())

        app.activity.onBackPressedDispatcher.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.btnYes).performClick()
        app.waitFor { app.destination == R.id.listVideoFragment && app.fragment.view != null }
        val model = (app.fragment as ListVideoFragment).mediaConvertViewModel
        assertTrue(model.listMediaSelected.isEmpty() && model.listMediaPrepare.isEmpty())
        app.settle { listRows(app).size == 3 }
        assertFalse(listRows(app).any { it.second })
        assertEquals(View.GONE, (app.fragment as ListVideoFragment).binding.btnNext.visibility)
    }

    @Test
    fun unreadableFileIsListedWithDefaults() {
        val app = AppRun().toHome()
        select(app, video = true, "broken")
        next(app, 1)
        assertEquals("broken.mp3", rows(app)[0].txvNameVideo.text.toString())
        assertEquals("Export to: 128Kbps - 00:00:00", rows(app)[0].txvDetail.text.toString())
    }

    /** From home, opens the list in that mode and taps the named rows. */
    private fun select(app: AppRun, video: Boolean, vararg names: String) {
        app.waitFor { app.destination == R.id.homeFragment && app.fragment.view != null }
        val home = (app.fragment as HomeFragment).binding
        app.tap(if (video) home.btnVideo else home.btnAudio)
        app.waitFor { app.destination == R.id.listVideoFragment && app.fragment.view != null }
        app.settle { listRows(app).isNotEmpty() }
        names.forEach { app.tap(listRow(app, it)) }
    }

    private fun next(app: AppRun, count: Int): MediaSelectedFragment {
        app.tap((app.fragment as ListVideoFragment).binding.btnNext)
        app.waitFor { app.destination == R.id.mediaSelectedFragment && app.fragment.view != null }
        runCatching { app.settle { runCatching { rows(app).size == count }.getOrDefault(false) } }
        assertEquals(count, rows(app).size)
        return app.fragment as MediaSelectedFragment
    }

    private fun AppRun.settle(condition: () -> Boolean) = waitFor { advance(16); condition() }

    private fun listHolders(app: AppRun): List<ListVideoAdapter.ViewHolder> {
        val rcv = (app.fragment as ListVideoFragment).binding.rcvVideo
        return (0 until rcv.adapter!!.itemCount).mapNotNull { rcv.findViewHolderForAdapterPosition(it) as? ListVideoAdapter.ViewHolder }
    }

    private fun listRows(app: AppRun) = listHolders(app).map { it.binding.txvNameVideo.text.toString() to (it.bindingAdapterPosition.let { p -> (app.fragment as ListVideoFragment).adapter.currentList[p].isChoose }) }

    private fun listRow(app: AppRun, name: String) = listHolders(app).first { it.binding.txvNameVideo.text == name }.binding.mView

    private fun rows(app: AppRun): List<ItemVideoSelectedBinding> {
        val rcv = (app.fragment as MediaSelectedFragment).binding.rcvVideoSelected
        return (0 until rcv.adapter!!.itemCount).map { (rcv.findViewHolderForAdapterPosition(it) as MediaSelectedAdapter.ViewHolder).binding }
    }

    /** Opens a row's more menu and picks an entry. */
    private fun more(app: AppRun, row: Int, item: Int, screen: String? = null) {
        app.tap(rows(app)[row].btnMore)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        screen?.let { shot(popup.contentView, it) }
        popup.contentView.findViewById<View>(item).performClick()
        app.advance(100)
    }

    private fun shot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("screens").mkdirs()
        File("screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
