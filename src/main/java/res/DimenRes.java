/*
 * Groups int constants, each a public static final field with a constant initializer, so javac
 * copies its value into every class that reads it. Editing a number here therefore reaches callers
 * only once they are recompiled as well. Values are distinct and rise down the list, in runs of
 * consecutive numbers separated by gaps.
 */
package res;

/**
 * 编译时这里面的常量会替换其使用者为字面量
 */
public final class DimenRes {

    /**
     * The seven compat_ entries take consecutive values, 2131165284 through 2131165290, one apart.
     */
    public final static int compat_button_inset_horizontal_material     = 2131165284;
    public final static int compat_button_inset_vertical_material       = 2131165285;
    public final static int compat_button_padding_horizontal_material   = 2131165286;
    public final static int compat_button_padding_vertical_material     = 2131165287;
    public final static int compat_control_corner_material              = 2131165288;
    public final static int compat_notification_large_icon_max_height   = 2131165289;
    public final static int compat_notification_large_icon_max_width    = 2131165290;
    /**
     * The fastscroll_ and item_touch_helper_ groups each hold three consecutive values.
     */
    public final static int fastscroll_default_thickness                = 2131165344;
    public final static int fastscroll_margin                           = 2131165345;
    public final static int fastscroll_minimum_range                    = 2131165346;
    public final static int item_touch_helper_max_drag_scroll_per_frame = 2131165374;
    public final static int item_touch_helper_swipe_escape_max_velocity = 2131165375;
    public final static int item_touch_helper_swipe_escape_velocity     = 2131165376;
    /**
     * The notification_ entries run unbroken from 2131165611 to 2131165625, fifteen values in all.
     */
    public final static int notification_action_icon_size               = 2131165611;
    public final static int notification_action_text_size               = 2131165612;
    public final static int notification_big_circle_margin              = 2131165613;
    public final static int notification_content_margin_start           = 2131165614;
    public final static int notification_large_icon_height              = 2131165615;
    public final static int notification_large_icon_width               = 2131165616;
    public final static int notification_main_column_padding_top        = 2131165617;
    public final static int notification_media_narrow_margin            = 2131165618;
    public final static int notification_right_icon_size                = 2131165619;
    public final static int notification_right_side_padding_top         = 2131165620;
    public final static int notification_small_icon_background_padding  = 2131165621;
    public final static int notification_small_icon_size_as_large       = 2131165622;
    public final static int notification_subtext_size                   = 2131165623;
    public final static int notification_top_pad                        = 2131165624;
    public final static int notification_top_pad_large_text             = 2131165625;
    /**
     * Stands apart from the notification_ run by a gap of eleven, at 2131165636, the largest value
     * in the list.
     */
    public final static int ptr_text_and_icon_margin                    = 2131165636;                  // 文字和图片的间距
}
