/*
 * Draws a horizontal trimming strip over a background bitmap, with left and right handles that
 * bound a selection and a red marker that stays between them. onLayout derives all geometry from
 * the view's size, and the x of each handle is held in the opacity rects:
 * leftBlackOpacityRectF.right for the left handle and rightBlackOpacityRectF.left for the right
 * one. A touch down picks a mode by hit region, each move updates one edge or midPos and reports a
 * time to the listener, and the up reports the final time and clears the mode. Times and x
 * positions convert linearly, with x = bgLeft giving 0 and x = bgRight giving mediaDuration. The
 * time setters depend on onLayout having run, since bgWidth is zero until then.
 */
package co.drasafen.mp3converter.framework.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import co.drasafen.mp3converter.R

/**
 * Its single constructor takes an AttributeSet, so the view is built by layout inflation.
 */
class VideoCutter : View {

    val TAG = "CHECKCUSTOMVIEW"
    //các thuộc tính = dimension
    var thumbHeight = 0f
    /**
     * Set in onLayout to 10/56 of thumbHeight; it is also the inset of the strip from each side of
     * the view.
     */
    var thumbWidth = 0f
    var midWidth = 0f
    var midHeight = 0f
    var midRadius = 0f

    //left, right, top, bot + width, height, position xy
    var bgLeft = 0f
    var bgRight = 0f
    var bgTop = 0f
    var bgBot = 0f
    var bgWidth = 0f
    var bgHeight = 0f
    /**
     * X of the marker; touch handling and the start/end setters keep it between the two handles.
     */
    var midPos = 0f
    var posLeft = 0f
    var posRight = 0f
    var posMid = 0f

    //các object
    val rotateMatrix = Matrix()
    val thumbLeftRectF = RectF()
    val thumbRightRectF = RectF()
    val midRectF = RectF()
    var backgroundRectF = RectF()
    /**
     * Dims the strip from bgLeft up to the left handle; its right edge is the left handle's x, and
     * that edge is read back to compute times.
     */
    var leftBlackOpacityRectF = RectF()
    var rightBlackOpacityRectF = RectF()
    val backgroundPaint = Paint()
    val opacityPaint = Paint()
    val midPaint = Paint()
    /**
     * Total length in the unit of every reported time; for example, 1000 means an x at bgRight
     * reports 1000.
     */
    private var mediaDuration = 1000L

    //mode
    val NONE_MODE = -1
    val LEFT_MODE = 1
    val RIGHT_MODE = 2
    var MID_MODE = 0
        private set
    /**
     * Set on ACTION_DOWN by hit region, read on every move and up, and reset to NONE_MODE on
     * ACTION_UP.
     */
    var CURRENT_MODE = NONE_MODE

    var leftThumb: Bitmap? = null
    var rightThumb: Bitmap? = null

    var listener: OnCutterChangeListener? = null

    /**
     * Thumb drawables become bitmaps once here; the paints are light grey for the empty strip,
     * mostly opaque black for the dimmed ends and a red tone for the marker.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        ContextCompat.getDrawable(context, R.drawable.ic_left).let {
            leftThumb = if (it == null) null else drawableToBitmap(it)
        }
        ContextCompat.getDrawable(context, R.drawable.ic_right).let {
            rightThumb = if (it == null) null else drawableToBitmap(it)
        }
        backgroundPaint.color = Color.parseColor("#F2F2F2")
        opacityPaint.color = Color.parseColor("#CC000000")
        midPaint.color = Color.parseColor("#E40048")
        rotateMatrix.postRotate(180f)
    }


    /**
     * Each drag sends a StartChange on touch down, a Change for each move, and a FinishChange with
     * the final time on touch up.
     */
    interface OnCutterChangeListener {
        fun onLeftThumbChange(currentTime: Long)
        fun onRightThumbChange(currentTime: Long)
        fun onMidThumbChange(currentTime: Long)
        fun onLeftThumbStartChange()
        fun onRightThumbStartChange()
        fun onMidThumbStartChange()
        fun onLeftThumbFinishChange(startTime: Long)
        fun onRightThumbFinishChange(endTime: Long)
        fun onMidThumbFinishChange(currentTime: Long)
    }

    fun setOnCutterChangeListener(listener: OnCutterChangeListener) {
        this.listener = listener
    }

    /**
     * The passed bitmap is recycled whenever a distinct copy was made, so the caller must not draw
     * it afterwards.
     */
    fun setBackgroundVideo(bitmap: Bitmap) {
        val copy = Bitmap.createBitmap(bitmap)
        backgroundBitmap = copy
        // createBitmap may return the source itself for an immutable bitmap
        if (copy !== bitmap) bitmap.recycle()
        invalidate()
    }

    var backgroundBitmap: Bitmap? = null

