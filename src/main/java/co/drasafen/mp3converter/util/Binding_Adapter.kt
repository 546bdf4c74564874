/*
 * Defines data-binding adapters that style option views by comparing a current index with their
 * own, format millisecond durations as clock text, cap EditText length and install touch listeners
 * that work as debounced clicks. Both touch adapters follow one scheme: store the view's bounds on
 * ACTION_DOWN, drop the gesture once a later event falls outside them, and run the action on
 * ACTION_UP only if enough time has passed since the last accepted run. Each listener keeps its
 * own lastClickTime, so the debounce applies to one view at a time, not across views.
 */
package co.drasafen.mp3converter.util

import android.graphics.Rect
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import co.drasafen.mp3converter.R

/**
 * The view counts as selected when the bound current option equals its own index, and the adapter
 * applies only when both attributes are set.
 */
@BindingAdapter(value = ["currentOption", "optionIndex"], requireAll = true)
fun TextView.changeTextColor(currentOption: Int, optionIndex: Int) {
    if (currentOption == optionIndex) {
        setTextColor(ContextCompat.getColor(context, R.color.sec_blue))
    } else {
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }
}

@BindingAdapter(value = ["currentOption", "optionIndex"], requireAll = true)
fun ImageView.changeSelect(currentOption: Int, optionIndex: Int) {
    if (currentOption == optionIndex) {
        setImageResource(R.drawable.ic_select)
    } else {
        setImageResource(R.drawable.ic_unselect)
    }
}

@BindingAdapter(value = ["durationTime"], requireAll = true)
fun TextView.setDurationText(durationTime: Long) {
    // Hours appear only from one hour upward: 3,725,000 ms gives "01:02:05", while 125,000 ms
    // gives "02:05".
    val formattedTime = if (durationTime >= 3600000) {
        // Hours, Minutes, Seconds
        String.format(
            "%02d:%02d:%02d",
            durationTime / 3600000,
            (durationTime % 3600000) / 60000,
            (durationTime % 60000) / 1000
        )
    } else {
        // Minutes, Seconds
        String.format(
            "%02d:%02d",
            (durationTime % 3600000) / 60000,
            (durationTime % 60000) / 1000
        )
    }

    text = formattedTime
}

@BindingAdapter(value = ["detailDurationTime"], requireAll = true)
fun TextView.setDetailDurationText(detailDurationTime: Long) {
    // The last field is milliseconds, always three digits. 61,007 ms gives "00:01:01.007" and
    // 61,123 ms gives "00:01:01.123".
    val formattedTime = String.format(
        "%02d:%02d:%02d.%03d",
        detailDurationTime / 3600000, // Hours
        (detailDurationTime % 3600000) / 60000, // Minutes
        (detailDurationTime % 60000) / 1000, // Seconds
        (detailDurationTime % 1000) // Milliseconds
    )
    text = formattedTime
}

@BindingAdapter(value = ["currentIndex", "optionIndex"], requireAll = true)
fun TextView.updateBitrateTextView(currentIndex: Int, optionIndex: Int) {
    if (currentIndex == optionIndex) {
        setTextColor(ContextCompat.getColor(this.context, R.color.sec_blue))
        setBackgroundResource(R.drawable.bg_btn_bitrate_cut_screen)
    } else {
        setTextColor(ContextCompat.getColor(this.context, R.color.white))
        // Resource id 0 clears the background, so an unselected option loses the selected frame
        // drawable.
        setBackgroundResource(0)
    }
}

@BindingAdapter("maxCharCount")
fun EditText.setMaxCharCount(maxCharCount: Int?) {
    // A null binding leaves the field's filters and watchers as they are.
    if (maxCharCount == null) return
    filters = arrayOf(InputFilter.LengthFilter(maxCharCount))
    addTextChangedListener(object : TextWatcher {
        // setText below calls this watcher again with the same count; that call is skipped.
        private var isSetting = false
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // count is the number of characters this edit inserted after the LengthFilter has
            // trimmed them, so this branch runs only when a single edit, such as a paste, inserts
            // maxCharCount or more characters at once.
            if (count >= maxCharCount && !isSetting) {
                // Chặn việc nhập ký tự mới
                isSetting = true
                this@setMaxCharCount.setText(s.toString())
                isSetting = false
            }
        }

        override fun afterTextChanged(s: Editable) {}
    })
}

@BindingAdapter("actionDoubleClickScaleView", "debounceTime", requireAll = false)
fun View.setPreventClickScaleView(action: Runnable, debounceTime: Long = 500L) {
    setOnTouchListener(object : View.OnTouchListener {
        private var lastClickTime: Long = 0L
        private var rect: Rect? = null

        // Data binding passes 0 for an unset debounceTime, so any value of 0 or below becomes 500
        // ms, while 300 stays 300.
        private val timeBlock = when {
            debounceTime > 0 -> debounceTime  // Sử dụng debounceTime nếu có
            else -> 500L // Nếu debounceTime không hợp lệ, sử dụng mặc định
        }

        private fun setScale(view: View, scale: Float) {
            view.scaleX = scale
            view.scaleY = scale
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The bounds are in parent coordinates. The check below adds v.left and v.top
                // because event.x and event.y are relative to the view.
                rect = Rect(v.left, v.top, v.right, v.bottom)
                setScale(v, 0.9f)
            } else {
                // A MOVE, UP or CANCEL outside the bounds restores normal size and returns false.
                // A finger that slides off and then lifts therefore never runs the action.
                rect?.let {
                    // Kiểm tra xem touch có diễn ra bên ngoài không
                    if (!it.contains(
                            v.left + event.x.toInt(),
                            v.top + event.y.toInt()
                        )
                    ) {
                        setScale(v, 1f)
                        return false
                    }
                }
                // A parent that takes the gesture sends CANCEL instead of UP.
                if (event.action == MotionEvent.ACTION_CANCEL) setScale(v, 1f)
                if (event.action == MotionEvent.ACTION_UP) {
                    setScale(v, 1f)
                    // With timeBlock 500, a second UP 300 ms after an accepted one is ignored and
                    // does not reset the timer, so only the first tap of a quick pair runs.
                    if (SystemClock.elapsedRealtime() - lastClickTime >= timeBlock) {
                        lastClickTime = SystemClock.elapsedRealtime()
                        action.run()
                    }
                }
            }
            // Returning true consumes every event inside the bounds, so the view's own
            // onTouchEvent and any click listener never receive them.
            return true
        }
    })
}

@BindingAdapter("actionDoubleClick", requireAll = false)
fun View.setBlockDoubleClick(action: Runnable?) {
    // A null action installs no listener, which leaves any existing touch handling in place.
    action?.let {
        setOnTouchListener(object : View.OnTouchListener {
            private var lastClickTime: Long = 0L
            private var rect: Rect? = null
            private val timeBlock = 500L
            // This follows the same bounds and debounce rules as setPreventClickScaleView, with a
            // fixed 500 ms and no press scaling.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    rect = Rect(v.left, v.top, v.right, v.bottom)
                } else {
                    rect?.let { r ->
                        // Kiểm tra xem touch có diễn ra bên ngoài không
                        if (!r.contains(
                                v.left + event.x.toInt(),
                                v.top + event.y.toInt()
                            )
                        ) {
                            return false
                        }
                    }
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (SystemClock.elapsedRealtime() - lastClickTime >= timeBlock) {
                            lastClickTime = SystemClock.elapsedRealtime()
                            action.run()
                        }
                    }
                }
                return true
            }
        })
    }
}
