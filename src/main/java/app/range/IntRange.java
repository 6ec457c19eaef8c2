/*
 * Closed integer range with step 1. All empty ranges, those whose start is above their end,
 * compare equal and share one hash.
 */
package app.range;

public final class IntRange extends IntProgression implements ClosedRange<Integer> {
    /**
     * 1..0 has its start above its end, so it is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public final boolean equals(Object that) {
        if(that instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds, so 1..0 equals 5..3.
            if(!this.isEmpty() || !((IntRange)that).isEmpty()) {
                if(this.start != ((IntRange)that).start || this.endInclusive != ((IntRange)that).endInclusive) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final Integer getEndInclusive() {
        return Integer.valueOf(this.endInclusive);
    }

    @Override
    public final Integer getStart() {
        return Integer.valueOf(this.start);
    }

    @Override
    public final int hashCode() {
        // 2..5 hashes to 31*2+5 = 67. Every empty range gives -1, which keeps hashCode consistent
        // with equals.
        return this.isEmpty()?-1:31*this.start + this.endInclusive;
    }

    @Override
    public final boolean isEmpty() {
        return this.start > this.endInclusive;
    }

    @Override
    public final String toString() {
        return (new StringBuilder(String.valueOf(this.start)))
                .append("..")
                .append(this.endInclusive)
                .toString();
    }
}
