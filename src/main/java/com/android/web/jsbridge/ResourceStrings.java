/*
 * Declares a fixed table of named int constants and nothing else, with no methods and no changing
 * state. Names run in alphabetical order, and values rise strictly with them. Inside a name group
 * the values step by one, and they jump between groups: for example, 2131820570 for
 * abc_toolbar_collapse_description is followed by 2131820621 for app_name. Every value is
 * distinct, so any of them can be a case label in one switch, and every value stays below the int
 * maximum of 2147483647.
 */
package com.android.web.jsbridge;

/**
 * Each field is static final with a literal initializer, which makes it a compile-time constant.
 * javac copies the number into every class that reads it, so a changed value here reaches those
 * callers only after they are recompiled too.
 */
public final class ResourceStrings {

    /**
     * The abc_ group is one unbroken run of 27 values, 2131820544 through 2131820570, rising by
     * one per field in declaration order.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    public static final int abc_toolbar_collapse_description = 2131820570;

    /**
     * After the abc_ run the values become sparse: app_name is 2131820621 and
     * appbar_scrolling_view_behavior is 2131820625, a gap of four, so neighbouring fields cannot
     * be assumed to differ by one.
     */
    public static final int app_name = 2131820621;

    public static final int appbar_scrolling_view_behavior = 2131820625;

    public static final int bottom_sheet_behavior = 2131820654;

    public static final int bottomsheet_action_expand_halfway = 2131820655;

    public static final int cancel = 2131820690;

    /**
     * The three character_counter_ fields form a small consecutive run, 2131820703 to 2131820705.
     */
    public static final int character_counter_content_description = 2131820703;

    public static final int character_counter_overflowed_content_description = 2131820704;

    public static final int character_counter_pattern = 2131820705;

    public static final int chip_text = 2131820709;

    public static final int clear_text_end_icon_content_description = 2131820718;

    /**
     * days_ago, hours_ago, just_now and minutes_ago sit far apart because placement follows the
     * name alone. Their values, 2131820794, 2131820967, 2131820988 and 2131821066, rise with name
     * order and not with any meaning of the names.
     */
    public static final int days_ago = 2131820794;

    public static final int error_icon_content_description = 2131820909;

    public static final int exposed_dropdown_menu_content_description = 2131820920;

    public static final int fab_transformation_scrim_behavior = 2131820921;

    public static final int fab_transformation_sheet_behavior = 2131820922;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820964;

    public static final int hours_ago = 2131820967;

    public static final int icon = 2131820970;

    public static final int icon_content_description = 2131820971;

    public static final int item_view_role_description = 2131820987;

    public static final int just_now = 2131820988;

    public static final int listview_loading = 2131821013;

    public static final int loading = 2131821014;

    /**
     * The material_ group is a run of 20 consecutive values, 2131821025 through 2131821044.
     */
    public static final int material_clock_display_divider = 2131821025;

    public static final int material_clock_toggle_content_description = 2131821026;

    public static final int material_hour_selection = 2131821027;

    public static final int material_hour_suffix = 2131821028;

    public static final int material_minute_selection = 2131821029;

    public static final int material_minute_suffix = 2131821030;

    public static final int material_motion_easing_accelerated = 2131821031;

    public static final int material_motion_easing_decelerated = 2131821032;

    public static final int material_motion_easing_emphasized = 2131821033;

    public static final int material_motion_easing_linear = 2131821034;

    public static final int material_motion_easing_standard = 2131821035;

    public static final int material_slider_range_end = 2131821036;

    public static final int material_slider_range_start = 2131821037;

    public static final int material_timepicker_am = 2131821038;

    public static final int material_timepicker_clock_mode_description = 2131821039;

    public static final int material_timepicker_hour = 2131821040;

    public static final int material_timepicker_minute = 2131821041;

    public static final int material_timepicker_pm = 2131821042;

    public static final int material_timepicker_select_time = 2131821043;

    public static final int material_timepicker_text_input_mode_description = 2131821044;

    public static final int minutes_ago = 2131821066;

