/*
 * Holds public static final int values, one per name, with no instance members. Names are declared
 * in alphabetical order and the values rise strictly in that same order, so no two names share a
 * value. Most fields are initialised where they are declared, which makes them compile-time
 * constants that javac copies into every class that reads them. The seven blank finals are
 * assigned in the static block instead, so other classes read them from this class at run time,
 * which triggers its initialisation, and they cannot serve as switch case labels or annotation
 * arguments.
 */
package app.click;

public final class DrawableIds {
    /**
     * The abc_ names run from here through abc_vector_test; the values are consecutive except for
     * the skips at abc_switch_thumb_material and abc_textfield_activated_mtrl_alpha, so the
     * numbers need not be contiguous.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The value jumps from 2131230789 to 2131230792 here, keeping ascending order but not
     * adjacency.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * Past the abc_ group the alphabetical order of names and the ascending order of values still
     * hold together.
     */
    public static final int avd_hide_password = 2131230813;
    public static final int avd_show_password = 2131230814;
    public static final int back_grey_btn = 2131230815;
    public static final int background_green_dark2light = 2131230816;
    public static final int bg_btn_permission_ok = 2131230823;
    public static final int bg_permission_dialog = 2131230838;
    public static final int bg_round_gary_25dp = 2131230845;
    public static final int btn_checkbox_checked_mtrl = 2131230864;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
    public static final int btn_checkbox_unchecked_mtrl = 2131230866;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
    public static final int btn_radio_off_mtrl = 2131230868;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230869;
    public static final int btn_radio_on_mtrl = 2131230870;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230871;
    public static final int design_fab_background = 2131230909;
    public static final int design_ic_visibility = 2131230910;
    public static final int design_ic_visibility_off = 2131230911;
    public static final int design_password_eye = 2131230912;
    public static final int design_snackbar_background = 2131230913;
    public static final int ic_clock_black_24dp = 2131230931;
    /**
     * A blank final with no initialiser here must be assigned exactly once in the static block
     * below, or the class will not compile.
     */
    public static final int ic_expand_arrow_down;
    /**
     * Assigned in the static block, like ic_expand_arrow_down above.
     */
    public static final int ic_expand_arrow_up;
    public static final int ic_keyboard_black_24dp = 2131230936;
    public static final int ic_mtrl_checked_circle = 2131230941;
    public static final int ic_mtrl_chip_checked_black = 2131230942;
    public static final int ic_mtrl_chip_checked_circle = 2131230943;
    public static final int ic_mtrl_chip_close_circle = 2131230944;
    public static final int ic_permission_img = 2131230949;
    public static final int material_cursor_drawable = 2131231123;
    public static final int material_ic_calendar_black_24dp = 2131231124;
    public static final int material_ic_clear_black_24dp = 2131231125;
    public static final int material_ic_edit_black_24dp = 2131231126;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231127;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231128;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231129;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231130;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231131;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231132;
    public static final int mtrl_dialog_background = 2131231142;
    public static final int mtrl_dropdown_arrow = 2131231143;
    public static final int mtrl_ic_arrow_drop_down = 2131231144;
    public static final int mtrl_ic_arrow_drop_up = 2131231145;
    public static final int mtrl_ic_cancel = 2131231146;
    public static final int mtrl_ic_error = 2131231147;
    public static final int mtrl_navigation_bar_item_background = 2131231148;
    public static final int mtrl_popupmenu_background = 2131231149;
    public static final int mtrl_popupmenu_background_dark = 2131231150;
    public static final int mtrl_tabs_default_indicator = 2131231151;
    public static final int navigation_empty_icon = 2131231152;
    public static final int notification_action_background = 2131231153;
    public static final int notification_bg = 2131231154;
    public static final int notification_bg_low = 2131231155;
    public static final int notification_bg_low_normal = 2131231156;
    public static final int notification_bg_low_pressed = 2131231157;
    public static final int notification_bg_normal = 2131231158;
    public static final int notification_bg_normal_pressed = 2131231159;
    public static final int notification_icon_background = 2131231160;
    public static final int notification_template_icon_bg = 2131231161;
    public static final int notification_template_icon_low_bg = 2131231162;
    public static final int notification_tile_bg = 2131231163;
    public static final int notify_panel_notification_icon_bg = 2131231165;
    public static final int ptr_refresh_center_icon = 2131231185;
    public static final int ptr_refresh_circle = 2131231186;
    /**
     * Blank final; its value comes from the static block and falls between ptr_refresh_circle and
     * test_custom_background.
     */
    public static final int shadow_left;
    public static final int test_custom_background = 2131231226;
    public static final int tooltip_frame_dark = 2131231230;
    public static final int tooltip_frame_light = 2131231231;
    public static final int transparent = 2131231234;
    public static final int ui_back_icon = 2131231235;
    public static final int ui_bg_btn_rectangle_red = 2131231236;
    public static final int ui_custom_progress_bar = 2131231237;
    /**
     * Blank final, assigned in the static block together with ui_default_tab_select_drawable on
     * the next line.
     */
    public static final int ui_default_tab_drawable;
    public static final int ui_default_tab_select_drawable;
    public static final int ui_divide_line_bg_shadow = 2131231240;
    public static final int ui_feedback_dialog_bg = 2131231241;
    /**
     * Blank final whose value, set in the static block, lies between ui_feedback_dialog_bg and
     * ui_no_data_dispay_in_list.
     */
    public static final int ui_indicator_background_tab;
    public static final int ui_no_data_dispay_in_list = 2131231243;
    public static final int ui_notify_dot = 2131231244;
    /**
     * Blank final, the last of the seven assigned in the static block.
     */
    public static final int ui_recycler_diviver;
    public static final int ui_report_custom_reason_bg = 2131231246;
    public static final int ui_report_dialog_bg = 2131231247;
    public static final int ui_report_tick = 2131231248;
    public static final int ui_white_radius_bg = 2131231249;
    /**
     * Highest value in the class, so a new name sorted after this one would need a larger value to
     * keep the ascending order.
     */
    public static final int update_version_tv_bg = 2131231250;

    static {
        // Completes the seven blank finals; each one is assigned exactly once, and the values
        // still fit the ascending sequence of the inline fields around them.
        ic_expand_arrow_down = 2131230932;
        ic_expand_arrow_up = 2131230933;
        shadow_left = 2131231212;
        ui_default_tab_drawable = 2131231238;
        ui_default_tab_select_drawable = 2131231239;
        ui_indicator_background_tab = 2131231242;
        ui_recycler_diviver = 2131231245;
    }
}
