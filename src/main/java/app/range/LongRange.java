/*
 * Closed long range built on LongProgression, with value equality under which all empty ranges
 * match.
 */
package app.range;

public final class LongRange extends LongProgression implements ClosedRange<Long> {

    static {
        new LongRange(1L, 0L);
    }

    @Override
    public final boolean equals(Object that) {
        // Equal when both are empty, such as 1..0 and 9..4, or when starts and ends both match.
        return that instanceof LongRange && ((this.start > this.endInclusive && ((LongRange)that).start > ((LongRange)that).endInclusive) ||
                (this.start == ((LongRange)that).start && this.endInclusive == ((LongRange)that).endInclusive));
    }

    @Override
    public final Long getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    public final Long getStart() {
        return this.start;
    }

    public LongRange(long start, long endInclusive){
        super(start, endInclusive);
    }

    @Override
    public final int hashCode() {
        // Folds each 64-bit bound into 32 bits by xor with its upper half. 2..5 gives 31*2+5 = 67,
        // and any empty range gives -1.
        return this.start > this.endInclusive?-1:(int)(31L * (this.start ^ this.start >>> 32) + (this.endInclusive ^ this.endInclusive >>> 32));
    }

    @Override
    public final String toString() {
        return (new StringBuilder(String.valueOf(this.start))).append("..").append(this.endInclusive).toString();
    }
}
