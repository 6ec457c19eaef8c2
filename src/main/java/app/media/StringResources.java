/*
 * Holds int ids for string resources as public constants, one per name, so other classes can refer
 * to a string by field name. Most fields are compile-time constants with their value in the
 * declaration; four media fields are blank finals that get their values in the static initializer
 * at the end.
 */
package app.media;

/**
 * string resources
 */
public final class StringResources {

    /**
     * A static final int with a constant initializer is inlined at compile time into every class
     * that reads it, so a changed value here has no effect on callers compiled earlier until they
     * are recompiled.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * The values rise in declaration order but are not contiguous: 0x7f11001a is followed by
     * 0x7f11004d. An id cannot be worked out from its neighbor, and since every value is distinct,
     * none may be reused.
     */
    public static final int app_name = 0x7f11004d;

    public static final int appbar_scrolling_view_behavior = 0x7f110051;

    public static final int bottom_sheet_behavior = 0x7f11006e;
    public static final int bottomsheet_action_expand_halfway = 0x7f11006f;
    public static final int cancel = 0x7f110092;
    public static final int character_counter_content_description = 0x7f11009f;
    public static final int character_counter_overflowed_content_description = 0x7f1100a0;
    public static final int character_counter_pattern = 0x7f1100a1;
    public static final int chip_text = 0x7f1100a5;

    public static final int clear_text_end_icon_content_description = 0x7f1100ae;

    public static final int days_ago = 0x7f1100fa;


    public static final int error_icon_content_description = 0x7f11016d;

    public static final int exposed_dropdown_menu_content_description = 0x7f110178;
    public static final int fab_transformation_scrim_behavior = 0x7f110179;
    public static final int fab_transformation_sheet_behavior = 0x7f11017a;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1101a4;

    public static final int hours_ago = 0x7f1101a7;

    public static final int icon = 0x7f1101aa;


    public static final int icon_content_description = 0x7f1101ab;
    public static final int item_view_role_description = 0x7f1101bb;


    public static final int just_now = 0x7f1101bc;


    public static final int listview_loading = 0x7f1101d5;
    public static final int loading = 0x7f1101d6;

    public static final int material_clock_display_divider = 0x7f1101e1;
    public static final int material_clock_toggle_content_description = 0x7f1101e2;
    public static final int material_hour_selection = 0x7f1101e3;
    public static final int material_hour_suffix = 0x7f1101e4;
    public static final int material_minute_selection = 0x7f1101e5;
    public static final int material_minute_suffix = 0x7f1101e6;
    public static final int material_motion_easing_accelerated = 0x7f1101e7;
    public static final int material_motion_easing_decelerated = 0x7f1101e8;
    public static final int material_motion_easing_emphasized = 0x7f1101e9;
    public static final int material_motion_easing_linear = 0x7f1101ea;
    public static final int material_motion_easing_standard = 0x7f1101eb;
    public static final int material_slider_range_end = 0x7f1101ec;
    public static final int material_slider_range_start = 0x7f1101ed;
    public static final int material_timepicker_am = 0x7f1101ee;
    public static final int material_timepicker_clock_mode_description = 0x7f1101ef;
    public static final int material_timepicker_hour = 0x7f1101f0;
    public static final int material_timepicker_minute = 0x7f1101f1;
    public static final int material_timepicker_pm = 0x7f1101f2;
    public static final int material_timepicker_select_time = 0x7f1101f3;
    public static final int material_timepicker_text_input_mode_description = 0x7f1101f4;

    /**
     * media : all photos
     */
    public static final int media_all_photos;

    /**
     * media : all videos
     */
    public static final int media_all_videos = 0x7f1101f8;

    /**
     * media : choose a file
     */
    public static final int media_choose_a_file;

    /**
     * media : choose a photo
     */
    public static final int media_choose_a_photo;

    /**
     * media : choose a video
     */
    public static final int media_choose_a_video = 0x7f1101fb;

    /**
     * media : take a photo
     */
    public static final int media_take_a_photo = 0x7f1101fc;

