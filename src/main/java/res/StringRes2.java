/*
 * Holds int constants that javac inlines into every reader, so callers need recompiling after any
 * value changes; values rise and never repeat down the list.
 */
package res;

/**
 * 编译时这里面的常量会替换其使用者为字面量
 */
public final class StringRes2 {

    public final static int app_name                                    = 2131820621;
    /**
     * listview_loading and loading are separate constants only one apart, so choosing the wrong
     * one still compiles.
     */
    public final static int listview_loading                            = 2131821013;                  // Listview-加载
    public final static int loading                                     = 2131821014;
    public final static int no_more_contents                            = 2131821123;
    public final static int ptr_pulltorefresh                           = 2131821246;                  // PullToRefresh-默认下拉刷新
    public final static int ptr_release_to_refresh                      = 2131821247;                  // PullToRefresh-放开以刷新
    public final static int refreshing                                  = 2131821279;
    /**
     * Together with the entries below it, the six status_ constants run consecutively from
     * 2131821335 to 2131821340.
     */
    public final static int status_bar_notification_info_overflow       = 2131821335;
    public final static int status_default                              = 2131821336;
    public final static int status_illegal                              = 2131821337;
    public final static int status_refreshing                           = 2131821338;
    public final static int status_release_to_refresh                   = 2131821339;
    public final static int status_swiping_to_refresh                   = 2131821340;
}
