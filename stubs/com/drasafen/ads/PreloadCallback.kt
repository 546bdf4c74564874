// Stand-in for the ad library, which no registry serves: the callback a preload reports to.
// The stand-in AdsController only ever calls onLoadFail.
package com.drasafen.ads

interface PreloadCallback {
    fun onLoadDone()

    fun onLoadFail() {}
}
