// Stand-in for the rate-dialog library, which no registry serves: a plain dialog built in code,
// with the title "Rate us", five star buttons "★1".."★5" and a "Cancel" button.
// Star N: rateCallback.onClickStar(N), dialogNewInterface.onRate(N), then dismiss.
// Cancel button or back key: dialogNewInterface.onCancelRate(), then dismiss.
// Every dismissal (also the one at the lifecycle's ON_DESTROY) ends in onDismiss.
package com.test.dialognew

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class DialogLib private constructor() {

    fun showDialogRate(
        context: Context,
        dialogNewInterface: DialogNewInterface,
        rateCallback: RateCallback,
        onDismiss: () -> Unit,
        lifecycle: Lifecycle
    ) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dp = context.resources.displayMetrics.density
        val pad = (16 * dp).toInt()

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply {
            text = "Rate us"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            gravity = Gravity.CENTER
        })

        val stars = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setPadding(0, pad, 0, pad)
        }
        for (star in 1..5) {
            stars.addView(TextView(context).apply {
                text = "★$star"
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setPadding(pad / 2, pad / 2, pad / 2, pad / 2)
                isClickable = true
                contentDescription = "$star stars"
                setOnClickListener {
                    rateCallback.onClickStar(star)
                    dialogNewInterface.onRate(star)
                    dialog.dismiss()
                }
            })
        }
        root.addView(stars)

        root.addView(Button(context).apply {
            text = "Cancel"
            setOnClickListener {
                dialogNewInterface.onCancelRate()
                dialog.dismiss()
            }
        })
        dialog.setContentView(root)

        // The back key cancels (dismiss() alone does not call this listener).
        dialog.setOnCancelListener { dialogNewInterface.onCancelRate() }

        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        }
        lifecycle.addObserver(observer)
        dialog.setOnDismissListener {
            lifecycle.removeObserver(observer)
            onDismiss()
        }
        dialog.show()
    }

    companion object {
        private val instance = DialogLib()

        @JvmStatic
        fun getInstance(): DialogLib = instance
    }
}
