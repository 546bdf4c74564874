package co.drasafen.mp3converter

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import co.drasafen.mp3converter.framework.MainActivity
import co.drasafen.mp3converter.framework.presentation.common.MainNavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * Connects a Wi-Fi network with its type name, as a device reports it: the app's haveInternet()
 * matches that name, and Robolectric's default networks have none.
 */
fun online() {
    val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
    ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        .setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
}

/** Drives the real app under Robolectric: MyApplication, MainActivity and the nav host. */
class AppRun(resume: Boolean = true) {
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).also {
        it.create().start().postCreate(null)
        if (resume) it.resume().visible()
    }
    val activity: MainActivity get() = controller.get()
    val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as MainNavHostFragment
    val destination get() = host.navController.currentDestination?.id
    val fragment: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Moves the clock on, running what falls due. */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for background work (ffmpeg, MediaStore queries) whose results are posted to the main looper. */
    fun waitFor(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Splash, then home: the start of the app. */
    fun toHome(): AppRun {
        if (!activity.isResumed) controller.resume().visible()
        waitFor { destination == R.id.homeFragment && fragment.view != null }
        return this
    }

    /** The app's buttons act on a touch (down, then up inside the view), not on performClick. */
    fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        advance(600)
    }

    fun screenshot(name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("screens").mkdirs()
        File("screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
