package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes a part of a text clickable.
 */
object SpanUtils {

    /** The first occurrence of target calls the listener when tapped; no occurrence, no span. */
    @JvmStatic
    fun setClickSpan(text: SpannableString, target: String?, listener: View.OnClickListener) {
        if (target.isNullOrEmpty()) return
        val start = text.indexOf(target)
        if (start < 0) return
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }
        }, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun addClickableSpan(text: SpannableString, target: String?, onClick: () -> Unit) {
        setClickSpan(text, target) { onClick() }
    }
}
