// Stand-in for the ad library, which no registry serves: its debug switch. Nothing reads it.
package com.drasafen.ads.utils

object Constant {
    var showToastDebug: Boolean = false
}
