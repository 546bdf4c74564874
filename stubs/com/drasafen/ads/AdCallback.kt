// Stand-in for the ad library, which no registry serves: the callback an ad request reports to.
// The stand-in AdsController only ever calls onAdFailToLoad.
package com.drasafen.ads

interface AdCallback {
    fun onAdClick() {}

    fun onAdShow(network: String, adtype: String)

    fun onAdClose(adType: String)

    fun onAdFailToLoad(messageError: String?)

    fun onAdOff()
}
