/*
 * Callback that receives the bitmap once an image load succeeds.
 */
package co.drasafen.mp3converter.util

import android.graphics.Bitmap

interface GlideBitmapListener {
    fun onLoadSuccess(bitmap: Bitmap)
}
