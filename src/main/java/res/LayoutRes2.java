/*
 * Holds int constants that javac inlines into callers; the six notification_ values are
 * consecutive, 2131493061 to 2131493066.
 */
package res;

/**
 * 编译时这里面的常量会替换其使用者为字面量
 */
public final class LayoutRes2 {

    public final static int notification_action                         = 2131493061;
    public final static int notification_action_tombstone               = 2131493062;
    public final static int notification_template_custom_big            = 2131493063;
    public final static int notification_template_icon_group            = 2131493064;
    public final static int notification_template_part_chronometer      = 2131493065;
    public final static int notification_template_part_time             = 2131493066;
    /**
     * Nine above the last notification_ value.
     */
    public final static int ptr_default_refresh_header_content_layout   = 2131493075;                  // 下拉刷新-Header整体布局文件
}
