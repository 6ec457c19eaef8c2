/*
 * Builds text in a StringBuilder while keeping spans as SpanRecord entries on a deque, with
 * offsets in the builder's own text. Appending a Spanned copies its spans shifted by the length
 * before the append, and addSpan records extra spans directly. subSequence rebuilds a
 * SpannableStringBuilder carrying the spans that touch the range, clipped to it, or returns plain
 * text when none do; toString always drops spans.
 */
package app.text.spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SpannedTextBuilder implements Appendable, CharSequence {

    // Immutable span record
    public static final class SpanRecord {
        public final Object span;
        /**
         * start and end are offsets in the builder's whole text; flags are Spanned span flags.
         */
        public final int start, end, flags;
        public SpanRecord(@NonNull Object span, int start, int end, int flags) {
            this.span = span;
            this.start = start;
            this.end = end;
            this.flags = flags;
        }
    }

    public final StringBuilder text;
    /**
     * push adds at the head, so the newest record comes first; readers reverse it to get insertion
     * order.
     */
    public final ArrayDeque spans;

    // Spans of this type are copied in reverse order.
    public static final class ReversedSpannable extends SpannableStringBuilder {
        public ReversedSpannable(CharSequence src) { super(src); }
    }

    /**
     * Object arrays are walked element by element, recursing into nested arrays; null entries are
     * skipped, and every recorded span gets SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static void addSpan(@NonNull SpannedTextBuilder builder, @Nullable Object span,
                               int start, int end) {
        if (span == null) return;
        if (span.getClass().isArray()) {
            for (Object s : (Object[]) span) addSpan(builder, s, start, end);
        } else {
            builder.spans.push(new SpanRecord(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
    }

    /**
     * textLength is the offset where the text lands, so it must be taken before the text is
     * appended. With "ab" in the builder, a span at 0..1 of an appended Spanned "cd" is stored as
     * 2..3.
     */
    public final void copySpans(int textLength, @Nullable CharSequence text) {
        if (text instanceof Spanned) {
            final Spanned src = (Spanned) text;
            final boolean reversed = src instanceof ReversedSpannable;
            final Object[] spans = src.getSpans(0, src.length(), Object.class);
            final int count = spans != null ? spans.length : 0;
            // Text that is not Spanned, or carries no spans, adds nothing.
            if (count <= 0) return;
            final ArrayDeque dest = this.spans;
            // Spans from a ReversedSpannable are pushed last to first, so they end up in the
            // opposite order to other sources.
            if (reversed) {
                for (int i = count - 1; i >= 0; i--) {
                    final Object span = spans[i];
                    dest.push(new SpanRecord(span, src.getSpanStart(span) + textLength,
                            src.getSpanEnd(span) + textLength, src.getSpanFlags(span)));
                }
            } else {
                for (int i = 0; i < count; i++) {
                    final Object span = spans[i];
                    dest.push(new SpanRecord(span, src.getSpanStart(span) + textLength,
                            src.getSpanEnd(span) + textLength, src.getSpanFlags(span)));
                }
            }
        }
    }

    @NonNull
    public final void appendChar(char c) { text.append(c); }

    public SpannedTextBuilder() {
        spans = new ArrayDeque(8);
        text = new StringBuilder("");
        copySpans(0, "");
    }

    @Override public int length() { return text.length(); }
    @Override public char charAt(int index) { return text.charAt(index); }

    @Override
    public CharSequence subSequence(int start, int end) {
        final int len = length();
        final List<SpanRecord> filtered;
        // An empty or out-of-range request keeps no spans; text.subSequence then throws for a bad
        // range, while start == end gives an empty result.
        if (end > start && start >= 0 && end <= len) {
            final ArrayDeque<SpanRecord> spans = this.spans;
            final ArrayList<SpanRecord> spanList;
            // The full range keeps every span, reversed into insertion order.
            if (start == 0 && len == end) {
                spanList = new ArrayList<>(spans);
                Collections.reverse(spanList);
            } else {
                spanList = new ArrayList<>(0);
                for (Iterator<SpanRecord> itr = spans.descendingIterator(); itr.hasNext(); ) {
                    final SpanRecord rec = itr.next();
                    final int s = rec.start, e = rec.end;
                    // Keep spans that start or end inside the range, or cover it entirely.
                    if (s >= start && s < end || e > start && e <= end || s < start && e > end) {
                        // For the range 2..5, spans at 4..8, 0..3 and 0..10 are kept and one at
                        // 5..7 is not.
                        spanList.add(rec);
                    }
                }
            }
            filtered = Collections.unmodifiableList(spanList);
        } else {
            filtered = Collections.emptyList();
        }

        final CharSequence result;
        if (filtered.isEmpty()) {
            // No matching spans: the plain StringBuilder slice is returned.
            result = text.subSequence(start, end);
        } else {
            final SpannableStringBuilder span = new SpannableStringBuilder(text.subSequence(start, end));
            final int maxLen = span.length();
            for (SpanRecord rec : filtered) {
                // The start is made relative to the range and clamped at 0. The end is made
                // relative to the range and clamped to the result length.
                final int s = Math.max(0, rec.start - start);
                final int e = Math.min(maxLen, rec.end - start);
                // For the range 2..5 (maxLen 3), a span at 0..10 becomes 0..3.
                span.setSpan(rec.span, s, e, rec.flags);
            }
            result = span;
        }
        return result;
    }

    @NonNull
    @Override
    public Appendable append(@NonNull final CharSequence csq) {
        // Spans are copied first so their offsets use the length before the append.
        copySpans(length(), csq);
        text.append(csq);
        return this;
    }

    @NonNull
    @Override
    public Appendable append(final CharSequence csq, final int start, final int end) {
        // The cut is taken first, so span offsets count from start; spans are kept only if the cut
        // is itself Spanned.
        final CharSequence term = csq.subSequence(start, end);
        copySpans(length(), term);
        text.append(term);
        return this;
    }

    @NonNull
    @Override
    public Appendable append(final char c) { appendChar(c); return this; }

    @NonNull
    @Override
    public String toString() { return text.toString(); }
}
