/*
 * Small integer helpers built around a fixed run 1 to 13; zero input to the checks throws.
 */
package cache;

public final class IntArrays {
    public static final int[] SEQUENCE = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    public static boolean equalsValue(int value, int other) {
        if (value != 0) {
            return value == other;
        } else {
            throw null;
        }
    }

    public static int decrement(int value) {
        if (value != 0) {
            return value - 1;
        }
        throw null;
    }

    /**
     * Returns the first requestedLength values, e.g. 3 gives {1, 2, 3}; above 13 or below zero
     * throws.
     */
    public static int[] copyPrefix(int requestedLength) {
        int[] array = new int[requestedLength];
        System.arraycopy(SEQUENCE, 0, array, 0, requestedLength);
        return array;
    }
}
