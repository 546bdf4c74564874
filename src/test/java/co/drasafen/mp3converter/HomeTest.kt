/*
 * Covers the home screen: opening each screen when permissions are granted, the permission prompts
 * and rationale dialog when audio access is missing, and the rate dialog after coming back from
 * the player. Each test starts online with MainActivity's static flags reset. It drives the app
 * through AppRun and checks destinations, started intents and dialogs through Robolectric's
 * shadows. Ending the app is caught by a temporary security manager that turns System.exit into an
 * exception carrying the status.
 */
package co.drasafen.mp3converter

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.home.HomeFragment
import co.drasafen.mp3converter.framework.presentation.listprocess.ListProcessFragmentDirections
import co.drasafen.mp3converter.framework.presentation.musicplayer.adapter.SongObject
import co.drasafen.mp3converter.framework.presentation.setting.SettingFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.security.Permission

/** Home screen, storage permission flow, rate dialog and settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    private val video = Manifest.permission.READ_MEDIA_VIDEO
    private val audio = Manifest.permission.READ_MEDIA_AUDIO

    /**
     * reset returns Unit; also then runs online(), so checks that need a connected network pass.
     */
    @Before
    fun setUp() = reset().also { online() }

    @After
    fun reset() {
        MainActivity.isShowedRate = false
        MainActivity.isBackFromMediaFragment = false
        MainActivity.isVideoConvert = true
    }

    @Test
    fun grantedButtonsOpenTheirScreensSettingsWorksAndBackEndsTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(video, audio)
        FakeMediaStore.install()
        val app = AppRun().toHome()
        // Video and Audio open the same list screen; only the static isVideoConvert flag tells
        // them apart.
        app.tap(home(app).btnVideo)
        assertEquals(R.id.listVideoFragment, app.destination)
        assertTrue(MainActivity.isVideoConvert)
        back(app)
        app.tap(home(app).btnAudio)
        assertEquals(R.id.listVideoFragment, app.destination)
        assertFalse(MainActivity.isVideoConvert)
        back(app)
        app.tap(home(app).btnConverted)
        assertEquals(R.id.listConvertedFragment, app.destination)
        // It went through the interstitial's loading dialog, closed when the stand-in's ad failed.
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.spin_kit) != null && !it.isShowing })
        back(app)

        app.tap(home(app).btnSetting)
        assertEquals(R.id.settingFragment, app.destination)
        val setting = (app.fragment as SettingFragment).binding
        assertEquals("Current version: 1.1.0", setting.versionDetail.text.toString())
        app.screenshot("settings")
        app.tap(setting.btnPolicy)
        // Policy opens its page with a view intent, seen as the activity's next started intent.
        val browser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://policy.example/privacy", browser.dataString)
        app.tap(setting.btnBack)
        assertEquals(R.id.homeFragment, app.destination)

        // Back on home ends the process with status 0.
        assertEquals(0, exitStatusOf { app.activity.onBackPressedDispatcher.onBackPressed() })
    }

    @Test
    fun withoutAudioPermissionEachMediaButtonAsksThenRationaleDialogOpensAppDetails() {
        // Video alone is not enough: the audio mode and the converted list read audio files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(video)
        // Audio is denied while video is granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(audio)
        val app = AppRun().toHome()
        val shadow = shadowOf(app.activity)
        // Opening home asks at once; each media button asks again through the system prompt.
        assertArrayEquals(arrayOf(video, audio), shadow.lastRequestedPermission.requestedPermissions)
        // Without the rationale flag, each button makes a fresh system request for both
        // permissions and stays on home.
        for (button in buttons(app)) {
            val before = shadow.lastRequestedPermission
            app.tap(button)
            // A new request object, not the one recorded before the tap.
            assertNotSame(before, shadow.lastRequestedPermission)
            assertArrayEquals(arrayOf(video, audio), shadow.lastRequestedPermission.requestedPermissions)
            assertEquals(R.id.homeFragment, app.destination)
        }
        // After a denial with rationale: the notification dialog, whose accept opens app details.
        shadowOf(app.activity.packageManager).setShouldShowRequestPermissionRationale(audio, true)
        for (button in buttons(app)) {
            val before = shadow.lastRequestedPermission
            app.tap(button)
            // With the rationale flag set, a tap makes no new request and shows the notification
            // dialog instead.
            assertSame(before, shadow.lastRequestedPermission)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertEquals("Permission require", dialog.findViewById<TextView>(R.id.txvTitle).text.toString())
            // A screenshot is taken for the first button only.
            if (button === buttons(app).first()) shot(dialog, "permission-dialog")
            dialog.findViewById<TextView>(R.id.btnAccept).performClick()
            assertFalse(dialog.isShowing)
            val details = shadow.nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
            // Settings opens on this app's own package.
            assertEquals("package:co.drasafen.mp3converter", details.dataString)
            assertEquals(R.id.homeFragment, app.destination)
        }
    }

    @Test
    fun rateDialogShowsOnceOnFirstReturnFromPlayer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(video, audio)
        FakeMediaStore.install()
        val app = AppRun().toHome()
        // No dialog appears on the first arrival at home.
        assertNull(ShadowDialog.getLatestDialog())
        openPlayerAndGoHome(app)
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate.isShowing)
        shot(rate, "rate-dialog")
        // Picks the five-star entry by its exact text; the dialog closes after the click.
        findText(rate.window!!.decorView, "★5")!!.performClick()
        assertFalse(rate.isShowing)
        // A second return from the player: no new dialog.
        openPlayerAndGoHome(app)
        // The latest dialog is still the same one, now closed, so no second rate dialog was made.
        assertSame(rate, ShadowDialog.getLatestDialog())
        assertFalse(rate.isShowing)
    }

    private fun home(app: AppRun) = (app.fragment as HomeFragment).binding

    private fun buttons(app: AppRun) = home(app).let { listOf(it.btnVideo, it.btnAudio, it.btnConverted) }

    /**
     * Goes back, then allows time for the navigation to finish before the next tap.
     */
    private fun back(app: AppRun) {
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.advance(600)
    }

    /** Opens the player from home as the convert screen's Listen does, then taps its home button. */
    private fun openPlayerAndGoHome(app: AppRun) {
        // No file is written here; the shadow player is told a length of 3000 ms under this path.
        val path = File(RuntimeEnvironment.getApplication().filesDir, "a.mp3").path
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val song = SongObject(path, "a.mp3", 3000)
        // Navigates straight to the player with the arguments that the convert screen's Listen
        // direction builds: the path and a one-song list.
        app.host.navController.navigate(R.id.mediaPlayerFragment,
            ListProcessFragmentDirections.actionListProcessFragmentToMediaPlayerFragment(path, arrayOf(song)).arguments)
        app.advance(600)
        assertEquals(R.id.mediaPlayerFragment, app.destination)
        app.tap(app.fragment.requireView().findViewById(R.id.btnHome))
        assertEquals(R.id.homeFragment, app.destination)
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text matches exactly, and
     * returns null when none does.
     */
    private fun findText(view: View, text: String): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    /**
     * Draws the dialog's window into a bitmap of its size and saves it as a PNG under screens.
     */
    private fun shot(dialog: Dialog, name: String) {
        val root = dialog.window!!.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Thrown from checkExit to stop System.exit and carry its status out to exitStatusOf.
     */
    private class Exit(val status: Int) : SecurityException()

    /** Runs the action with System.exit turned into an exception; returns the exit status, or null. */
    private fun exitStatusOf(action: () -> Unit): Int? {
        /**
         * The previous manager is put back in finally, even if the action throws something else.
         */
        val old = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check passes, so only exit is intercepted.
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        /**
         * Returns null when the action ends without calling exit.
         */
        return try { action(); null } catch (e: Exit) { e.status } finally { System.setSecurityManager(old) }
    }

    /** Robolectric's network infos have no type name, which the app's haveInternet reads: a named, connected Wi-Fi. */
}