    fun setMediaDuration(value: Long) {
        mediaDuration = value
    }

    /**
     * return giá trị vị trí giữa, duration
     */
    fun currentMidTime(): Long {
        // For a 1000 px wide view with a height of 100, thumbWidth is about 14.29 and bgWidth
        // about 971.43, so midPos 500 gives (485.71 × 1000 / 971.43) ≈ 500 when mediaDuration is
        // 1000.
        val x = midPos - thumbWidth
        return (x * mediaDuration / bgWidth).toLong()
    }

    fun setMidTime(currentTime: Long) {
        // The inverse of currentMidTime; it does not clamp the result to the handles.
        midPos = currentTime * bgWidth / mediaDuration + thumbWidth
        postInvalidate()
    }

    fun setStartTime(currentTime: Long) {
        val position =
            currentTime * bgWidth / mediaDuration + thumbWidth
        // A start later than the marker pushes the marker forward, so the marker never sits left
        // of the selection.
        if (position > midPos) {
            midPos = position
        }
        leftBlackOpacityRectF.right = position
        postInvalidate()
    }

    fun setEndTime(currentTime: Long) {
        val position =
            currentTime * bgWidth / mediaDuration + thumbWidth
        // An end earlier than the marker pulls the marker back to the new end.
        if (position < midPos) {
            midPos = position
        }
        rightBlackOpacityRectF.left = position
        postInvalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // On every size change this resets both handles and the marker to the strip edges, so
        // times set earlier are lost.
        if (!changed) return
        //tính ra vị trí các điểm
        thumbHeight = height * .8f
        thumbWidth = 10 * thumbHeight / 56
        midWidth = thumbWidth / 5
        midHeight = thumbHeight
        midRadius = thumbWidth / 2
        bgLeft = thumbWidth
        bgTop = thumbWidth / 3
        bgBot = thumbHeight - thumbWidth / 3
        bgRight = width - thumbWidth
        bgWidth = bgRight - bgLeft
        bgHeight = bgBot - bgTop
        backgroundRectF = RectF(bgLeft, bgTop, bgRight, bgBot)
        midPos = bgLeft
        posLeft = bgLeft
        posRight = bgRight
        leftBlackOpacityRectF = RectF(bgLeft, bgTop, bgLeft, bgBot)
        rightBlackOpacityRectF = RectF(bgRight, bgTop, bgRight, bgBot)
    }

    /**
     * The order matters: the dimming covers the picture, the handles sit on the dimmed edges, and
     * the marker is drawn on top.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        drawBackgroundBitmap(canvas)
        drawBlackOpacity(canvas)
        drawThumb(canvas)
        drawMid(canvas)
    }

    private fun drawBackgroundBitmap(canvas: Canvas) {
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap!!, null, backgroundRectF, null)
        } else {
            canvas.drawRect(backgroundRectF, backgroundPaint)
        }
    }

    private fun drawBlackOpacity(canvas: Canvas) {
        canvas.drawRect(leftBlackOpacityRectF, opacityPaint)
        canvas.drawRect(rightBlackOpacityRectF, opacityPaint)
    }

    /**
     * The left thumb sits just left of its handle x and the right thumb just right of its own, so
     * the thumbs never cover the selected range; each spans from y 0 to the strip's centre plus
     * half thumbHeight, which is 80 at a height of 100.
     */
    private fun drawThumb(canvas: Canvas) {
        //left
        thumbLeftRectF.set(
            leftBlackOpacityRectF.right - thumbWidth, 0f,
            leftBlackOpacityRectF.right, (bgBot + bgTop) / 2 + thumbHeight / 2
        )
        //right
        thumbRightRectF.set(
            rightBlackOpacityRectF.left, 0f,
            rightBlackOpacityRectF.left + thumbWidth, (bgBot + bgTop) / 2 + thumbHeight / 2
        )
        canvas.drawBitmap(leftThumb!!, null, thumbLeftRectF, null)
        canvas.drawBitmap(rightThumb!!, null, thumbRightRectF, null)
    }

    /**
     * The bar runs from bgTop to thumbHeight, and the circle is centred one radius below it; at a
     * height of 100 its bottom is at about 94.3, inside the view.
     */
    private fun drawMid(canvas: Canvas) {
        midRectF.set(
            midPos - midWidth / 2, bgTop,
            midPos + midWidth / 2, (bgBot + bgTop) / 2 + midHeight / 2
        )
        canvas.drawRect(midRectF, midPaint)
        canvas.drawCircle(midPos, (bgBot + bgTop) / 2 + midHeight / 2 + midRadius, midRadius, midPaint)
    }


