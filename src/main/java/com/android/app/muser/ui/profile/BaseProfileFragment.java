/*
 * Profile header shared by a user's own profile and other users' profiles. initWidgets recovers
 * the User and source from saved state when they are not already set, and decides isSelf by
 * comparing the user with the session's current user. It then logs a visit event, finds the header
 * views, and wires clicks to editing, follower and following lists, share logging, and collapsing
 * on posts. bindUserInfo fills in the name, gender icon, description, counts, avatar and level.
 * isSelf decides which of the settings, recharge and follow controls show, both at setup and on
 * every app bar offset change handled by AppBarOffsetListener. Subclasses supply onRechargeClick.
 */
package com.android.app.muser.ui.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import utils.AppUtils;

import app.common.CommonUtils;
import app.common.ToastUtils;

import com.android.app.muser.domain.User;
import com.android.app.muser.ui.profile.edit.EditProfileActivity;
import com.android.app.muser.ui.profile.users.UsersActivity;
import com.android.common.ui.ui.fragments.BaseFragment;
import com.android.common.ui.ui.widgets.CircleImageView;
import com.android.common.ui.ui.widgets.TextDrawableView;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import events.ProfileEvent;

import de.greenrobot.event.EventBus;

import app.rewards.NoteAppUtils;

import app.list.PageView;

import profileui.BackClickListener;
import profileui.ProfileHelper;

import usercore.AppIds;
import usercore.AppStrings;
import usercore.AppTexts;
import usercore.LevelDrawableIds;
import user.UserSession;

public abstract class BaseProfileFragment extends BaseFragment implements PageView {
    public AppBarLayout appBarLayout;
    public TextDrawableView nameView;
    public TextDrawableView rechargeView;
    public CircleImageView avatarView;
    public TextView followersView;
    public TextView followingView;
    public TextView toolbarFollowButton;
    public TextView toolbarNameView;
    public ImageView settingButton;
    public TextView postsView;
    public TextDrawableView followButton;
    public TextView descView;
    public CircleImageView userAvatarView;
    public TextView levelView;
    public ProgressDialog progressDialog;
    public CollapsingToolbarLayout collapsingLayout;

    /**
     * The user must be set before initWidgets or be recoverable from the saved bundle under
     * "profileUserKey". Otherwise the screen shows an error toast and finishes the activity.
     */
    public User user;
    public boolean isSelf;
    public String source;

    public BaseProfileFragment() {
        new ProfileHelper();
        throw null;
    }

    @Override
    public final int getContentLayout() {
        return AppStrings.user_core_base_profile_layout;
    }

