/*
 * Pairs a frame index with its bitmap and tells whether that bitmap is still usable and belongs to
 * an earlier frame.
 */
package com.opensource.svgaplayer.proto

import android.graphics.Bitmap

class FrameBitmap(var frameIndex: Int, var bitmap: Bitmap?) {

    fun isEnable(): Boolean {
        return bitmap != null && bitmap?.isRecycled == false
    }

    fun shouldRecycle(frameIndex: Int): Boolean {
        return isEnable() && this.frameIndex < frameIndex
    }
}
