/*
 * Small extension helpers: visibility switches for views, a delayed action tied to a lifecycle
 * owner, click wrappers that hand the action to guarded click setters, and opening a URL from a
 * context.
 */
package co.drasafen.mp3converter.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Runs the action after the delay, unless the owner is destroyed first.
 */
fun LifecycleOwner.safeDelay(delayMs: Long, action: () -> Unit) {
    // lifecycleScope is cancelled when the owner is destroyed and delay is cancellable, so the
    // action is skipped then; otherwise it runs on the main thread.
    lifecycleScope.launch {
        delay(delayMs)
        action()
    }
}

fun View.setPreventDoubleClick(action: () -> Unit) {
    setBlockDoubleClick { action() }
}

fun View.setPreventDoubleClickScaleView(action: () -> Unit) {
    setPreventClickScaleView({ action() })
}

fun Context.openBrowser(url: String) {
    // If no installed app can handle a view intent for the URL, the exception is caught and
    // nothing happens.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
    }
}
