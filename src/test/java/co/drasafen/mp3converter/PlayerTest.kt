/*
 * Drives the music player on three ffmpeg-made mp3 files in a folder under external storage. It
 * reaches the player from home through the converted list or, in one test, by navigating straight
 * to it. Each file's length, as ffprobe measures it, is given to both the metadata retriever
 * shadow and the media player shadow, so the list shows that duration and the player plays for
 * that long on the test clock. assertSong checks the song name, its duration, the play state and
 * the icon together, and finish moves the clock past the end of the playing song so the
 * end-of-song mode acts. MainActivity's static flags are reset after each test, and the ringtone
 * test swaps the fake MediaStore rows and the write-settings app-op.
 */
package co.drasafen.mp3converter

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.SlidingDrawer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.listconvertted.ListConvertedFragment
import co.drasafen.mp3converter.framework.presentation.musicplayer.MediaPlayerFragment
import co.drasafen.mp3converter.framework.presentation.musicplayer.MediaPlayerFragmentArgs
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject
import org.junit.After
import org.junit.Assert.*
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The player, reached from the real start through home → Converted → a song. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerTest {
    /**
     * Where the songs are written; the converted list is expected to show exactly these three.
     */
    private val folder get() = File(Environment.getExternalStorageDirectory(), "Music/Pion Mp3 Convert")
    /**
     * Shown as mm:ss: 65 s is 01:05, 130 s is 02:10.
     */
    private val durations = mapOf("beach.mp3" to "01:05", "city.mp3" to "00:03", "forest.mp3" to "02:10")
    private lateinit var app: AppRun
    private lateinit var player: MediaPlayerFragment
    private lateinit var songs: List<SongObject>

    @Before
    fun songs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        // Cleared first so that no file from an earlier run joins the list.
        folder.deleteRecursively()
        mapOf("beach.mp3" to 65, "city.mp3" to 3, "forest.mp3" to 130).forEach { (name, seconds) ->
            val file = Media.make(File(folder, name).path, seconds, video = false)
            // The length used is what ffprobe measures, not the requested seconds, so the shadows
            // match the real file; e.g. 3.0 s gives 3000 ms.
            val ms = (Media.probe(file).first * 1000).toInt()
            ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "$ms")
            // The player shadow plays this data source for ms milliseconds, ready with no
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(ms, 0))
        }
    }

    @After
    fun reset() {
        // These statics outlive the activity, so they are reset for the next test in the same JVM.
        MainActivity.isBackFromMediaFragment = false
        MainActivity.isShowedRate = false
    }

    /** Home → Converted → the row of the list's song at [index]; the player opens paused on it. */
    private fun openFromList(index: Int) {
        app = AppRun().toHome()
        app.tap(view(R.id.btnConverted))
        // Waits until the list holds all three songs, so the index refers to a full list.
        app.waitFor { app.destination == R.id.listConvertedFragment && (app.fragment as ListConvertedFragment).listSong.size == 3 }
        // A copy of the list's order, which the previous and next checks use.
        songs = (app.fragment as ListConvertedFragment).listSong.toList()
        app.advance(100)
        app.tap(row(R.id.rcvSongConverted, songs[index].name))
        app.waitFor { app.destination == R.id.mediaPlayerFragment && app.fragment.view != null }
        player = app.fragment as MediaPlayerFragment
        // Lets the player load the song before its state is read.
        app.advance(100)
    }

    private fun <T : View> view(id: Int): T = app.activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * The resource id the drawable was created from, compared with R.drawable ids.
     */
    private fun icon(id: Int) = shadowOf(view<ImageView>(id).drawable).createdFromResId
    /**
     * Only the rows laid out as children, not every adapter item.
     */
    private fun rows(list: Int) = view<RecyclerView>(list).let { rcv -> (0 until rcv.childCount).map { rcv.getChildAt(it) } }
    private fun row(list: Int, name: String): View =
        rows(list).first { it.findViewById<TextView>(R.id.txvNameSong).text == name }.findViewById(R.id.videoContainer)

    /** Taps [button], then checks which song shows (name, duration) and whether it plays (player, icon). */
    private fun press(button: Int, song: SongObject, playing: Boolean = true) {
        app.tap(view(button))
        assertSong(song, playing)
    }

    private fun assertSong(song: SongObject, playing: Boolean) {
        // 50 ms lets the tap's effects reach the views.
        app.advance(50)
        assertEquals(song.name, text(R.id.txvNameSong))
        assertEquals(durations[song.name], text(R.id.txvDuration))
        assertEquals(playing, player.mediaPlayer.isPlaying)
        assertEquals(if (playing) R.drawable.ic_pause else R.drawable.ic_play, icon(R.id.btnPlaySong))
    }

    private fun mode(icon: Int) {
        app.tap(view(R.id.btnModePlay))
        assertEquals(icon, icon(R.id.btnModePlay))
    }

    /** Lets the playing song run to its end. */
    private fun finish() = app.advance(player.mediaPlayer.duration - player.mediaPlayer.currentPosition + 20L)

    @Test
    fun playsTheTappedSongMovesThroughTheListSeeksAndGoesBackToTheList() {
        openFromList(1)
        val (s0, s1, s2) = songs
        // Opened from the list on s1 and paused; the home button shows back, since the list is
        // behind.
        assertSong(s1, playing = false)
        assertEquals(R.drawable.ic_back, icon(R.id.btnHome))
        press(R.id.btnPlaySong, s1)
        app.screenshot("player")
        press(R.id.btnPlaySong, s1, playing = false)
        press(R.id.btnPlaySong, s1)
        // Previous then next returns to the song left; next wraps to the first, previous with no history to the last.
        for ((button, song) in listOf(R.id.btnPreviousSong to s0, R.id.btnNextSong to s1, R.id.btnNextSong to s2,
                R.id.btnNextSong to s0, R.id.btnPreviousSong to s2)) press(button, song)

        // Dragging the seek bar to 40% moves the position to 40 hundredths of the duration, still playing.
        val bar = view<SeekBar>(R.id.sbPlayer)
        // Touch x at 40% of the track between the paddings; e.g. width 300 with 20 px paddings
        // gives 20 + 0.4 × 260 = 124.
        val x = bar.paddingLeft + 0.4f * (bar.width - bar.paddingLeft - bar.paddingRight)
        val t = SystemClock.uptimeMillis()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
            // Down, move and up at one point and one time make a tap at that spot.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, bar.height / 2f, 0))
        val progress = bar.progress // read before the position updates (every 100 ms) run again
        app.advance(50)
        // Integer division first: for a 65 000 ms song at progress 40, 650 × 40 = 26 000 ms, shown
        // as 00:26.
        val position = player.mediaPlayer.duration / 100 * progress
        assertTrue(progress in 39..41)
        // Within 100 ms, allowing for the 50 ms of playing since the seek.
        assertEquals(position.toDouble(), player.mediaPlayer.currentPosition.toDouble(), 100.0)
        val shown = "%02d:%02d".format(position / 60000, position % 60000 / 1000)
        app.waitFor(2000) { text(R.id.txvCurrentTime) == shown } // the time shown follows
        assertTrue(player.mediaPlayer.isPlaying)

        app.tap(view(R.id.btnHome)) // back to the list, and the player is released
        app.waitFor { app.destination == R.id.listConvertedFragment && app.fragment.view != null }
        // END is the shadow's state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).state)
        // isBackFromMediaFragment stays false when leaving back to the list.
        assertFalse(MainActivity.isBackFromMediaFragment)
    }

    @Test
    fun songListDrawerShowsTheSongsAndATapPlaysThatSong() {
        openFromList(0)
        val (s0, s1, s2) = songs
        press(R.id.btnPlaySong, s0)
        val drawer = view<SlidingDrawer>(R.id.simpleSlidingDrawer)
        // The song list is hidden until its button is pressed.
        assertEquals(View.GONE, drawer.visibility)
        app.tap(view(R.id.btnListSong))
        assertTrue(drawer.isShown && drawer.isOpened)
        // Each row shows the extension, the duration and the song's dateModified.
        assertEquals(songs.map { ".mp3 - ${durations[it.name]} - ${it.dateModified}" },
            rows(R.id.rcvListSong).map { it.findViewById<TextView>(R.id.txvPathSong).text.toString() })
        app.screenshot("player_song_list")

        // A tap plays that song and closes the list; previous and next then go on from it.
        app.tap(row(R.id.rcvListSong, s2.name))
        assertSong(s2, playing = true)
        // A tap in the list also hides the drawer.
        assertEquals(View.GONE, drawer.visibility)
        // Previous goes back to s1, and the next presses go on from s2 and wrap to s0.
        for ((button, song) in listOf(R.id.btnPreviousSong to s1, R.id.btnNextSong to s2, R.id.btnNextSong to s0)) press(button, song)
    }

    @Test
    fun modeButtonCyclesAndTheEndOfASongFollowsTheMode() {
        openFromList(2)
        val (s0, s1, s2) = songs
        // Starts on the last song, s2, in normal mode.
        assertEquals(R.drawable.ic_play_normal, icon(R.id.btnModePlay))
        press(R.id.btnPlaySong, s2)
        finish() // normal: after the last song the first one shows, stopped
        // Normal mode moves to the first song after the last, but stops.
        assertSong(s0, playing = false)
        mode(R.drawable.ic_play_loop_one)
        press(R.id.btnPlaySong, s0)
        finish() // repeat one: the same song again
        assertSong(s0, playing = true)
        mode(R.drawable.ic_play_loop_all)
        // Moves to s1 under repeat all, so the next two finishes pass to s2 and then wrap to s0.
        press(R.id.btnNextSong, s1)
        finish() // repeat all: on to the next, and from the last back to the first, playing
        assertSong(s2, playing = true)
        finish()
        assertSong(s0, playing = true)
        mode(R.drawable.ic_play_random)
        // Two finishes in random mode, each of which must keep playing.
        val heard = (1..2).map { finish(); assertTrue(player.mediaPlayer.isPlaying); text(R.id.txvNameSong) }
        assertEquals(setOf(s1.name, s2.name), heard.toSet()) // random: each other song once, then it stops
        finish()
        // A third finish ends random play once both other songs were heard.
        assertFalse(player.mediaPlayer.isPlaying)
        // Random is the last mode; one more tap returns to normal.
        mode(R.drawable.ic_play_normal)
    }

    private fun allowWriteSettings(allowed: Boolean) {
        val context = RuntimeEnvironment.getApplication()
        // Sets the write-settings app-op for this app's uid; the assertion confirms that canWrite
        // reads it.
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
            Process.myUid(), context.packageName, if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
        assertEquals(allowed, Settings.System.canWrite(context))
    }

    /** AppRun.screenshot draws the activity's window; a dialog has its own. */
    private fun shot(dialog: Dialog, name: String) {
        val root = dialog.window!!.decorView
        // createBitmap rejects a zero width or height, so a dialog not yet laid out still gives a
        // 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Set as → Ringtone; returns the dialog showing afterwards. */
    private fun setAsRingtone(screen: String? = null): Dialog {
        app.tap(view(R.id.btnSetAs))
        // Screenshots the Set as dialog before its Ringtone entry is clicked.
        screen?.let { shot(ShadowDialog.getLatestDialog(), it) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRingtone).performClick()
        // Runs posted work so that any dialog the click opens is the latest one.
        app.idle()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The default ringtone setting, null after it is cleared.
     */
    private fun ringtone() = RingtoneManager.getActualDefaultRingtoneUri(app.activity, RingtoneManager.TYPE_RINGTONE)

    @Test
    fun shareSendsTheFileAndSetAsRingtoneAsksForTheSettingWhenNeeded() {
        openFromList(0)
        app.tap(view(R.id.btnShare))
        // Share starts an activity at once, and its intent is read back.
        val share = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("audio/mp3", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream uri is the app's file provider, with the file under music/.
        assertEquals("content://co.drasafen.mp3converter.provider/music/${songs[0].name}", uri.toString())

        // The ringtone is the song's MediaStore row, which the system can read; the share uri is this app's alone.
        FakeMediaStore.install(FakeMediaStore.Row(31, "Music/Pion Mp3 Convert/", songs[0].name, 0))
        val row = Uri.parse("content://media/external/audio/media/31")
        allowWriteSettings(true) // may write settings: set at once
        setAsRingtone("player_set_as")
        assertEquals(row, ringtone())
        assertEquals("Set ringtone success!", ShadowToast.getTextOfLatestToast())

        // May not: the app asks, opens the write-settings page, and sets it on the return.
        Settings.System.putString(app.activity.contentResolver, Settings.System.RINGTONE, null)
        allowWriteSettings(false)
        val ask = setAsRingtone()
        assertNull(ringtone())
        assertEquals("Go to setting", ask.findViewById<TextView>(R.id.btnAccept).text.toString())
        shot(ask, "player_write_settings")
        ask.findViewById<View>(R.id.btnAccept).performClick()
        // The settings page is opened for a result, for this package only.
        val settings = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.action)
        assertEquals("package:co.drasafen.mp3converter", settings.intent.dataString)
        // Granted before the result arrives, as if allowed on that page.
        allowWriteSettings(true)
        // The result code is CANCELED, yet once writing is allowed the app sets the ringtone on
        // the return.
        shadowOf(app.activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        app.idle()
        assertEquals(row, ringtone())
    }

    /** Opened from elsewhere than the list (here: navigated to from home), back goes home. */
    @Test
    fun backGoesHomeWhenNotOpenedFromTheList() {
        app = AppRun().toHome()
        // Builds the song list from the folder sorted by name, as SongObject(path, name).
        songs = folder.listFiles()!!.sortedBy { it.name }.map { SongObject(it.path, it.name) }
        // Navigates straight to the player with songs[1] as the song to play and all three as the
        // list.
        app.host.navController.navigate(R.id.mediaPlayerFragment, MediaPlayerFragmentArgs(songs[1].path, songs.toTypedArray()).toBundle())
        app.waitFor { app.destination == R.id.mediaPlayerFragment && app.fragment.view != null }
        app.advance(100)
        // Not opened from the list, so the button shows home instead of back.
        assertEquals(R.drawable.ic_home, icon(R.id.btnHome))
        assertEquals(songs[1].name, text(R.id.txvNameSong))
        // System back from here goes home.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor { app.destination == R.id.homeFragment && app.fragment.view != null }
        assertTrue(MainActivity.isShowedRate) // home saw the return from the player
    }
}