    /**
     * Returns a BitmapDrawable's own bitmap without copying; any other drawable is rendered into
     * an ARGB_8888 bitmap at its intrinsic size, or into a 1×1 bitmap when it has none.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            drawable.bitmap?.let {
                return drawable.bitmap
            }
        }
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            ) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The regions are tested in order, left first, so where the widened left and right
                // hit zones overlap the left handle wins; both accept touches up to two thumb
                // widths outside the handle.
                if (event.x > bgLeft - thumbWidth * 2 && event.x < leftBlackOpacityRectF.right + thumbWidth * 2 &&
                    event.y > bgTop && event.y < bgBot
                ) {
                    CURRENT_MODE = LEFT_MODE
                    listener?.onLeftThumbStartChange()

                } else if (event.x > rightBlackOpacityRectF.left - thumbWidth * 2 && event.x < bgRight &&
                    event.y > bgTop && event.y < bgBot
                ) {
                    CURRENT_MODE = RIGHT_MODE
                    listener?.onRightThumbStartChange()

                } else if (event.x > leftBlackOpacityRectF.right && event.x < rightBlackOpacityRectF.left &&
                    event.y > bgTop && event.y < height
                ) {
                    // A tap between the handles moves the marker there at once; unlike the handle
                    // zones, this region extends down to the bottom of the view.
                    midPos = event.x
                    CURRENT_MODE = MID_MODE
                    listener?.onMidThumbStartChange()

                } else {
                    CURRENT_MODE = NONE_MODE
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the gesture once a drag has started.
                parent.requestDisallowInterceptTouchEvent(true)
                if (CURRENT_MODE == LEFT_MODE) {
                    // giới hạn ván
                    if (event.x < bgLeft) {
                        // Past the start of the strip the handle stops at the start and reports 0.
                        leftBlackOpacityRectF.right = bgLeft
                        listener?.onLeftThumbChange(0L)
                        return true
                    }
                    // Moving past the right handle is ignored, so the left handle stays where it
                    // was.
                    if (event.x > rightBlackOpacityRectF.left) {
                        return true
                    }
                    leftBlackOpacityRectF.right = event.x
                    // The left handle pushes the marker along instead of passing it.
                    if (midPos <= event.x) {
                        midPos = event.x
                    }
                    // For example, with thumbWidth 14.29, bgWidth 971.43 and a duration of 1000, x
                    // = 500 reports about 500.
                    val time = ((event.x - thumbWidth) * mediaDuration / bgWidth).toLong()
                    listener?.onLeftThumbChange(time)

                } else if (CURRENT_MODE == RIGHT_MODE) {
                    if (event.x > bgRight) {
                        // Past the end of the strip the handle stops at the end and reports it.
                        rightBlackOpacityRectF.left = bgRight
                        listener?.onRightThumbChange(mediaDuration)
                        return true
                    }
                    // Moving left of the left handle is ignored, so the handles cannot cross.
                    if (event.x < leftBlackOpacityRectF.right) {
                        return true
                    }
                    rightBlackOpacityRectF.left = event.x
                    if (midPos >= event.x) {
                        midPos = event.x
                    }
                    val time = ((event.x - thumbWidth) * mediaDuration / bgWidth).toLong()
                    listener?.onRightThumbChange(time)

                } else if (CURRENT_MODE == MID_MODE) {
                    // The marker is clamped to the current selection instead of ignoring
                    // out-of-range moves.
                    midPos = if (event.x <= leftBlackOpacityRectF.right) {
                        leftBlackOpacityRectF.right
                    } else if (event.x >= rightBlackOpacityRectF.left) {
                        rightBlackOpacityRectF.left
                    } else {
                        event.x
                    }
                    val time = ((midPos - thumbWidth) * mediaDuration / bgWidth).toLong()
                    listener?.onMidThumbChange(time)
                }
            }
            // Each finish time is computed from the stored position, not from the up event's x, so
            // it matches the last position drawn.
            MotionEvent.ACTION_UP -> {
                if (CURRENT_MODE == MID_MODE) {
                    val time = ((midPos - thumbWidth) * mediaDuration / bgWidth).toLong()
                    listener?.onMidThumbFinishChange(time)

                } else if (CURRENT_MODE == LEFT_MODE) {
                    val time =
                        ((leftBlackOpacityRectF.right - thumbWidth) * mediaDuration / bgWidth).toLong()
                    listener?.onLeftThumbFinishChange(time)

                } else if (CURRENT_MODE == RIGHT_MODE) {
                    val time =
                        ((rightBlackOpacityRectF.left - thumbWidth) * mediaDuration / bgWidth).toLong()
                    listener?.onRightThumbFinishChange(time)

                }
                CURRENT_MODE = NONE_MODE
                postInvalidate()
            }
        }

        // Returning true for every event keeps this view receiving the rest of the gesture, even
        // when the down missed every hit region.
        postInvalidate()
        return true
    }
}
