package res;

/**
 * 编译时这里面的常量会替换其使用者为字面量
 */
public final class IdRes {

    /**
     * Lists int constants whose names are sorted alphabetically, ignoring case, with values that
     * also rise down the list and never repeat. Each is a compile-time constant that javac inlines
     * into the classes that read it, so a changed value reaches them only after they are
     * recompiled too.
     */
    public final static int action_container                            = 2131296319;
    public final static int action_divider                              = 2131296321;
    public final static int action_image                                = 2131296322;
    public final static int action_text                                 = 2131296328;
    public final static int actions                                     = 2131296329;
    /**
     * async and blocking are neighbours by name but 25 apart in value, so the values are not
     * packed one per line.
     */
    public final static int async                                       = 2131296351;
    public final static int blocking                                    = 2131296376;
    public final static int bottom                                      = 2131296378;
    public final static int chronometer                                 = 2131296431;
    public final static int end                                         = 2131296520;
    public final static int forever                                     = 2131296567;
    public final static int icon                                        = 2131296596;
    public final static int icon_group                                  = 2131296597;
    /**
     * imageView_back and imageView_fore hold consecutive values, 2131296605 and 2131296606.
     */
    public final static int imageView_back                              = 2131296605;                  // 逐帧动画-用于设置背景
    public final static int imageView_fore                              = 2131296606;                  // 逐帧动画-用于设置前景
    public final static int info                                        = 2131296609;
    public final static int italic                                      = 2131296613;
    public final static int item_touch_helper_previous_elevation        = 2131296618;
    public final static int left                                        = 2131296697;
    public final static int line1                                       = 2131296734;
    public final static int line3                                       = 2131296735;
    /**
     * none through notification_main_column_container form a run of five consecutive values,
     * 2131296850 to 2131296854.
     */
    public final static int none                                        = 2131296850;
    public final static int normal                                      = 2131296851;
    public final static int notification_background                     = 2131296852;
    public final static int notification_main_column                    = 2131296853;
    public final static int notification_main_column_container          = 2131296854;
    /**
     * Sits alone between that run and right: 55 above 2131296854 and 58 below 2131296967.
     */
    public final static int ptr_footer_text_hint                        = 2131296909;                  // 加载提示窗文字控件的id
    public final static int right                                       = 2131296967;
    public final static int right_icon                                  = 2131296969;
    public final static int right_side                                  = 2131296970;
    public final static int start                                       = 2131297054;
    /**
     * The three tag_ entries are consecutive, 2131297092 to 2131297094.
     */
    public final static int tag_transition_group                        = 2131297092;
    public final static int tag_unhandled_key_event_manager             = 2131297093;
    public final static int tag_unhandled_key_listeners                 = 2131297094;
    /**
     * text, text2 and textView are three separate constants; text and text2 are consecutive, while
     * textView is six higher.
     */
    public final static int text                                        = 2131297100;
    public final static int text2                                       = 2131297101;
    public final static int textView                                    = 2131297107;                  // TextView
    public final static int time                                        = 2131297117;
    public final static int title                                       = 2131297120;
    public final static int top                                         = 2131297134;
}
