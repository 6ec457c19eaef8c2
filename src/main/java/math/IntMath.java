/*
 * Holds int arithmetic that fails loudly: checkedAdd2 widens to long, so Integer.MAX_VALUE + 1
 * gives 2147483648L, which differs from its int cast and throws.
 */
package math;

/**
 * <b>描述</b>：自定义本程序用到的int类数学方法
 */
public final class IntMath {

    /**
     * a+b
     * 先转换成long类型判断溢出情况
     * @throws ArithmeticException 在溢出时
     */
    public static int checkedAdd2(int a, int b) {
        long sum = (long) a + b;
        int sumInt = (int) sum;
        if (sum != sumInt)
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        return sumInt;
    }

}
