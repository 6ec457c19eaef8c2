package math;

import java.math.RoundingMode;
import java.util.Objects;

import utils.AppUtils;

/**
 * <b>描述</b>：自定义本程序用到的long类数学方法
 */
public final class LongMath {

    /**
     * a+b
     * @throws ArithmeticException 在溢出时
     */
    public static long checkedAdd3(long a, long b) {
        long result = a + b;
        // Only same-sign inputs can overflow, and then the result flips sign: MAX_VALUE + 1 wraps
        // to MIN_VALUE and throws.
        if ((a ^ b) < 0L | (a ^ result) >= 0L) {
            return result;
        }
        throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
    }


    /**
     * Returns {@code a * b}; on overflow returns {@code Long.MAX_VALUE} or {@code Long.MIN_VALUE}
     * according to the sign of the true result.
     */
    public static long checkedMultiply(long a, long b) {
        // Counts the redundant sign bits of both operands; 3 and 5 give 62 + 0 + 61 + 0 = 123,
        // above 65, so the plain product is returned.
        int leadingZeros = Long.numberOfLeadingZeros(a)
                + Long.numberOfLeadingZeros(~a)
                + Long.numberOfLeadingZeros(b)
                + Long.numberOfLeadingZeros(~b);
        /*
         * If leadingZeros > Long.SIZE + 1 it's definitely fine, if it's < Long.SIZE it's definitely
         * bad. We do the leadingZeros check to avoid the division below if at all possible.
         *
         * Otherwise, if b == Long.MIN_VALUE, then the only allowed values of a are 0 and 1. We take
         * care of all a < 0 with their own check, because in particular, the case a == -1 will
         * incorrectly pass the division check below.
         *
         * In all other cases, we check that either a is 0 or the result is consistent with division.
         */
        if (leadingZeros > Long.SIZE + 1) {
            return a * b;
        }
        // 溢出时的结果: 同号为 Long.MAX_VALUE, 异号为 Long.MIN_VALUE
        long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        // (a ^ b) >>> 63 is 1 for opposite signs, and MAX_VALUE + 1 wraps to MIN_VALUE. a = -1
        // with b = MIN_VALUE counts exactly 65 and gets MAX_VALUE here.
        if (leadingZeros < Long.SIZE | (a < 0 & b == Long.MIN_VALUE)) {
            return limit;
        }
        long result = a * b;
        if (a == 0 || result / a == b) {
            return result;
        }
        return limit;
    }

    /**
     * Returns {@code x} divided by {@code d}, rounded using the specified rounding mode. Normal Java
     * division rounds towards 0, consistently with {@code RoundingMode.DOWN}.
     *
     * @throws ArithmeticException if {@code mode} is {@link RoundingMode#UNNECESSARY} and {@code x} is
     *     not an integer multiple of {@code d}
     */
    public static long divide4(long x, long d, java.math.RoundingMode mode) {
        // A null mode throws before dividing; d == 0 throws ArithmeticException, and MIN_VALUE /
        // -1 wraps to MIN_VALUE.
        Objects.requireNonNull(mode);
        long div = x / d;
        long rem = x - d * div; // equal to x % d
        if (rem == 0) {
            return div;
        }

    /*
     * Normal Java division rounds towards 0, consistently with
     * RoundingMode.DOWN. We just have to deal with the cases where rounding
     * towards 0 is wrong, which typically depends on the sign of x / d.
     *
     * signum is 1 if x and d are both nonnegative or both negative, and -1
     * otherwise.
     */
        int signum = 1 | (int) ((x ^ d) >> (Long.SIZE - 1));
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                // Always true here, since exact quotients already returned.
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // fall through
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            // With x = -7 and d = 2, div is -3 and signum is -1, so FLOOR gives -4 and CEILING
            // keeps -3.
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                long absRem = Math.abs(rem);
                long cmpRemToHalfDivisor = absRem - (Math.abs(d) - absRem);
                // subtracting two nonnegative longs can't overflow
                // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(d) / 2).
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    // On a tie HALF_EVEN moves only odd quotients: 5/2 stays 2, 7/2 becomes 4.
                    increment = (mode == RoundingMode.HALF_UP
                            | (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;
            default:
                throw new AssertionError();
        }
        return increment ? div + signum : div;
    }

    /**
     * 返回 a 和 b 的最大公约数
     */
    public static long gcd(long a, long b) {
        AppUtils.checkNonNegative(a, "a");
        AppUtils.checkNonNegative(b, "b");
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        // 二进制算法: 先去掉两数中的因子2, 最后再补回公共部分
        int aTwos = Long.numberOfTrailingZeros(a);
        a >>= aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        b >>= bTwos;
        // Both values are odd at each test, so delta is even and non-zero; a becomes |a - b| and b
        // the smaller. gcd(12, 18): 3 and 9 become 6, then 3, and the shared factor 2 gives 6.
        while (a != b) {
            long delta = a - b;
            long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));
            a = delta - minDeltaOrZero - minDeltaOrZero;
            b += minDeltaOrZero;
            a >>= Long.numberOfTrailingZeros(a);
        }
        return a << Math.min(aTwos, bTwos);
    }

}
