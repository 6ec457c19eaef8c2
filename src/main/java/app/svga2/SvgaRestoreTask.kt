/*
 * Runnable that hands a video item to an SVGAImageView and copies the view's scale type onto the
 * drawable.
 */
package app.svga2

import com.opensource.svgaplayer.SVGAImageView

class SvgaRestoreTask(private val svgaView: SVGAImageView, private val videoItem: SvgaVideoEntity) : Runnable {

    override fun run() {
        videoItem.renderFlag = svgaView.x
        svgaView.setVideoItem(videoItem)
        // Runs after setVideoItem, so the scale type goes onto the drawable the view holds after
        // the new item is set.
        svgaView.getSVGADrawable()?.scaleType = svgaView.scaleType
        if (svgaView.y) {
            svgaView.c()
        }
    }
}
