/*
 * Gives the user module's screens their view ids under this package's names: each constant holds
 * the value of the R.id field of the same name, so a lookup through either finds the same view.
 */
package usercore;

import com.votars.transcribe.R;

/** View ids of the user module's screens. */
public final class AppIds {
    /**
     * The constants are kept in alphabetical order; a new one goes in its place and must name an
     * id declared in the app's resources, or R.id has no such field.
     */
    public static final int app_bar = R.id.app_bar;
    /**
     * back_button and btn_back are two separate ids; findViewById returns null for whichever one
     * the inflated layout doesn't declare.
     */
    public static final int back_button = R.id.back_button;
    public static final int btn_back = R.id.btn_back;
    public static final int btn_delete = R.id.btn_delete;
    public static final int btn_submit = R.id.btn_submit;
    public static final int contact_edittext = R.id.contact_edittext;
    public static final int container = R.id.container;
    public static final int feedback_edittext = R.id.feedback_edittext;
    public static final int fragment_container_id = R.id.fragment_container_id;
    /**
     * The avatar ids iv_nav_avatar, iv_user_avatar and level_iv_user_avatar are distinct
     * resources, not aliases for one view.
     */
    public static final int iv_nav_avatar = R.id.iv_nav_avatar;
    public static final int iv_nav_back = R.id.iv_nav_back;
    public static final int iv_toolbar_follow_btn = R.id.iv_toolbar_follow_btn;
    public static final int iv_toolbar_setting_btn = R.id.iv_toolbar_setting_btn;
    public static final int iv_toolbar_share_btn = R.id.iv_toolbar_share_btn;
    public static final int iv_user_avatar = R.id.iv_user_avatar;
    /**
     * The level_ fields sit together only through alphabetical order; each still resolves to its
     * own R.id entry.
     */
    public static final int level_iv_back_btn = R.id.level_iv_back_btn;
    public static final int level_iv_user_avatar = R.id.level_iv_user_avatar;
    public static final int level_iv_user_frame = R.id.level_iv_user_frame;
    public static final int level_ll_ways_layout1 = R.id.level_ll_ways_layout1;
    public static final int level_ll_ways_layout2 = R.id.level_ll_ways_layout2;
    public static final int level_ll_ways_layout3 = R.id.level_ll_ways_layout3;
    public static final int level_pb_exp_small = R.id.level_pb_exp_small;
    public static final int level_pb_user_level_big = R.id.level_pb_user_level_big;
    public static final int level_rv_level_rewards = R.id.level_rv_level_rewards;
    public static final int level_tv_current_exp = R.id.level_tv_current_exp;
    public static final int level_tv_current_level = R.id.level_tv_current_level;
    public static final int level_tv_frame_level = R.id.level_tv_frame_level;
    public static final int level_tv_next_exp = R.id.level_tv_next_exp;
    public static final int level_tv_next_level = R.id.level_tv_next_level;
    public static final int level_tv_today_exp_right = R.id.level_tv_today_exp_right;
    public static final int login_follow_btn = R.id.login_follow_btn;
    public static final int login_platform_layout = R.id.login_platform_layout;
    public static final int login_skip_tv = R.id.login_skip_tv;
    public static final int login_sms_btn = R.id.login_sms_btn;
    public static final int platform_login_btn = R.id.platform_login_btn;
    /**
     * title, title_textview and toolbar_title are three different ids, so a screen must use the
     * one its layout declares.
     */
    public static final int title = R.id.title;
    public static final int title_textview = R.id.title_textview;
    public static final int toolbar_layout = R.id.toolbar_layout;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int toolbar_user_name_tv = R.id.toolbar_user_name_tv;
    /**
     * tv_cancel and tv_yes are ids apart from btn_back, btn_delete and btn_submit; a layout
     * answers only to the ones it declares.
     */
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_profile_follower = R.id.tv_profile_follower;
    public static final int tv_profile_following = R.id.tv_profile_following;
    public static final int tv_profile_user_desc = R.id.tv_profile_user_desc;
    public static final int tv_profile_user_name = R.id.tv_profile_user_name;
    public static final int tv_profile_user_post = R.id.tv_profile_user_post;
    public static final int tv_recharge = R.id.tv_recharge;
    public static final int tv_user_level = R.id.tv_user_level;
    public static final int tv_yes = R.id.tv_yes;
    public static final int view_line = R.id.view_line;
    public static final int vp_fb_image = R.id.vp_fb_image;
}
