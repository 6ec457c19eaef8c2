/*
 * A hard decoder whose release can first report a last-frame render before the parent's codec and
 * extractor release runs.
 */
package com.tencent.qgame.animplayer

import android.media.MediaCodec
import android.media.MediaExtractor
import com.tencent.qgame.animplayer.util.ALog

class StopFrameHardDecoder(player: AnimPlayer) : HardDecoder(player) {

    companion object {
        private const val TAG = "AnimPlayer.StopFrameHardDecoder"
    }

    var callbackOnLastFrameRender = false


    override fun release(codec: MediaCodec?, extractor: MediaExtractor?) {

        // The callback runs before super.release, so the parent has not yet released the codec or
        // extractor.
        if (callbackOnLastFrameRender) {
            ALog.i(TAG, "keepLastFrame on release")
            onLastFrameRender(null)
        }
        super.release(codec, extractor)
    }
}
