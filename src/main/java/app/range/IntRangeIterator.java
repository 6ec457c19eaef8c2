/*
 * Iterates an int progression from first to last by a fixed step, stopping on the value equal to
 * last.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public boolean hasMore;
    public final int end;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean empty;
        if(step > 0) {
            empty = first > last;
        } else {
            empty = first < last;
        }

        this.hasMore = !empty;
        // An empty iterator parks next on end, and because hasMore is false, nextInt throws.
        this.next = this.hasMore?first:this.end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Reaching end yields it and ends the iteration, so 1 to 3 with step 1 gives 1, 2, 3.
        // Values are compared to end by equality, so last must lie a whole number of steps from
        // first.
        if(value == this.end) {
            if(!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = value + this.step;
        }

        return value;
    }
}
