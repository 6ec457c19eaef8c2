/*
 * Chooses the width to lay text out in: the width of the Layout held by the first
 * LayoutHolderSpan, otherwise the content width of the TextView held by the first
 * TextViewHolderSpan, otherwise the canvas width.
 */
package text.width;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;

import spans.LayoutHolderSpan;
import spans.TextViewHolderSpan;

public abstract class TextSpanUtils {
   public static int measureWidth(@NonNull Canvas canvas, @NonNull CharSequence text) {
      if (text instanceof Spanned) {
         Spanned spanned = (Spanned) text;
         LayoutHolderSpan[] spans = spanned.getSpans(0, spanned.length(), LayoutHolderSpan.class);
         Layout l = null;

         if (spans != null && spans.length > 0) {
            // Only the first span is consulted; its reference can return null, which drops through
            // to the TextView lookup.
            l = spans[0].layoutRef.get();
         }

         if (l != null) {
            return l.getWidth();
         }

         TextViewHolderSpan[] textSpans = spanned.getSpans(0, spanned.length(), TextViewHolderSpan.class);
         TextView tv = null;

         if (textSpans != null && textSpans.length > 0) {
            tv = (TextView) textSpans[0].textViewRef.get();
         }

         if (tv != null) {
            // Padding is subtracted so the result is the text area, e.g. a width of 300 with 16
            // padding on each side gives 268.
            return tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
         }
      }

      // Reached by plain text that is not Spanned and by spans whose references are empty.
      return canvas.getWidth();
   }
}
