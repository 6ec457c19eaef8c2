/*
 * One int constant that is inlined into callers, so callers must be recompiled after it changes.
 */
package res;

/**
 * 编译时这里面的常量会替换其使用者为字面量
 */
public final class AttrRes {

    public final static int ptr_refresh_circle_rotate                   = 2130772006;                  // 刷新圆圈旋转
}
