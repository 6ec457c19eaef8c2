/*
 * Binds the Me tab layout, which has one of the larger view sets here. bind looks up nineteen
 * children by id in alphabetical order. Eighteen of them are stored as the views found. The last,
 * workspace_container, is handed to WorkspaceItemBinding.bind, and the nested binding it returns
 * is stored instead. The root is cast to LinearLayout once every lookup has succeeded. The first
 * id that yields null stops the method and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * Holds the Me tab's views: the workspace header, the user row, the settings rows, the upgrade
 * banner and the quota box.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivWorkspaceSetting;

  @NonNull
  public final LinearLayout memberContainer;

  /**
   * The quota progress bar. Its range and progress are set by the code that fills this tab;
   * nothing here initialises them.
   */
  @NonNull
  public final ProgressBar pbTime;

  @NonNull
  public final LinearLayout preferenceContainer;

  @NonNull
  public final LinearLayout quotaContainer;

  @NonNull
  public final LinearLayout subscribeContainer;

  @NonNull
  public final TextView tryUpgradeBtn;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResetTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUsedTime;

  @NonNull
  public final TextView tvWorkspaceSetting;

  @NonNull
  public final TextView tvWspName;

  @NonNull
  public final LinearLayout upgradeEnjoyLayout;

  @NonNull
  public final LinearLayout userNameContainer;

  /**
   * A nested binding rather than a plain view. Children of the included workspace row are reached
   * through this object's own fields, not through lookups on rootView.
   */
  @NonNull
  public final WorkspaceItemBinding workspaceContainer;

  /**
   * Stores all nineteen references plus the root without checks. Parameter order must match the
   * argument list in bind, because many neighbouring parameters share a type and a misordering
   * would still compile.
   */
  public FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivWorkspaceSetting, @NonNull LinearLayout memberContainer,
      @NonNull ProgressBar pbTime, @NonNull LinearLayout preferenceContainer,
      @NonNull LinearLayout quotaContainer, @NonNull LinearLayout subscribeContainer,
      @NonNull TextView tryUpgradeBtn, @NonNull TextView tvAvatar, @NonNull TextView tvName,
      @NonNull TextView tvResetTime, @NonNull TextView tvTotalTime, @NonNull TextView tvType,
      @NonNull TextView tvUsedTime, @NonNull TextView tvWorkspaceSetting,
      @NonNull TextView tvWspName, @NonNull LinearLayout upgradeEnjoyLayout,
      @NonNull LinearLayout userNameContainer, @NonNull WorkspaceItemBinding workspaceContainer) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivWorkspaceSetting = ivWorkspaceSetting;
    this.memberContainer = memberContainer;
    this.pbTime = pbTime;
    this.preferenceContainer = preferenceContainer;
    this.quotaContainer = quotaContainer;
    this.subscribeContainer = subscribeContainer;
    this.tryUpgradeBtn = tryUpgradeBtn;
    this.tvAvatar = tvAvatar;
    this.tvName = tvName;
    this.tvResetTime = tvResetTime;
    this.tvTotalTime = tvTotalTime;
    this.tvType = tvType;
    this.tvUsedTime = tvUsedTime;
    this.tvWorkspaceSetting = tvWorkspaceSetting;
    this.tvWspName = tvWspName;
    this.upgradeEnjoyLayout = upgradeEnjoyLayout;
    this.userNameContainer = userNameContainer;
    this.workspaceContainer = workspaceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the labelled block is left early it still
    // identifies the failing view. With both pb_time and tv_type absent, pb_time is reported,
    // since it is searched first.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_workspace_setting;
      ImageView ivWorkspaceSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspaceSetting == null) {
        break missingId;
      }

      id = R.id.member_container;
      LinearLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = ViewBindings.findChildViewById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      id = R.id.preference_container;
      LinearLayout preferenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferenceContainer == null) {
        break missingId;
      }

      id = R.id.quota_container;
      LinearLayout quotaContainer = ViewBindings.findChildViewById(rootView, id);
      if (quotaContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_container;
      LinearLayout subscribeContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeContainer == null) {
        break missingId;
      }

      // Despite its name, this button is typed as a TextView. A view of another class under
      // try_upgrade_btn would throw ClassCastException here, not fall through to the missing-view
      // message.
      id = R.id.try_upgrade_btn;
      TextView tryUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reset_time;
      TextView tvResetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedTime == null) {
        break missingId;
      }

      id = R.id.tv_workspace_setting;
      TextView tvWorkspaceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkspaceSetting == null) {
        break missingId;
      }

      id = R.id.tv_wsp_name;
      TextView tvWspName = ViewBindings.findChildViewById(rootView, id);
      if (tvWspName == null) {
        break missingId;
      }

      id = R.id.upgrade_enjoy_layout;
      LinearLayout upgradeEnjoyLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeEnjoyLayout == null) {
        break missingId;
      }

      id = R.id.user_name_container;
      LinearLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      // The included row is fetched as a plain View, because the nested binding, not this method,
      // types its contents.
      id = R.id.workspace_container;
      View workspaceContainerView = ViewBindings.findChildViewById(rootView, id);
      if (workspaceContainerView == null) {
        break missingId;
      }
      // Runs only after the container was found. Any exception thrown inside
      // WorkspaceItemBinding.bind propagates from here unchanged and skips the message below. A
      // problem in the nested row's children therefore surfaces with whatever error that method
      // raises, not with workspace_container.
      WorkspaceItemBinding workspaceContainer = WorkspaceItemBinding.bind(workspaceContainerView);

      // Reached only when all nineteen lookups and the nested bind have succeeded. The root cast
      // is the last check that can still fail.
      return new FragmentMeBinding((LinearLayout) rootView, ivAvatar, ivWorkspaceSetting,
          memberContainer, pbTime, preferenceContainer, quotaContainer, subscribeContainer,
          tryUpgradeBtn, tvAvatar, tvName, tvResetTime, tvTotalTime, tvType, tvUsedTime,
          tvWorkspaceSetting, tvWspName, upgradeEnjoyLayout, userNameContainer, workspaceContainer);
    }
    // Resolves the failing id to its full resource name, for example the name ending in
    // user_name_container when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
