/*
 * Drives the media list screen through the real navigation from home, against the fake MediaStore
 * rows and the ffmpeg-made files set up before each test. setUp writes the files when missing,
 * registers their durations with the metadata shadow and installs the rows. openList then taps
 * into the list, and the tests read the shown rows back through the RecyclerView's holders.
 * awaitNames and settle step the clock in 16 ms slices until the list matches, since loading,
 * filtering and folder switches show up only after the main looper runs. Selection is checked both
 * on screen (icon, Next label) and in the fragment's mediaConvertViewModel.
 */
package co.drasafen.mp3converter

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import co.drasafen.mp3converter.FakeMediaStore.Row
import co.drasafen.mp3converter.databinding.ItemVideoBinding
import co.drasafen.mp3converter.framework.presentation.home.HomeFragment
import co.drasafen.mp3converter.framework.presentation.listvideo.ListVideoFragment
import co.drasafen.mp3converter.framework.presentation.listvideo.adapter.ListVideoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** The media list in video and audio mode, folder filter, search, selection, preview and Next. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class MediaListTest {
    // Three videos in two folders and two audio files, with their seconds.
    private val media = listOf(Row(1, "Movies/Trip/", "Alpha.mp4", 100) to 1, Row(2, "Movies/Trip/", "crab.mp4", 300) to 2,
        Row(3, "Movies/Party/", "ALPHABET.mp4", 200) to 3, Row(4, "Music/Songs/", "tune.mp3", 400) to 1, Row(5, "Music/Songs/", "bell.m4a", 500) to 2)
    /**
     * Expected video names, newest first: crab (300) leads ALPHABET (200) and Alpha (100), an
     * order unlike the _ID order the fake falls back to unless DATE_MODIFIED DESC is asked for.
     */
    private val all = listOf("crab", "ALPHABET", "Alpha")

    @Before
    fun setUp() {
        // Files are made only when missing, so later runs reuse them; each duration is registered
        // under the absolute path in milliseconds, e.g. 2 seconds as "2000", which the row shows
        // as 00:00:02.
        media.forEach { (row, seconds) ->
            if (!File(row.path).exists()) Media.make(row.path, seconds, video = row.path.endsWith(".mp4"))
            ShadowMediaMetadataRetriever.addMetadata(File(row.path).absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        }
        // Replaces any rows left by an earlier test; the fake returns all five rows to every
        // query, whatever its uri or selection.
        FakeMediaStore.install(*media.map { it.first }.toTypedArray())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
    }

    @Test
    fun videoListFiltersSelectsPreviewsAndGoesNext() {
        val (app, list) = openList(video = true)
        app.awaitNames(all)
        // Each detail is the extension and the duration as hh:mm:ss, in the same newest-first
        // order.
        assertEquals(listOf(".mp4 - 00:00:02", ".mp4 - 00:00:03", ".mp4 - 00:00:01"), rows(app).map { it.txvDetail.text.toString() })
        // Thumbnails: Glide is given each file (its file-descriptor decoding can't run on this JVM).
        assertEquals(listOf("Trip/crab", "Party/ALPHABET", "Trip/Alpha").map { "sdcard/Movies/$it.mp4" }, rows(app).map { glideModel(it) })
        assertEquals("All video", list.binding.txvFolderName.text.toString())
        // Next stays hidden until something is selected.
        assertEquals(View.GONE, list.binding.btnNext.visibility)
        app.screenshot("media_list_video")

        // The picker lists the all-folders entry first, then the two video folders; picking Party
        // leaves only ALPHABET.
        assertEquals(listOf("All video", "Trip", "Party"), pickFolder(app, "Party", "folder_picker"))
        app.awaitNames(listOf("ALPHABET"))
        assertEquals("Party", list.binding.txvFolderName.text.toString())
        list.binding.edtSearch.setText("crab") // the search keeps to the chosen folder
        app.awaitNames(emptyList())
        list.binding.edtSearch.setText("")
        pickFolder(app, "All video")
        app.awaitNames(all)

        // Matching ignores case and finds the text anywhere in the name: "aLPHa" keeps ALPHABET
        // and Alpha, not crab.
        list.binding.edtSearch.setText("aLPHa")
        app.awaitNames(listOf("ALPHABET", "Alpha"))
        list.binding.edtSearch.setText("")
        app.awaitNames(all)

        // Row 0 is crab (id 2); a second tap deselects it and hides Next again.
        app.tap(rows(app)[0].mView)
        assertEquals("(1) Next", list.binding.btnNext.text.toString())
        assertIcon(rows(app)[0], R.drawable.ic_select)
        app.tap(rows(app)[0].mView)
        assertIcon(rows(app)[0], R.drawable.ic_unselect)
        assertEquals(View.GONE, list.binding.btnNext.visibility)
        // Selecting crab, then Alpha (id 1), gives the order checked at the end: ids 2 then 1, as
        // tapped.
        app.tap(rows(app)[0].mView)
        app.tap(rows(app)[2].mView)
        assertEquals(View.VISIBLE, list.binding.btnNext.visibility)
        assertEquals("(2) Next", list.binding.btnNext.text.toString())

        // Row 1 is ALPHABET; its play button opens a preview dialog whose VideoView gets the
        // relative sdcard path.
        app.tap(rows(app)[1].btnPlay)
        val preview = ShadowDialog.getLatestDialog()
        assertEquals("sdcard/Movies/Party/ALPHABET.mp4", shadowOf(preview.findViewById<VideoView>(R.id.videoView)).videoPath)
        shot(preview, "video_preview")
        preview.findViewById<View>(R.id.btnClose).performClick()
        assertFalse(preview.isShowing)

        app.tap(list.binding.btnNext)
        app.waitFor { app.destination == R.id.mediaSelectedFragment }
        assertEquals(listOf(2L, 1L), list.mediaConvertViewModel.listMediaSelected.map { it.id })
    }

    @Test
    fun audioListShowsMusicImageAndBackReturnsHome() {
        val (app, list) = openList(video = false)
        app.awaitNames(listOf("bell", "tune"))
        // Audio rows are bell (500) then tune (400), newest first, each with its own extension.
        assertEquals(listOf(".m4a - 00:00:02", ".mp3 - 00:00:01"), rows(app).map { it.txvDetail.text.toString() })
        assertEquals("All audio", list.binding.txvFolderName.text.toString())
        // Audio rows give Glide the music image resource instead of the file, so the model reads
        // as that resource id.
        assertEquals(List(2) { "${R.drawable.img_music}" }, rows(app).map { glideModel(it) })
        // The screenshot waits until both thumbnails have a drawable, which arrives only after
        // further looper steps.
        app.settle { rows(app).all { it.imvThumb.drawable != null } }
        app.screenshot("media_list_audio")
        app.tap(list.binding.btnBack)
        app.waitFor { app.destination == R.id.homeFragment }
    }

    @Test
    fun selectionSurvivesFolderSwitchAndCanBeUndone() {
        val (app, list) = openList(video = true)
        app.awaitNames(all)
        // Row 2 is Alpha, which the Party folder does not show; Next still counts it there.
        app.tap(rows(app)[2].mView)
        pickFolder(app, "Party")
        app.awaitNames(listOf("ALPHABET"))
        assertEquals("(1) Next", list.binding.btnNext.text.toString())
        pickFolder(app, "All video")
        app.awaitNames(all)
        assertIcon(rows(app)[2], R.drawable.ic_select)
        // The reload made new objects for the same files: deselecting must still drop the selection.
        app.tap(rows(app)[2].mView)
        assertEquals(emptyList<Long>(), list.mediaConvertViewModel.listMediaSelected.map { it.id })
        assertEquals(View.GONE, list.binding.btnNext.visibility)
    }

    /**
     * Starts from home and taps the video or audio button, then waits for the view as well as the
     * destination, since the binding is read right after.
     */
    private fun openList(video: Boolean): Pair<AppRun, ListVideoFragment> {
        val app = AppRun().toHome()
        val home = (app.fragment as HomeFragment).binding
        app.tap(if (video) home.btnVideo else home.btnAudio)
        app.waitFor { app.destination == R.id.listVideoFragment && app.fragment.view != null }
        return app to app.fragment as ListVideoFragment
    }

    /**
     * Moves the clock 16 ms, about one frame, before each check, so posted work and animations
     * progress between checks.
     */
    private fun AppRun.settle(condition: () -> Boolean) = waitFor { advance(16); condition() }

    private fun rows(app: AppRun): List<ItemVideoBinding> {
        val rcv = (app.fragment as ListVideoFragment).binding.rcvVideo
        // Casts every position's holder, so it throws while any row is not yet laid out; callers
        // wrap it.
        return (0 until rcv.adapter!!.itemCount).map { (rcv.findViewHolderForAdapterPosition(it) as ListVideoAdapter.ViewHolder).binding }
    }

    private fun AppRun.awaitNames(expected: List<String>) {
        // Null while the rows are not all laid out, so a half-drawn list never matches.
        val shown = { runCatching { rows(this).map { it.txvNameVideo.text.toString() } }.getOrNull() }
        // A timeout is swallowed so that the assertion below reports the names actually shown.
        runCatching { settle { shown() == expected } }
        assertEquals(expected, shown())
    }

    /** Opens the folder picker, taps the named folder and returns the names it listed. */
    private fun pickFolder(app: AppRun, folder: String, screen: String? = null): List<String> {
        val list = app.fragment as ListVideoFragment
        // Waits for the folder list to hold the all-folders entry and both folders, three entries,
        // before opening the picker.
        app.waitFor { list.listFolder.size == 3 }
        app.tap(list.binding.btnFolder)
        val dialog = ShadowDialog.getLatestDialog()
        val rcv = dialog.findViewById<RecyclerView>(R.id.rcvFolder)
        // Waits until every picker entry has a child view, so childCount covers all entries.
        app.settle { rcv.childCount == rcv.adapter!!.itemCount }
        screen?.let { shot(dialog, it) }
        val rows = (0 until rcv.childCount).map { rcv.getChildAt(it) }
        val names = rows.map { it.findViewById<TextView>(R.id.txvNameFolder).text.toString() }
        // Picks the entry by its name; the dialog must close after the pick.
        app.tap(rows[names.indexOf(folder)])
        assertFalse(dialog.isShowing)
        return names
    }

    /** What Glide was asked to load into the row's thumbnail. */
    private fun glideModel(row: ItemVideoBinding) =
        row.imvThumb.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().substringAfter("[model=").substringBefore(", transcodeClass")

    /**
     * Drawables loaded from the same resource share a constant state, so comparing it tells which
     * icon is shown without comparing pixels.
     */
    private fun assertIcon(row: ItemVideoBinding, icon: Int) =
        assertEquals(row.root.context.getDrawable(icon)!!.constantState, row.imvSelect.drawable.constantState)

    private fun shot(dialog: Dialog, name: String) {
        val root = dialog.window!!.decorView
        // Draws the dialog's own window, which the activity screenshot does not include, at its
        // laid-out size into a PNG under screens/.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
