/*
 * Checks the Converted list screen against real MP3 files in the converter's output folder. Each
 * file is made with ffmpeg, given a fixed modified time, and registered with Robolectric's
 * shadowed metadata retriever and media player so that duration reads work. The tests open the
 * list from home and read the name and detail text of each shown row. They then tap a row to reach
 * the player and come back through both back paths. A second test covers a folder with no MP3s.
 */
package co.drasafen.mp3converter

import android.Manifest
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.listconvertted.ListConvertedFragment
import co.drasafen.mp3converter.framework.presentation.musicplayer.MediaPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Calendar

/** Home → Converted lists the MP3s of Music/Pion Mp3 Convert and opens the player on a tap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConvertedListTest {
    private val folder get() = File(Environment.getExternalStorageDirectory(), "Music/Pion Mp3 Convert")

    /**
     * Grants the media permissions the list needs, then clears and recreates the folder so each
     * test lists only the files it makes.
     */
    @Before
    fun grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        folder.deleteRecursively()
        folder.mkdirs()
    }

    @After
    fun reset() {
        // Static flags on MainActivity outlive one test, so they are set back here.
        MainActivity.isBackFromMediaFragment = false
        MainActivity.isShowedRate = false
    }

    /** An MP3 made by ffmpeg, dated 5 March 2024, whose duration the platform's shadowed retriever and player report. */
    private fun song(name: String, seconds: Int): File {
        val file = Media.make(File(folder, name).path, seconds, video = false)
        // A fixed modified time makes the date part of each row's detail text predictable.
        file.setLastModified(Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 12, 0) }.timeInMillis)
        // The probe's first value is the length in seconds; for example, 65.0 becomes 65000 ms.
        val ms = (Media.probe(file).first * 1000).toLong()
        // The shadowed retriever and player do not read the file itself, so its real length is
        // registered under its path for both.
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(ms.toInt(), 0))
        return file
    }

    private fun openList(app: AppRun): ListConvertedFragment {
        app.toHome()
        app.tap(app.activity.findViewById(R.id.btnConverted))
        app.waitFor { app.destination == R.id.listConvertedFragment && app.fragment.view != null }
        return app.fragment as ListConvertedFragment
    }

    /**
     * Waits until no dialog is showing, taken as loading done, then maps each laid-out row's name
     * to its detail text; rows with the same name would collapse into one key.
     */
    private fun rows(app: AppRun): Map<String, String> {
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
        app.advance(100)
        val list = app.activity.findViewById<RecyclerView>(R.id.rcvSongConverted)
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.txvNameSong).text.toString() to it.findViewById<TextView>(R.id.txvPathSong).text.toString()
        }
    }

    @Test
    fun listsTheMp3sAndOpensThePlayerOnATap() {
        // Lengths of 65, 3 and 130 s show as 01:05, 00:03 and 02:10; the text file is left out,
        // which gives three rows.
        song("beach.mp3", 65)
        song("city.mp3", 3)
        song("forest.mp3", 130)
        File(folder, "notes.txt").writeText("not a song")
        val app = AppRun()
        val list = openList(app)
        app.waitFor { list.listSong.size == 3 }
        assertEquals(mapOf(
            "beach.mp3" to ".mp3 - 01:05 - 05/03/2024",
            "city.mp3" to ".mp3 - 00:03 - 05/03/2024",
            "forest.mp3" to ".mp3 - 02:10 - 05/03/2024"), rows(app))
        app.screenshot("converted_list")

        val rcv = app.activity.findViewById<RecyclerView>(R.id.rcvSongConverted)
        // The list order is kept before the tap, to check that the player receives the same order.
        val order = list.listSong.map { it.name }
        val row = (0 until rcv.childCount).map { rcv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txvNameSong).text == "city.mp3" }
        // The tap goes to the row's videoContainer, not the row root.
        app.tap(row.findViewById(R.id.videoContainer))
        app.waitFor { app.destination == R.id.mediaPlayerFragment && app.fragment.view != null }
        val player = app.fragment as MediaPlayerFragment
        // The player starts on the tapped song, not on the first in the list.
        assertEquals(File(folder, "city.mp3").path, player.currentSong!!.path)
        assertEquals(order, player.listSong.map { it.name })
        assertEquals("city.mp3", app.activity.findViewById<TextView>(R.id.txvNameSong).text.toString())

        // The player's back returns to this list, which shows the same three songs again.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor { app.destination == R.id.listConvertedFragment && app.fragment.view != null }
        // The list loads again after returning, so the wait is for its three songs.
        app.waitFor { (app.fragment as ListConvertedFragment).listSong.size == 3 }
        assertEquals(setOf("beach.mp3", "city.mp3", "forest.mp3"), rows(app).keys)
        assertFalse(MainActivity.isBackFromMediaFragment)

        // The list's back button returns home.
        app.tap(app.activity.findViewById(R.id.btnBack))
        app.waitFor { app.destination == R.id.homeFragment }
    }

    @Test
    fun emptyFolderGivesAnEmptyListAndNoLoadingLeft() {
        // Only a non-MP3 file is present, so the list must come out empty and the loading dialog
        // must still close.
        File(folder, "notes.txt").writeText("not a song")
        val app = AppRun()
        val list = openList(app)
        app.waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(0, list.listSong.size)
        assertEquals(emptyMap<String, String>(), rows(app))
        app.screenshot("converted_list_empty")
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor { app.destination == R.id.homeFragment }
    }
}
