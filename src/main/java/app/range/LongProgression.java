/*
 * Iterable of long values with step 1, from start up to a stored last element, handed out by a
 * LongRangeIterator.
 */
package app.range;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public class LongProgression implements Iterable<Long>, KMappedMarker {

    public final long start;
    public final long endInclusive;
    public final long step;

    public LongProgression(long start, long endExclusive){
        // With step 1, every longMod(..., 1) is 0, so the second argument is kept unchanged: 3 and
        // 7 give a last element of 7.
        this.start = start;
        // Align the last element to the step of 1
        this.endInclusive = (start < endExclusive)?
                endExclusive - longMod(longMod(endExclusive, 1) - longMod(start, 1), 1) : endExclusive;

        this.step = 1;
    }

    // Remainder that takes the sign of the divisor
    private static long longMod(long value, long divisor) {
        // For -7 mod 3, % gives -1, and adding 3 gives 2.
        long remainder = value % divisor;
        return remainder < 0L ? remainder + divisor : remainder;
    }

    @Override
    public final Iterator<Long> iterator(){
        return new LongRangeIterator(this.start, this.endInclusive, this.step);
    }
}
