// Stand-in for the rate-dialog library, which no registry serves: what the dialog reports.
// The stand-in DialogLib calls onRate and onCancelRate; it has no feedback step (onFB, onCancelFB).
package com.test.dialognew

interface DialogNewInterface {
    fun onRate(star: Int)

    fun onFB(star: Int)

    fun onCancelRate()

    fun onCancelFB()
}