    /**
     * The mtrl_ group is the longest run: 35 consecutive values from 2131821072 through
     * 2131821106.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821072;

    public static final int mtrl_chip_close_icon_content_description = 2131821073;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131821074;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131821075;

    public static final int mtrl_picker_a11y_next_month = 2131821076;

    public static final int mtrl_picker_a11y_prev_month = 2131821077;

    public static final int mtrl_picker_announce_current_selection = 2131821078;

    public static final int mtrl_picker_cancel = 2131821079;

    public static final int mtrl_picker_confirm = 2131821080;

    public static final int mtrl_picker_date_header_selected = 2131821081;

    public static final int mtrl_picker_date_header_title = 2131821082;

    public static final int mtrl_picker_date_header_unselected = 2131821083;

    public static final int mtrl_picker_day_of_week_column_header = 2131821084;

    public static final int mtrl_picker_invalid_format = 2131821085;

    public static final int mtrl_picker_invalid_format_example = 2131821086;

    public static final int mtrl_picker_invalid_format_use = 2131821087;

    public static final int mtrl_picker_invalid_range = 2131821088;

    public static final int mtrl_picker_navigate_to_year_description = 2131821089;

    public static final int mtrl_picker_out_of_range = 2131821090;

    public static final int mtrl_picker_range_header_only_end_selected = 2131821091;

    public static final int mtrl_picker_range_header_only_start_selected = 2131821092;

    public static final int mtrl_picker_range_header_selected = 2131821093;

    public static final int mtrl_picker_range_header_title = 2131821094;

    public static final int mtrl_picker_range_header_unselected = 2131821095;

    public static final int mtrl_picker_save = 2131821096;

    public static final int mtrl_picker_text_input_date_hint = 2131821097;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821098;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821099;

    public static final int mtrl_picker_text_input_day_abbr = 2131821100;

    public static final int mtrl_picker_text_input_month_abbr = 2131821101;

    public static final int mtrl_picker_text_input_year_abbr = 2131821102;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821103;

    public static final int mtrl_picker_toggle_to_day_selection = 2131821104;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821105;

    public static final int mtrl_picker_toggle_to_year_selection = 2131821106;

    /**
     * The four no_ fields are not consecutive: 2131821120, 2131821123, 2131821125 and 2131821126
     * leave gaps of three, two and one.
     */
    public static final int no_data_can_be_displayed = 2131821120;

    public static final int no_more_contents = 2131821123;

    public static final int no_more_news = 2131821125;

    public static final int no_network = 2131821126;

    public static final int password_toggle_content_description = 2131821152;

    /**
     * The path_password_ fields run from 2131821154 to 2131821157, two above
     * password_toggle_content_description at 2131821152.
     */
    public static final int path_password_eye = 2131821154;

    public static final int path_password_eye_mask_strike_through = 2131821155;

    public static final int path_password_eye_mask_visible = 2131821156;

    public static final int path_password_strike_through = 2131821157;

    /**
     * The two ptr_ fields are adjacent values, 2131821246 and 2131821247.
     */
    public static final int ptr_pulltorefresh = 2131821246;

    public static final int ptr_release_to_refresh = 2131821247;

    public static final int refreshing = 2131821279;

    public static final int search_menu_title = 2131821297;

    /**
     * This field and the five status_ fields after it form one consecutive run, 2131821335 through
     * 2131821340.
     */
    public static final int status_bar_notification_info_overflow = 2131821335;

    public static final int status_default = 2131821336;

    public static final int status_illegal = 2131821337;

    public static final int status_refreshing = 2131821338;

    public static final int status_release_to_refresh = 2131821339;

    public static final int status_swiping_to_refresh = 2131821340;

    public static final int submit = 2131821347;

    /**
     * The ui_ group holds ten consecutive values, 2131821400 through 2131821409.
     */
    public static final int ui_allow = 2131821400;

    public static final int ui_not_now = 2131821401;

    public static final int ui_ok = 2131821402;

    public static final int ui_permission_audio_record_tips = 2131821403;

    public static final int ui_permission_gps_tips = 2131821404;

    public static final int ui_permission_phone_tips = 2131821405;

    public static final int ui_permission_sdcard_tips = 2131821406;

    public static final int ui_report_custom_reason = 2131821407;

    public static final int ui_tab_name = 2131821408;

    public static final int ui_tips = 2131821409;

    /**
     * yes is last by name and holds the largest value, 2131821466, which is 57 above ui_tips.
     */
    public static final int yes = 2131821466;
}
