/*
 * Binds the subscription dialog. bind finds nine required children under the root in alphabetical
 * order of their ids, one after another. It stops with a NullPointerException naming the first id
 * that is absent. When all are found, it returns a binding whose getRoot is the root cast to
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * Holds the subscription dialog's views: the plan list, the four quota lines, the tips and the
 * subscribe button.
 */
public final class SubscriptionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView aiLimitTv;

  @NonNull
  public final TextView anAudioMinutesLimitTv;

  @NonNull
  public final TextView choosePlanTv;

  @NonNull
  public final TextView filesLimitTv;

  @NonNull
  public final TextView planTipsTv;

  /**
   * The plan list; it arrives empty of adapter and layout manager, which callers must set
   * themselves.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalMinutesLimitTv;

  public SubscriptionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView aiLimitTv,
      @NonNull TextView anAudioMinutesLimitTv, @NonNull TextView choosePlanTv,
      @NonNull TextView filesLimitTv, @NonNull TextView planTipsTv,
      @NonNull RecyclerView recyclerView, @NonNull Button subscribeButton,
      @NonNull TextView titleTv, @NonNull TextView totalMinutesLimitTv) {
    this.rootView = rootView;
    this.aiLimitTv = aiLimitTv;
    this.anAudioMinutesLimitTv = anAudioMinutesLimitTv;
    this.choosePlanTv = choosePlanTv;
    this.filesLimitTv = filesLimitTv;
    this.planTipsTv = planTipsTv;
    this.recyclerView = recyclerView;
    this.subscribeButton = subscribeButton;
    this.titleTv = titleTv;
    this.totalMinutesLimitTv = totalMinutesLimitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early is the only way to reach the throw below; a complete match
    // returns from inside it.
    missingId: {
      id = R.id.ai_limit_tv;
      TextView aiLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (aiLimitTv == null) {
        break missingId;
      }

      id = R.id.an_audio_minutes_limit_tv;
      TextView anAudioMinutesLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (anAudioMinutesLimitTv == null) {
        break missingId;
      }

      id = R.id.choose_plan_tv;
      TextView choosePlanTv = ViewBindings.findChildViewById(rootView, id);
      if (choosePlanTv == null) {
        break missingId;
      }

      id = R.id.files_limit_tv;
      TextView filesLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (filesLimitTv == null) {
        break missingId;
      }

      id = R.id.plan_tips_tv;
      TextView planTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (planTipsTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById casts to the type of the variable it is assigned to, so a view with this
      // id that is not a RecyclerView fails with ClassCastException rather than returning null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_minutes_limit_tv;
      TextView totalMinutesLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMinutesLimitTv == null) {
        break missingId;
      }

      // All nine views are non-null here; a root that is not a LinearLayout still fails at this
      // cast.
      return new SubscriptionDialogBinding((LinearLayout) rootView, aiLimitTv,
          anAudioMinutesLimitTv, choosePlanTv, filesLimitTv, planTipsTv, recyclerView,
          subscribeButton, titleTv, totalMinutesLimitTv);
    }
    // The message names the id that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
