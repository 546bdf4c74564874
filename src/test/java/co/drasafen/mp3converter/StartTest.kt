/*
 * Runs the app from launch. The activity is created but held before resume and made visible, so
 * the splash can be checked and captured while its loading bar moves. The run then continues to
 * home, which must come up unpaid with the open-ad cover hidden.
 */
package co.drasafen.mp3converter

import android.view.View
import co.drasafen.mp3converter.databinding.FragmentSplashBinding
import co.drasafen.mp3converter.framework.presentation.home.HomeFragment
import co.drasafen.mp3converter.framework.presentation.splash.SplashFragment
import co.drasafen.mp3converter.util.Constants
import co.drasafen.mp3converter.util.PrefUtil
import com.drasafen.ads.AdsController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start: MyApplication, MainActivity, the splash with its loading bar, then home. Saves a PNG of each screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun splashShowsLoadingThenHomeUnpaid() {
        online()
        val app = AppRun(resume = false)
        // visible() attaches the window without resuming, so the splash lays out and can be drawn
        // for the screenshot.
        app.controller.visible()
        assertEquals(R.id.splashFragment, app.destination)
        val splash = app.fragment as SplashFragment
        app.advance(300)
        val loading = (splash.binding as FragmentSplashBinding).loadingView
        // After 300 ms the bar must have moved past zero.
        assertTrue(loading.progress > 0f)
        app.screenshot("splash")

        app.toHome()
        assertTrue(app.fragment is HomeFragment)
        app.screenshot("home")
        assertFalse(Constants.isPremium)
        assertFalse(AdsController.getInstance().isPremium)
        assertFalse(PrefUtil(app.activity).IS_PREMIUM)
        // The cover stays GONE because AdsController.initResumeAds never calls its onShowOpenAd
        // lambda.
        assertEquals(View.GONE, app.activity.findViewById<View>(R.id.viewShowOpenApp).visibility)
    }
}
