/*
 * When run, hands a parsed SvgaVideoItem to an optional ParseCallback.
 */
package app.svga2

class CallbackRunnable(private val callback: SvgaParser.ParseCallback?, private val result: SvgaVideoItem) : Runnable {
    override fun run() {
        callback?.onComplete(result)
    }
}
