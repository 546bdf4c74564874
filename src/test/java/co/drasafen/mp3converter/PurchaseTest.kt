/*
 * Robolectric tests of the remove-ads purchase. setUp puts the premium flags, IAPConnector's
 * purchase LiveData and MainActivity's static flags into an unpaid state, grants media
 * permissions, installs FakeMediaStore and writes one song. The first test plants premium
 * everywhere, lets the splash reach home and expects all three premium flags cleared. It then taps
 * the purchase button on home, video list, player and settings and counts the CHECKIAP errors. The
 * second marks the purchase paid, fires the registered listener and expects a delayed relaunch,
 * then starts a fresh run with the memory flags cleared and expects premium back and purchase
 * buttons and ad views hidden.
 */
package co.drasafen.mp3converter

import android.Manifest
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.home.HomeFragment
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.PrefUtil
import com.drasafen.ads.AdsController
import com.example.iaplibrary.model.ProductModel
import com.example.libiap.IAPConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The remove-ads buttons and the premium state, through the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // reset also runs as @After, but calling it here first means even the first test starts
        // unpaid: AdsController keeps one instance for the whole JVM, so its flag survives between
        // tests.
        reset()
        online()
        // Robolectric then reports these media-read permissions as granted to permission checks.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        FakeMediaStore.install()
        // This gives the converted list a row at position 0, which openPlayer taps.
        addSong("a.mp3")
    }

    @After
    fun reset() {
        Constants.isPremium = false
        AdsController.getInstance().isPremium = false
        (IAPConnector.isPurchasesIap() as MutableLiveData<Boolean?>).value = false
        // These static flags outlive an activity, so they go back to fixed values before each
        // test.
        MainActivity.isBackFromMediaFragment = false
        MainActivity.isShowedRate = false
        MainActivity.isVideoConvert = true
    }

    @Test
    fun unpaidSplashClearsPremiumAndEachPurchaseButtonGetsTheBillingError() {
        // A stale premium state from before does not survive the splash's unpaid answer.
        PrefUtil(context).IS_PREMIUM = true
        Constants.isPremium = true
        AdsController.getInstance().isPremium = true
        // The splash reads IAPConnector's answer, set to false in reset, and must clear all three
        // flags planted above.
        val app = AppRun().toHome()
        assertPremium(false)

        val home = (app.fragment as HomeFragment).binding
        assertEquals(View.VISIBLE, home.cardView.visibility)
        // There are four purchase taps, on home, the video list, the player and settings, and each
        // must log one subscribeError; the count of 4 below checks this.
        app.tap(home.btnIap)
        app.tap(home.btnVideo)
        assertEquals(View.VISIBLE, view(app, R.id.layoutAds).visibility)
        app.tap(view(app, R.id.btnIap))
        back(app)
        openPlayer(app)
        app.tap(view(app, R.id.btnIap))
        // The two backs go from the player to the converted list, then to home.
        back(app); back(app)
        app.tap((app.fragment as HomeFragment).binding.btnSetting)
        app.tap(view(app, R.id.btnIap))

        // Home, media list, player and settings: each asked the stand-in for "removeads" and heard its error.
        val errors = ShadowLog.getLogsForTag("CHECKIAP").filter { it.msg.startsWith("subscribeError") }
        assertEquals(4, errors.size)
        assertTrue(errors.all { it.msg.contains("(removeads)") })
        assertPremium(false)
        // An error answer must not relaunch the app.
        assertNull(shadowOf(app.activity).nextStartedActivity)
    }

    @Test
    fun paidPurchaseSetsPremiumRelaunchesAndHidesPurchaseAndAds() {
        val app = AppRun().toHome()
        (IAPConnector.isPurchasesIap() as MutableLiveData<Boolean?>).value = true
        // The listener is only set once the app has registered it; until then the !! throws.
        IAPConnector.listener!!.subscribeSuccess(ProductModel("removeads"))
        assertPremium(true)
        // The relaunch is not immediate; it must appear only after the 500 ms advance.
        assertNull(shadowOf(app.activity).nextStartedActivity)
        app.advance(500)
        val relaunch = shadowOf(app.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, relaunch.component!!.className)
        // The bitwise and is nonzero only if the relaunch clears the old task.
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The first activity is torn down before the memory flags are cleared, as a process end
        // would leave them.
        app.controller.pause().stop().destroy()

        // A new process: memory flags start false, the stored one stays; the stand-in still says paid.
        Constants.isPremium = false
        AdsController.getInstance().isPremium = false
        assertTrue(PrefUtil(context).IS_PREMIUM)
        val again = AppRun()
        again.advance(2100)
        again.toHome()
        assertPremium(true)
        val home = (again.fragment as HomeFragment).binding
        // Both the purchase button and the home card must be hidden when premium.
        assertEquals(View.GONE, home.btnIap.visibility)
        assertEquals(View.GONE, home.cardView.visibility)
        again.screenshot("home-premium")
        again.tap(home.btnVideo)
        assertEquals(R.id.listVideoFragment, again.destination)
        assertEquals(View.GONE, view(again, R.id.btnIap).visibility)
        assertEquals(View.GONE, view(again, R.id.layoutAds).visibility)
        back(again)
        openPlayer(again)
        assertEquals(View.GONE, view(again, R.id.btnIap).visibility)
        // On the player the ad area is adViewGroup rather than layoutAds.
        assertEquals(View.GONE, view(again, R.id.adViewGroup).visibility)
        again.screenshot("player-premium")
        back(again); back(again)
        again.tap((again.fragment as HomeFragment).binding.btnSetting)
        assertEquals(R.id.settingFragment, again.destination)
        assertEquals(View.GONE, view(again, R.id.btnIap).visibility)
    }

    /**
     * All three premium sources must agree: the Constants flag, the AdsController instance and the
     * stored preference.
     */
    private fun assertPremium(premium: Boolean) {
        assertEquals(premium, Constants.isPremium)
        assertEquals(premium, AdsController.getInstance().isPremium)
        assertEquals(premium, PrefUtil(context).IS_PREMIUM)
    }

    /**
     * The view is looked up in the current fragment's root, so this throws if that fragment has no
     * view.
     */
    private fun view(app: AppRun, id: Int): View = app.fragment.requireView().findViewById(id)

    private fun back(app: AppRun) {
        app.activity.onBackPressedDispatcher.onBackPressed()
        // The 600 ms advance lets work posted after the back press run before the next assertion
        // reads the destination.
        app.advance(600)
    }

    /** Home, Converted, then a tap on the first song: the player. */
    private fun openPlayer(app: AppRun) {
        app.tap((app.fragment as HomeFragment).binding.btnConverted)
        assertEquals(R.id.listConvertedFragment, app.destination)
        val list = view(app, R.id.rcvSongConverted) as RecyclerView
        // waitFor repeats this check, advancing 50 ms each time, until the list has bound row 0.
        app.waitFor { app.advance(50); list.findViewHolderForAdapterPosition(0) != null }
        app.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.videoContainer))
        assertEquals(R.id.mediaPlayerFragment, app.destination)
    }

    /** A converted song in Music/Pion Mp3 Convert, with a duration for the shadowed retriever and player. */
    private fun addSong(name: String) {
        val dir = File(Environment.getExternalStorageDirectory().absoluteFile, "Music/Pion Mp3 Convert")
        // The file is empty; its 3000 ms duration comes only from the metadata registered with the
        // shadows below.
        val file = File(dir.apply { mkdirs() }, name).apply { writeText("") }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(file.path)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(3000, 0))
    }

    /** Robolectric's network infos have no type name, which the app's haveInternet reads: a named, connected Wi-Fi. */
}
