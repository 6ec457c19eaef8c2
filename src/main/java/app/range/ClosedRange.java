/*
 * Range with a start and an inclusive end of comparable values.
 */
package app.range;

public interface ClosedRange<T extends Comparable<? super T>> {
    T getEndInclusive();

    T getStart();
}
