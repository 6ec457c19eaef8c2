/*
 * Walks long values from first to last by a step, ending on the element equal to last.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    public final long step;
    public boolean hasMore;
    public final long end;
    public long next;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean empty;
        // A positive step is empty when first is above last. Zero or negative steps are empty when
        // first is below last, so a zero step with equal bounds yields one value.
        if(step > 0L) {
            if(first > last) {
                empty = true;
                this.hasMore = !empty;
                this.next = this.hasMore?first:this.end;
                return;
            }
        } else if(first < last) {
            empty = true;
            this.hasMore = !empty;
            this.next = this.hasMore?first:this.end;
            return;
        }

        empty = false;
        this.hasMore = !empty;
        this.next = this.hasMore?first:this.end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final long nextLong() {
        long value = this.next;
        // Reaching end returns it and clears hasMore, and any further call throws. Going from 10
        // down to 4 by -3 gives 10, 7, 4.
        if(value == this.end) {
            if(!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next += this.step;
        }

        return value;
    }
}
