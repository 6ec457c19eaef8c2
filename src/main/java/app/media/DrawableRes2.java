/*
 * Maps drawable resource names to int IDs. Each public static final field holds one ID, and its
 * doc comment gives the matching @drawable/ reference. The class has no methods and no state
 * beyond these constants, so other code only reads the fields. Most fields are set by a literal on
 * their own declaration. Three are blank finals that the static block at the end assigns. In
 * declaration order the names run alphabetically and the values strictly rise, with gaps such as
 * 2131230789 followed by 2131230792, so no two fields share an ID.
 */
package app.media;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so callers never need an
 * instance. Fields initialized inline with a literal are compile-time constants. A use such as
 * DrawableRes2.back_grey_btn is replaced by 2131230815 in the using class, so a value changed here
 * reaches other classes only once they are recompiled. Such fields can also serve as switch case
 * labels or annotation values, which the three fields set in the static block cannot.
 */
public final class DrawableRes2 {
    /**
     * @drawable/abc_ab_share_pack_mtrl_alpha
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    /**
     * @drawable/abc_action_bar_item_background_material
     */
    public static final int abc_action_bar_item_background_material = 2131230728;
    /**
     * @drawable/abc_btn_borderless_material
     */
    public static final int abc_btn_borderless_material = 2131230729;
    /**
     * @drawable/abc_btn_check_material
     */
    public static final int abc_btn_check_material = 2131230730;
    /**
     * @drawable/abc_btn_check_material_anim
     */
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * @drawable/abc_btn_check_to_on_mtrl_000
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    /**
     * @drawable/abc_btn_check_to_on_mtrl_015
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    /**
     * @drawable/abc_btn_colored_material
     */
    public static final int abc_btn_colored_material = 2131230734;
    /**
     * @drawable/abc_btn_default_mtrl_shape
     */
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    /**
     * @drawable/abc_btn_radio_material
     */
    public static final int abc_btn_radio_material = 2131230736;
    /**
     * @drawable/abc_btn_radio_material_anim
     */
    public static final int abc_btn_radio_material_anim = 2131230737;
    /**
     * @drawable/abc_btn_radio_to_on_mtrl_000
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    /**
     * @drawable/abc_btn_radio_to_on_mtrl_015
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * @drawable/abc_btn_switch_to_on_mtrl_00001
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    /**
     * @drawable/abc_btn_switch_to_on_mtrl_00012
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    /**
     * @drawable/abc_cab_background_internal_bg
     */
    public static final int abc_cab_background_internal_bg = 2131230742;
    /**
     * @drawable/abc_cab_background_top_material
     */
    public static final int abc_cab_background_top_material = 2131230743;
    /**
     * @drawable/abc_cab_background_top_mtrl_alpha
     */
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    /**
     * @drawable/abc_control_background_material
     */
    public static final int abc_control_background_material = 2131230745;
    /**
     * @drawable/abc_dialog_material_background
     */
    public static final int abc_dialog_material_background = 2131230746;
    /**
     * @drawable/abc_edit_text_material
     */
    public static final int abc_edit_text_material = 2131230747;
    /**
     * @drawable/abc_ic_ab_back_material
     */
    public static final int abc_ic_ab_back_material = 2131230748;
    /**
     * @drawable/abc_ic_arrow_drop_right_black_24dp
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    /**
     * @drawable/abc_ic_clear_material
     */
    public static final int abc_ic_clear_material = 2131230750;
    /**
     * @drawable/abc_ic_commit_search_api_mtrl_alpha
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    /**
     * @drawable/abc_ic_go_search_api_material
     */
    public static final int abc_ic_go_search_api_material = 2131230752;
    /**
     * @drawable/abc_ic_menu_copy_mtrl_am_alpha
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    /**
     * @drawable/abc_ic_menu_cut_mtrl_alpha
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    /**
     * @drawable/abc_ic_menu_overflow_material
     */
    public static final int abc_ic_menu_overflow_material = 2131230755;
    /**
     * @drawable/abc_ic_menu_paste_mtrl_am_alpha
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    /**
     * @drawable/abc_ic_menu_selectall_mtrl_alpha
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    /**
     * @drawable/abc_ic_menu_share_mtrl_alpha
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    /**
     * @drawable/abc_ic_search_api_material
     */
    public static final int abc_ic_search_api_material = 2131230759;
    /**
     * @drawable/abc_ic_voice_search_api_material
     */
    public static final int abc_ic_voice_search_api_material = 2131230760;
    /**
     * @drawable/abc_item_background_holo_dark
     */
    public static final int abc_item_background_holo_dark = 2131230761;
    /**
     * @drawable/abc_item_background_holo_light
     */
    public static final int abc_item_background_holo_light = 2131230762;
    /**
     * @drawable/abc_list_divider_material
     */
    public static final int abc_list_divider_material = 2131230763;
    /**
     * @drawable/abc_list_divider_mtrl_alpha
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    /**
     * @drawable/abc_list_focused_holo
     */
    public static final int abc_list_focused_holo = 2131230765;
    /**
     * @drawable/abc_list_longpressed_holo
     */
    public static final int abc_list_longpressed_holo = 2131230766;
    /**
     * @drawable/abc_list_pressed_holo_dark
     */
    public static final int abc_list_pressed_holo_dark = 2131230767;
    /**
     * @drawable/abc_list_pressed_holo_light
     */
    public static final int abc_list_pressed_holo_light = 2131230768;
    /**
     * @drawable/abc_list_selector_background_transition_holo_dark
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    /**
     * @drawable/abc_list_selector_background_transition_holo_light
     */
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    /**
     * @drawable/abc_list_selector_disabled_holo_dark
     */
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    /**
     * @drawable/abc_list_selector_disabled_holo_light
     */
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    /**
     * @drawable/abc_list_selector_holo_dark
     */
    public static final int abc_list_selector_holo_dark = 2131230773;
    /**
     * @drawable/abc_list_selector_holo_light
     */
    public static final int abc_list_selector_holo_light = 2131230774;
    /**
     * @drawable/abc_menu_hardkey_panel_mtrl_mult
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    /**
     * @drawable/abc_popup_background_mtrl_mult
     */
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    /**
     * @drawable/abc_ratingbar_indicator_material
     */
    public static final int abc_ratingbar_indicator_material = 2131230777;
    /**
     * @drawable/abc_ratingbar_material
     */
    public static final int abc_ratingbar_material = 2131230778;
    /**
     * @drawable/abc_ratingbar_small_material
     */
    public static final int abc_ratingbar_small_material = 2131230779;
    /**
     * @drawable/abc_scrubber_control_off_mtrl_alpha
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    /**
     * @drawable/abc_scrubber_control_to_pressed_mtrl_000
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    /**
     * @drawable/abc_scrubber_control_to_pressed_mtrl_005
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    /**
     * @drawable/abc_scrubber_primary_mtrl_alpha
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    /**
     * @drawable/abc_scrubber_track_mtrl_alpha
     */
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    /**
     * @drawable/abc_seekbar_thumb_material
     */
    public static final int abc_seekbar_thumb_material = 2131230785;
    /**
     * @drawable/abc_seekbar_tick_mark_material
     */
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    /**
     * @drawable/abc_seekbar_track_material
     */
    public static final int abc_seekbar_track_material = 2131230787;
    /**
     * @drawable/abc_spinner_mtrl_am_alpha
     */
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    /**
     * @drawable/abc_spinner_textfield_background_material
     */
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * @drawable/abc_switch_thumb_material
     */
    public static final int abc_switch_thumb_material = 2131230792;
    /**
     * @drawable/abc_switch_track_mtrl_alpha
     */
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    /**
     * @drawable/abc_tab_indicator_material
     */
    public static final int abc_tab_indicator_material = 2131230794;
    /**
     * @drawable/abc_tab_indicator_mtrl_alpha
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    /**
     * @drawable/abc_text_cursor_material
     */
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * @drawable/abc_textfield_activated_mtrl_alpha
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    /**
     * @drawable/abc_textfield_default_mtrl_alpha
     */
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    /**
     * @drawable/abc_textfield_search_activated_mtrl_alpha
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    /**
     * @drawable/abc_textfield_search_default_mtrl_alpha
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    /**
     * @drawable/abc_textfield_search_material
     */
    public static final int abc_textfield_search_material = 2131230804;
    /**
     * @drawable/abc_vector_test
     */
    public static final int abc_vector_test = 2131230805;
    /**
     * @drawable/avd_hide_password
     */
    public static final int avd_hide_password = 2131230813;
    /**
     * @drawable/avd_show_password
     */
    public static final int avd_show_password = 2131230814;
    /**
     * @drawable/back_grey_btn
     */
    public static final int back_grey_btn = 2131230815;
    /**
     * @drawable/background_green_dark2light
     */
    public static final int background_green_dark2light = 2131230816;
    /**
     * @drawable/bg_btn_permission_ok
     */
    public static final int bg_btn_permission_ok = 2131230823;
    /**
     * @drawable/bg_permission_dialog
     */
    public static final int bg_permission_dialog = 2131230838;
    /**
     * @drawable/bg_round_gary_25dp
     */
    public static final int bg_round_gary_25dp = 2131230845;
    /**
     * @drawable/btn_checkbox_checked_mtrl
     */
    public static final int btn_checkbox_checked_mtrl = 2131230864;
    /**
     * @drawable/btn_checkbox_checked_to_unchecked_mtrl_animation
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
    /**
     * @drawable/btn_checkbox_unchecked_mtrl
     */
    public static final int btn_checkbox_unchecked_mtrl = 2131230866;
    /**
     * @drawable/btn_checkbox_unchecked_to_checked_mtrl_animation
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
    /**
     * @drawable/btn_radio_off_mtrl
     */
    public static final int btn_radio_off_mtrl = 2131230868;
    /**
     * @drawable/btn_radio_off_to_on_mtrl_animation
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230869;
    /**
     * @drawable/btn_radio_on_mtrl
     */
    public static final int btn_radio_on_mtrl = 2131230870;
    /**
     * @drawable/btn_radio_on_to_off_mtrl_animation
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230871;
    /**
     * @drawable/design_fab_background
     */
    public static final int design_fab_background = 2131230909;
    /**
     * @drawable/design_ic_visibility
     */
    public static final int design_ic_visibility = 2131230910;
    /**
     * @drawable/design_ic_visibility_off
     */
    public static final int design_ic_visibility_off = 2131230911;
    /**
     * @drawable/design_password_eye
     */
    public static final int design_password_eye = 2131230912;
    /**
     * @drawable/design_snackbar_background
     */
    public static final int design_snackbar_background = 2131230913;
    /**
     * @drawable/ic_clock_black_24dp
     */
    public static final int ic_clock_black_24dp = 2131230931;
    /**
     * @drawable/ic_expand_arrow_down
     */
    public static final int ic_expand_arrow_down = 2131230932;
    /**
     * @drawable/ic_expand_arrow_up
     */
    public static final int ic_expand_arrow_up = 2131230933;
    /**
     * @drawable/ic_keyboard_black_24dp
     */
    public static final int ic_keyboard_black_24dp = 2131230936;
    /**
     * @drawable/ic_mtrl_checked_circle
     */
    public static final int ic_mtrl_checked_circle = 2131230941;
    /**
     * @drawable/ic_mtrl_chip_checked_black
     */
    public static final int ic_mtrl_chip_checked_black = 2131230942;
    /**
     * @drawable/ic_mtrl_chip_checked_circle
     */
    public static final int ic_mtrl_chip_checked_circle = 2131230943;
    /**
     * @drawable/ic_mtrl_chip_close_circle
     */
    public static final int ic_mtrl_chip_close_circle = 2131230944;
    /**
     * @drawable/ic_permission_img
     */
    public static final int ic_permission_img = 2131230949;
    /**
     * @drawable/imagepicker_image_loading
     */
    public static final int imagepicker_image_loading;
    /**
     * @drawable/material_cursor_drawable
     */
    public static final int material_cursor_drawable = 2131231123;
    /**
     * @drawable/material_ic_calendar_black_24dp
     */
    public static final int material_ic_calendar_black_24dp = 2131231124;
    /**
     * @drawable/material_ic_clear_black_24dp
     */
    public static final int material_ic_clear_black_24dp = 2131231125;
    /**
     * @drawable/material_ic_edit_black_24dp
     */
    public static final int material_ic_edit_black_24dp = 2131231126;
    /**
     * @drawable/material_ic_keyboard_arrow_left_black_24dp
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231127;
    /**
     * @drawable/material_ic_keyboard_arrow_next_black_24dp
     */
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231128;
    /**
     * @drawable/material_ic_keyboard_arrow_previous_black_24dp
     */
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231129;
    /**
     * @drawable/material_ic_keyboard_arrow_right_black_24dp
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231130;
    /**
     * @drawable/material_ic_menu_arrow_down_black_24dp
     */
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231131;
    /**
     * @drawable/material_ic_menu_arrow_up_black_24dp
     */
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231132;
    /**
     * @drawable/media_picker_arrow_right
     */
    public static final int media_picker_arrow_right = 2131231134;
    /**
     * @drawable/media_picker_back_icon_black
     */
    public static final int media_picker_back_icon_black = 2131231135;
    /**
     * @drawable/media_picker_folder_bottom_arrow
     */
    public static final int media_picker_folder_bottom_arrow = 2131231136;
    /**
     * @drawable/media_picker_gif_type
     */
    public static final int media_picker_gif_type;
    /**
     * @drawable/media_picker_take_photo
     */
    public static final int media_picker_take_photo = 2131231138;
    /**
     * @drawable/media_picker_video_icon
     */
    public static final int media_picker_video_icon;
    /**
     * @drawable/mtrl_dialog_background
     */
    public static final int mtrl_dialog_background = 2131231142;
    /**
     * @drawable/mtrl_dropdown_arrow
     */
    public static final int mtrl_dropdown_arrow = 2131231143;
    /**
     * @drawable/mtrl_ic_arrow_drop_down
     */
    public static final int mtrl_ic_arrow_drop_down = 2131231144;
    /**
     * @drawable/mtrl_ic_arrow_drop_up
     */
    public static final int mtrl_ic_arrow_drop_up = 2131231145;
    /**
     * @drawable/mtrl_ic_cancel
     */
    public static final int mtrl_ic_cancel = 2131231146;
    /**
     * @drawable/mtrl_ic_error
     */
    public static final int mtrl_ic_error = 2131231147;
    /**
     * @drawable/mtrl_navigation_bar_item_background
     */
    public static final int mtrl_navigation_bar_item_background = 2131231148;
    /**
     * @drawable/mtrl_popupmenu_background
     */
    public static final int mtrl_popupmenu_background = 2131231149;
    /**
     * @drawable/mtrl_popupmenu_background_dark
     */
    public static final int mtrl_popupmenu_background_dark = 2131231150;
    /**
     * @drawable/mtrl_tabs_default_indicator
     */
    public static final int mtrl_tabs_default_indicator = 2131231151;
    /**
     * @drawable/navigation_empty_icon
     */
    public static final int navigation_empty_icon = 2131231152;
    /**
     * @drawable/notification_action_background
     */
    public static final int notification_action_background = 2131231153;
    /**
     * @drawable/notification_bg
     */
    public static final int notification_bg = 2131231154;
    /**
     * @drawable/notification_bg_low
     */
    public static final int notification_bg_low = 2131231155;
    /**
     * @drawable/notification_bg_low_normal
     */
    public static final int notification_bg_low_normal = 2131231156;
    /**
     * @drawable/notification_bg_low_pressed
     */
    public static final int notification_bg_low_pressed = 2131231157;
    /**
     * @drawable/notification_bg_normal
     */
    public static final int notification_bg_normal = 2131231158;
    /**
     * @drawable/notification_bg_normal_pressed
     */
    public static final int notification_bg_normal_pressed = 2131231159;
    /**
     * @drawable/notification_icon_background
     */
    public static final int notification_icon_background = 2131231160;
    /**
     * @drawable/notification_template_icon_bg
     */
    public static final int notification_template_icon_bg = 2131231161;
    /**
     * @drawable/notification_template_icon_low_bg
     */
    public static final int notification_template_icon_low_bg = 2131231162;
    /**
     * @drawable/notification_tile_bg
     */
    public static final int notification_tile_bg = 2131231163;
    /**
     * @drawable/notify_panel_notification_icon_bg
     */
    public static final int notify_panel_notification_icon_bg = 2131231165;
    /**
     * @drawable/ptr_refresh_center_icon
     */
    public static final int ptr_refresh_center_icon = 2131231185;
    /**
     * @drawable/ptr_refresh_circle
     */
    public static final int ptr_refresh_circle = 2131231186;
    /**
     * @drawable/shadow_left
     */
    public static final int shadow_left = 2131231212;
    /**
     * @drawable/test_custom_background
     */
    public static final int test_custom_background = 2131231226;
    /**
     * @drawable/tooltip_frame_dark
     */
    public static final int tooltip_frame_dark = 2131231230;
    /**
     * @drawable/tooltip_frame_light
     */
    public static final int tooltip_frame_light = 2131231231;
    /**
     * @drawable/transparent
     */
    public static final int transparent = 2131231234;
    /**
     * @drawable/ui_back_icon
     */
    public static final int ui_back_icon = 2131231235;
    /**
     * @drawable/ui_bg_btn_rectangle_red
     */
    public static final int ui_bg_btn_rectangle_red = 2131231236;
    /**
     * @drawable/ui_custom_progress_bar
     */
    public static final int ui_custom_progress_bar = 2131231237;
    /**
     * @drawable/ui_default_tab_drawable
     */
    public static final int ui_default_tab_drawable = 2131231238;
    /**
     * @drawable/ui_default_tab_select_drawable
     */
    public static final int ui_default_tab_select_drawable = 2131231239;
    /**
     * @drawable/ui_divide_line_bg_shadow
     */
    public static final int ui_divide_line_bg_shadow = 2131231240;
    /**
     * @drawable/ui_feedback_dialog_bg
     */
    public static final int ui_feedback_dialog_bg = 2131231241;
    /**
     * @drawable/ui_indicator_background_tab
     */
    public static final int ui_indicator_background_tab = 2131231242;
    /**
     * @drawable/ui_no_data_dispay_in_list
     */
    public static final int ui_no_data_dispay_in_list = 2131231243;
    /**
     * @drawable/ui_notify_dot
     */
    public static final int ui_notify_dot = 2131231244;
    /**
     * @drawable/ui_recycler_diviver
     */
    public static final int ui_recycler_diviver = 2131231245;
    /**
     * @drawable/ui_report_custom_reason_bg
     */
    public static final int ui_report_custom_reason_bg = 2131231246;
    /**
     * @drawable/ui_report_dialog_bg
     */
    public static final int ui_report_dialog_bg = 2131231247;
    /**
     * @drawable/ui_report_tick
     */
    public static final int ui_report_tick = 2131231248;
    /**
     * @drawable/ui_white_radius_bg
     */
    public static final int ui_white_radius_bg = 2131231249;
    /**
     * @drawable/update_version_tv_bg
     */
    public static final int update_version_tv_bg = 2131231250;

    static {
        // imagepicker_image_loading is a blank final, so it is not a constant expression. Other
        // classes read it at run time, which first triggers this class's static initialization. It
        // also cannot be a case label: case DrawableRes2.imagepicker_image_loading would not
        // compile. Its value 2131231089 keeps the rising order, between ic_permission_img at
        // 2131230949 and material_cursor_drawable at 2131231123. Each blank final must be assigned
        // exactly once here, and dropping or repeating one of these lines is a compile error.
        imagepicker_image_loading = 2131231089;
        // The same blank-final rule applies here. The value 2131231137 fills the slot between
        // media_picker_folder_bottom_arrow at 2131231136 and media_picker_take_photo at
        // 2131231138, so the IDs in that run stay consecutive.
        media_picker_gif_type = 2131231137;
        // The value 2131231139 sits right after media_picker_take_photo at 2131231138, and the
        // next field, mtrl_dialog_background, jumps to 2131231142. Code that branches on this ID
        // needs if/else comparisons rather than a switch, for the same reason as the other two
        // assignments in this block.
        media_picker_video_icon = 2131231139;
    }
}
