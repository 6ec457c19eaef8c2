/*
 * Draws a span's text as a rounded chip. getSize reserves the text width plus a padding of one
 * third of the text size on each side. draw then fills a rounded rectangle over the line's full
 * height in backgroundColor, draws the text inset by that padding in textColor, and puts the
 * paint's color back.
 */
package app.transcription.paragraph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text, the translation's language code, as a rounded chip: backgroundColor behind,
 * textColor for the letters.
 */
class ColorPairSpan(private val backgroundColor: Int, private val textColor: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Example: text 30 px wide at textSize 24 gives 30 + 2·24/3 = 46 px, truncated to an int.
        return (paint.measureText(text, start, end) + 2 * paint.textSize / 3).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val color = paint.color
        val padding = paint.textSize / 3
        paint.color = backgroundColor
        val rect = RectF(x, top.toFloat(), x + paint.measureText(text, start, end) + 2 * padding, bottom.toFloat())
        canvas.drawRoundRect(rect, padding, padding, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
        // The color is restored so that text drawn after this span with the same Paint keeps its
        // own color.
        paint.color = color
    }
}
