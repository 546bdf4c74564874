// Stand-in for the rate-dialog library, which no registry serves: what a star tap reports.
// The stand-in DialogLib calls onClickStar; it has no feedback step (onFBShow, onFBChoose).
package com.test.dialognew

interface RateCallback {
    fun onClickStar(rate: Int)

    fun onFBShow(rate: Int)

    fun onFBChoose(type: String)
}