    @Override
    public final void initWidgets(Bundle savedInstanceState) {
        // The saved bundle is read only when no user was set directly, so a user set directly
        // takes precedence over restored state.
        if (user == null && savedInstanceState != null) {
            user = savedInstanceState.getParcelable("profileUserKey");
        }
        //if user is still null, there should not exist any way to show profile, finish the activity
        if (user == null) {
            ToastUtils.showErrorToast(getActivity().getApplicationContext(), AppTexts.can_not_get_profile);
            getActivity().finish();
            return;
        }

        // source is restored from the "source" key only when it is empty, so a value set earlier
        // is kept.
        if (TextUtils.isEmpty(source) && savedInstanceState != null) {
            source = savedInstanceState.getString("source");
        }

        // Ownership comes from User.equals against the session's current user. The result chooses
        // the logged event name here and the visibility of the controls later.
        isSelf = UserSession.instance.getCurrentUser().equals(user);
        if (isSelf) {
            String fromWhere = source;
            Bundle params = new Bundle();
            params.putString("source", fromWhere);
            CommonUtils.logEvent(params, "click_personal_page");
        } else {
            String fromWhere = source;
            Bundle params = new Bundle();
            params.putString("source", fromWhere);
            CommonUtils.logEvent(params, "visit_user_page");
        }

        levelView = findViewById(AppIds.tv_user_level);
        followButton = findViewById(AppIds.login_follow_btn);

        appBarLayout = findViewById(AppIds.app_bar);
        collapsingLayout = findViewById(AppIds.toolbar_layout);

        avatarView = findViewById(AppIds.iv_nav_avatar);
        toolbarNameView = findViewById(AppIds.toolbar_user_name_tv);

        settingButton = findViewById(AppIds.iv_toolbar_setting_btn);
        toolbarFollowButton = findViewById(AppIds.iv_toolbar_follow_btn);
        rechargeView = findViewById(AppIds.tv_recharge);
        // The recharge button is shown only on the user's own profile, and its action is left to
        // the subclass.
        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRechargeClick();
            }
        });
        ImageView ivNavBack = findViewById(AppIds.iv_nav_back);
        if (ivNavBack != null) {
            ivNavBack.setOnClickListener(new BackClickListener(this));
        }

        findViewById(AppIds.iv_toolbar_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selfOrOthers = isSelf ? "self" : "others";
                Bundle params = new Bundle();
                params.putString("type", selfOrOthers);
                CommonUtils.logEvent(params,
                        "share_profile");
            }
        });
        // Both follow buttons have their click listeners cleared, so tapping them does nothing in
        // this class.
        toolbarFollowButton.setOnClickListener(null);
        followButton.setOnClickListener(null);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goEdit = new Intent(getActivity(),
                        EditProfileActivity.class);
                getActivity().startActivity(goEdit);
            }
        });
        postsView = findViewById(AppIds.tv_profile_user_post);
        postsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick ignores rapid repeated taps. Any other tap collapses the app bar.
                if (!AppUtils.isFastClick()) {
                    appBarLayout.setExpanded(false);
                }
            }
        });
        followersView = findViewById(AppIds.tv_profile_follower);
        followersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both count views open UsersActivity for this profile's user.id. Followers open
                // with page_type 1 and following with page_type 2.
                Context context = getActivity();
                String userId = user.id;
                Intent intent = new Intent(context, UsersActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("page_type", 1);
                context.startActivity(intent);
            }
        });
        followingView = findViewById(AppIds.tv_profile_following);
        followingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                String userId = user.id;
                Intent intent = new Intent(context, UsersActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("page_type", 2);
                context.startActivity(intent);
            }
        });
        bindUserInfo();
        // user is non-null here because of the earlier return. The listener is attached only when
        // both layout views were found.
        if (user != null && collapsingLayout != null && appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        }

        // These are the initial visibilities: settings and recharge show only for the user's own
        // profile, and the large follow button shows only for others. AppBarOffsetListener applies
        // the same settings and follow rules again on each offset change.
        if (isSelf) {
            settingButton.setVisibility(View.VISIBLE);
            rechargeView.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        } else {
            settingButton.setVisibility(View.GONE);
            rechargeView.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().register(this);

        getActivity();
        throw null;
    }

    public abstract void onRechargeClick();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        throw null;
    }

    @Override
    public final void onLoadStart() {
        // The dialog is created once. The isShowing check keeps repeated load-start calls from
        // showing it a second time.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            CommonUtils.showDialog(progressDialog);
        }
    }

    @Override
    public final void onLoadEnd() {
        CommonUtils.dismissDialog(progressDialog);
    }

    /**
     * Nothing loads when the avatar URL is empty or the target view is null. The placeholder and
     * error image is the female icon when gender equals "girl" in any case, and the male icon for
     * any other value, including null, because equalsIgnoreCase(null) is false.
     */
    public final void loadAvatar(User user, CircleImageView avatarViewRef) {
        if (!TextUtils.isEmpty(user.avatar)) {
            if (avatarViewRef != null) {
                int errorId = "girl".equalsIgnoreCase(user.gender)
                        ? LevelDrawableIds.icon_female : LevelDrawableIds.icon_male;
                Glide.with(BaseProfileFragment.this)
                        .load(user.avatar)
                        .placeholder(errorId)
                        .error(errorId)
                        .into(avatarViewRef);
            }
        }
    }

    public void onEventMainThread(ProfileEvent event) {
    }

    public final void bindUserInfo() {
        nameView = findViewById(AppIds.tv_profile_user_name);
        // Uses the same gender rule as loadAvatar: "girl" in any case gives the female icon, and
        // any other value gives the male icon.
        int genderDrawable = "girl".equalsIgnoreCase(user.gender)?
                LevelDrawableIds.icon_gender_fe_small : LevelDrawableIds.icon_gender_ml_small;
        nameView.setDrawableRight(genderDrawable);
        descView = findViewById(AppIds.tv_profile_user_desc);

        userAvatarView = findViewById(AppIds.iv_user_avatar);

        nameView.setText(user.name);
        toolbarNameView.setText(user.name);
        descView.setText(user.announcement);

        // The counts are read into locals and written back to the same User, so the stored values
        // do not change.
        User userCount = user;
        int postCount = userCount.postCount;
        int followersCount = userCount.fansCount;
        int followingCount = userCount.followingCount;
        userCount.postCount = postCount;
        userCount.fansCount = followersCount;
        // Follower and post counts are clamped with Math.max, so a fansCount of -1 displays as
        // "0". The following count is shown as stored.
        followersView.setText(
                buildCountText(
                        Math.max(followersCount, 0), getString(AppTexts.followers)));
        postsView.setText(
                buildCountText(
                        Math.max(postCount, 0), getString(AppTexts.user_profile_posts)));
        followingView.setText(
                buildCountText(
                        followingCount, getString(AppTexts.following_tab_text)));

        // The large header avatar is loaded here. The toolbar avatar loads only once the app bar
        // is fully collapsed.
        loadAvatar(user, userAvatarView);
        int level = user.level;
        NoteAppUtils.setLevelBackground(levelView,level);
    }

    /**
     * Builds a two-line label with the number bold on the first line and the text at 12sp on the
     * second. Example: (12, "followers") gives "12\nfollowers" with characters 0 to 2 bold. With
     * scaledDensity 2.625, the size is (int)(31.5 + 0.5) = 32 px.
     */
    public static SpannableString buildCountText(int count, String text) {
        String countText = String.valueOf(count);
        String showText = countText + "\n" + text;
        SpannableString str = new SpannableString(showText);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        str.setSpan(styleSpan, 0, countText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Resources resources = AppUtils.getAppContext().getResources();
        int textSize = 12;
        DisplayMetrics metric = resources.getDisplayMetrics();
        str.setSpan(
                new AbsoluteSizeSpan((int) (textSize * metric.scaledDensity + 0.5f)),
                countText.length(), showText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

            // i runs from 0 when the bar is fully expanded to minus the total scroll range when it
            // is fully collapsed. With a range of 300 and i = -150, the scale is 0.5. The scale is
            // only logged.
            float scale = Math.abs(i) * 1.0f / appBarLayout.getTotalScrollRange();
            Log.e("", "### onOffsetChanged : i = " + i + ", getTotalScrollRange : "
                    + appBarLayout.getTotalScrollRange() + ", scale factor : " + scale);
            // The bar counts as fully collapsed only when i equals minus the range. The compact
            // avatar and name then appear, and the toolbar follow button shows for other users.
            // The avatar is loaded again on every collapsed callback.
            if (i + appBarLayout.getTotalScrollRange() == 0) {
                avatarView.setVisibility(View.VISIBLE);
                toolbarNameView.setVisibility(View.VISIBLE);
                settingButton.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                toolbarFollowButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                followButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                if (user != null) {
                    if (!TextUtils.isEmpty(user.avatar)) {
                        Glide.with(BaseProfileFragment.this)
                                .load(user.avatar)
                                .into(avatarView);
                    }
                }
            } else {
                // In any partly or fully expanded state, the compact identity and the toolbar
                // follow button are hidden for every user. Settings and the large follow button
                // keep the visibility set by isSelf.
                avatarView.setVisibility(View.GONE);
                toolbarNameView.setVisibility(View.GONE);
                settingButton.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                toolbarFollowButton.setVisibility(View.GONE);
                followButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            }
        }
    }
}
