/*
 * Maps names to int constants, one public static final field each, in ascending value order with
 * gaps. Most are constant expressions copied into reading classes at compile time; audio_icon,
 * audio_record, iv_cancel_arrow, sub_container and timer are blank finals set in the static block,
 * so they are read at runtime and cannot be used as switch case labels. The whole range lies above
 * DrawableResources and below StringResources, so values never collide across the three tables.
 */
package app.audio;

public final class IdResources {

    /**
     * The lowest value; each later field holds a larger value than the one above it.
     */
    public static final int action_bar = 2131296312;
    public static final int action_bar_activity_content = 2131296313;
    public static final int action_bar_container = 2131296314;
    public static final int action_bar_root = 2131296315;
    public static final int action_bar_spinner = 2131296316;
    public static final int action_bar_subtitle = 2131296317;
    public static final int action_bar_title = 2131296318;
    public static final int action_container = 2131296319;
    public static final int action_context_bar = 2131296320;
    public static final int action_divider = 2131296321;
    public static final int action_image = 2131296322;
    public static final int action_menu_divider = 2131296323;
    public static final int action_menu_presenter = 2131296324;
    public static final int action_mode_bar = 2131296325;
    public static final int action_mode_bar_stub = 2131296326;
    public static final int action_mode_close_button = 2131296327;
    public static final int action_text = 2131296328;
    public static final int actions = 2131296329;
    public static final int activity_chooser_view_content = 2131296330;
    public static final int add = 2131296331;
    public static final int alertTitle = 2131296337;
    public static final int async = 2131296351;
    /**
     * Left unassigned here; the static block gives it 2131296353, which sits in order between
     * async and blocking.
     */
    public static final int audio_icon;
    /**
     * Gets 2131296355 in the static block, keeping it after audio_icon and before blocking.
     */
    public static final int audio_record;
    public static final int blocking = 2131296376;
    public static final int bottom = 2131296378;
    public static final int buttonPanel = 2131296407;
    public static final int checkbox = 2131296423;
    public static final int chronometer = 2131296431;
    public static final int content = 2131296447;
    public static final int contentPanel = 2131296448;
    public static final int custom = 2131296467;
    public static final int customPanel = 2131296468;
    public static final int decor_content_parent = 2131296477;
    public static final int default_activity_button = 2131296478;
    public static final int edit_query = 2131296512;
    public static final int end = 2131296520;
    public static final int expand_activities_button = 2131296539;
    public static final int expanded_menu = 2131296542;
    public static final int forever = 2131296567;
    public static final int group_divider = 2131296583;
    public static final int home = 2131296590;
    public static final int icon = 2131296596;
    public static final int icon_group = 2131296597;
    public static final int image = 2131296603;
    public static final int info = 2131296609;
    public static final int italic = 2131296613;
    public static final int item_touch_helper_previous_elevation = 2131296618;
    /**
     * Assigned 2131296631 below, between item_touch_helper_previous_elevation and left.
     */
    public static final int iv_cancel_arrow;
    public static final int left = 2131296697;
    public static final int line1 = 2131296734;
    public static final int line3 = 2131296735;
    public static final int listMode = 2131296737;
    public static final int list_item = 2131296738;
    public static final int message = 2131296787;
    public static final int multiply = 2131296831;
    public static final int none = 2131296850;
    public static final int normal = 2131296851;
    public static final int notification_background = 2131296852;
    public static final int notification_main_column = 2131296853;
    public static final int notification_main_column_container = 2131296854;
    public static final int parentPanel = 2131296868;
    public static final int progress_circular = 2131296907;
    public static final int progress_horizontal = 2131296908;
    public static final int radio = 2131296918;
    public static final int right = 2131296967;
    public static final int right_icon = 2131296969;
    public static final int right_side = 2131296970;
    public static final int screen = 2131296995;
    public static final int scrollIndicatorDown = 2131296997;
    public static final int scrollIndicatorUp = 2131296998;
    public static final int scrollView = 2131296999;
    public static final int search_badge = 2131297001;
    public static final int search_bar = 2131297002;
    public static final int search_button = 2131297003;
    public static final int search_close_btn = 2131297004;
    public static final int search_edit_frame = 2131297006;
    public static final int search_go_btn = 2131297007;
    public static final int search_mag_icon = 2131297009;
    public static final int search_plate = 2131297010;
    public static final int search_src_text = 2131297011;
    public static final int search_voice_btn = 2131297012;
    public static final int select_dialog_listview = 2131297016;
    public static final int shortcut = 2131297026;
    public static final int spacer = 2131297042;
    public static final int split_action_bar = 2131297046;
    public static final int src_atop = 2131297050;
    public static final int src_in = 2131297051;
    public static final int src_over = 2131297052;
    public static final int start = 2131297054;
    /**
     * Assigned 2131297065 below, one less than submenuarrow and above start.
     */
    public static final int sub_container;
    public static final int submenuarrow = 2131297066;
    public static final int submit_area = 2131297067;
    public static final int tabMode = 2131297075;
    public static final int tag_transition_group = 2131297092;
    public static final int tag_unhandled_key_event_manager = 2131297093;
    public static final int tag_unhandled_key_listeners = 2131297094;
    public static final int text = 2131297100;
    public static final int text2 = 2131297101;
    public static final int textSpacerNoButtons = 2131297103;
    public static final int textSpacerNoTitle = 2131297104;
    public static final int time = 2131297117;
    /**
     * Assigned 2131297118 below, directly after time and before title.
     */
    public static final int timer;
    public static final int title = 2131297120;
    public static final int titleDividerNoCustom = 2131297121;
    public static final int title_template = 2131297124;
    public static final int toast_tv = 2131297128;
    public static final int top = 2131297134;
    public static final int topPanel = 2131297135;
    public static final int uniform = 2131297279;
    public static final int up = 2131297281;
    public static final int view_single_click_tag = 2131297314;
    /**
     * The highest value in this table, still below the lowest in StringResources.
     */
    public static final int wrap_content = 2131297330;

    static {
        // Each blank final above must be assigned exactly once here or the class fails to compile;
        // the assignments run at class initialization, before any read of these fields completes.
        audio_icon = 2131296353;
        audio_record = 2131296355;
        iv_cancel_arrow = 2131296631;
        sub_container = 2131297065;
        timer = 2131297118;
    }
}