    /**
     * media : video is too big
     */
    public static final int media_video_too_big;
    /**
     * minutes_ago continues the rising order after media_video_too_big (0x7f1101fd to 0x7f11020a),
     * even though that field's value is only set in the static block below.
     */
    public static final int minutes_ago = 0x7f11020a;

    public static final int mtrl_badge_numberless_content_description = 0x7f110210;
    public static final int mtrl_chip_close_icon_content_description = 0x7f110211;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110212;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110213;
    public static final int mtrl_picker_a11y_next_month = 0x7f110214;
    public static final int mtrl_picker_a11y_prev_month = 0x7f110215;
    public static final int mtrl_picker_announce_current_selection = 0x7f110216;
    public static final int mtrl_picker_cancel = 0x7f110217;
    public static final int mtrl_picker_confirm = 0x7f110218;
    public static final int mtrl_picker_date_header_selected = 0x7f110219;
    public static final int mtrl_picker_date_header_title = 0x7f11021a;
    public static final int mtrl_picker_date_header_unselected = 0x7f11021b;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f11021c;
    public static final int mtrl_picker_invalid_format = 0x7f11021d;
    public static final int mtrl_picker_invalid_format_example = 0x7f11021e;
    public static final int mtrl_picker_invalid_format_use = 0x7f11021f;
    public static final int mtrl_picker_invalid_range = 0x7f110220;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f110221;
    public static final int mtrl_picker_out_of_range = 0x7f110222;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f110223;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f110224;
    public static final int mtrl_picker_range_header_selected = 0x7f110225;
    public static final int mtrl_picker_range_header_title = 0x7f110226;
    public static final int mtrl_picker_range_header_unselected = 0x7f110227;
    public static final int mtrl_picker_save = 0x7f110228;
    public static final int mtrl_picker_text_input_date_hint = 0x7f110229;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11022a;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11022b;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f11022c;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f11022d;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f11022e;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11022f;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f110230;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110231;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f110232;
    public static final int no_data_can_be_displayed = 0x7f110240;


    public static final int no_more_contents = 0x7f110243;
    public static final int no_more_news = 0x7f110245;

    public static final int password_toggle_content_description = 0x7f110260;
    public static final int path_password_eye = 0x7f110262;
    public static final int path_password_eye_mask_strike_through = 0x7f110263;
    public static final int path_password_eye_mask_visible = 0x7f110264;
    public static final int path_password_strike_through = 0x7f110265;


    public static final int ptr_pulltorefresh = 0x7f1102be;


    public static final int ptr_release_to_refresh = 0x7f1102bf;


    public static final int refreshing = 0x7f1102df;

    public static final int search_menu_title = 0x7f1102f1;

    public static final int status_bar_notification_info_overflow = 0x7f110317;

    public static final int status_default = 0x7f110318;


    public static final int status_illegal = 0x7f110319;
    public static final int status_refreshing = 0x7f11031a;
    public static final int status_release_to_refresh = 0x7f11031b;
    public static final int status_swiping_to_refresh = 0x7f11031c;

    public static final int submit = 0x7f110323;

    public static final int ui_allow = 0x7f110358;
    public static final int ui_not_now = 0x7f110359;
    public static final int ui_ok = 0x7f11035a;
    public static final int ui_permission_audio_record_tips = 0x7f11035b;
    public static final int ui_permission_gps_tips = 0x7f11035c;
    public static final int ui_permission_phone_tips = 0x7f11035d;
    public static final int ui_permission_sdcard_tips = 0x7f11035e;
    public static final int ui_report_custom_reason = 0x7f11035f;
    public static final int ui_tab_name = 0x7f110360;
    public static final int ui_tips = 0x7f110361;

    public static final int yes = 0x7f11039a;

    static {
        // Because these four are assigned here rather than in their declarations, they are not
        // constant variables in the Java sense. Readers load them at run time, and they cannot
        // serve as switch case labels or annotation values. Each blank final must be assigned
        // exactly once in this block, or the class will not compile.
        media_all_photos = 0x7f1101f7;
        media_choose_a_file = 0x7f1101f9;
        media_choose_a_photo = 0x7f1101fa;
        media_video_too_big = 0x7f1101fd;
    }
}
