// Stand-in for the ad library, which no registry serves: shows no ad; every load fails.
// Each request reports to its callback at once, on the calling thread, so every flow goes on as
// when an ad fails to load (for interstitials and the open ad, onAdFailToLoad is what navigates;
// the app's onAdOff handlers there are empty, so onAdOff is never reported, premium or not).
package com.drasafen.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

class AdsController private constructor() {

    var isPremium: Boolean = false

    /** Never shows an open ad, so neither lambda is ever called. */
    fun initResumeAds(lifecycle: Lifecycle, onShowOpenAd: () -> Unit, onHideOpenAd: () -> Unit) {
    }

    /** Nothing loads: a given callback hears onLoadFail. */
    fun preload(spaceName: String, callback: PreloadCallback? = null) {
        callback?.onLoadFail()
    }

    /** Full-screen ad (open ad, preloaded interstitial). */
    fun showLoadedAd(
        spaceName: String,
        viewGroup: ViewGroup?,
        lifecycle: Lifecycle,
        timeout: Long,
        callback: AdCallback
    ) {
        fail(spaceName, callback)
    }

    /** Native ad into viewGroupAds; the views are left untouched. */
    fun showLoadedAd(
        spaceName: String,
        viewGroupAds: ViewGroup,
        layoutAds: View,
        lifecycle: Lifecycle,
        callback: AdCallback
    ) {
        fail(spaceName, callback)
    }

    /** Banner into viewGroupAds; the view is left untouched. */
    fun showLoadedAd(spaceName: String, viewGroupAds: ViewGroup, callback: AdCallback) {
        fail(spaceName, callback)
    }

    fun loadAndShow(
        spaceName: String,
        viewGoup: ViewGroup?,
        lifecycle: Lifecycle,
        timeout: Long,
        callback: AdCallback
    ) {
        fail(spaceName, callback)
    }

    private fun fail(spaceName: String, callback: AdCallback) {
        callback.onAdFailToLoad("No ad: stand-in ad library ($spaceName)")
    }

    companion object {
        private val instance = AdsController()

        @JvmStatic
        fun init(
            activity: Activity,
            isDebug: Boolean,
            appIds: ArrayList<String>,
            packageName: String,
            adIdAssets: ArrayList<String>,
            lifecycle: Lifecycle
        ) {
        }

        /** The one instance; usable with or without init. */
        @JvmStatic
        fun getInstance(): AdsController = instance

        /** No open ad is ever shown, so there is nothing to block. */
        @JvmStatic
        fun setBlockOpenAds(block: Boolean) {
        }

        /** No interstitial is ever shown; the flag has no effect. */
        @JvmStatic
        fun setInterIsShowing(showing: Boolean) {
        }
    }
}
