/*
 * Binds the subscription screen. bind checks twelve required children under the root in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. Only after every
 * lookup succeeds does it build the binding, with the root cast to LinearLayout. The title bar is
 * held as its own nested binding rather than a plain view, so its inner views are reached through
 * titleLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * Holds the subscription screen's views: the current plan box, the subscribed details and the
 * go-subscribe row.
 */
public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout curPlanContainer;

  @NonNull
  public final LinearLayout goSubsContainer;

  @NonNull
  public final ImageView ivPlan;

  @NonNull
  public final LinearLayout subscribedContainer;

  /**
   * A nested binding over the included title bar, built in bind from the view found under
   * title_layout.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurPlan;

  @NonNull
  public final TextView tvGoSubscribe;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscribeOtherPlatform;

  public SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout curPlanContainer, @NonNull LinearLayout goSubsContainer,
      @NonNull ImageView ivPlan, @NonNull LinearLayout subscribedContainer,
      @NonNull TitleBarBinding titleLayout, @NonNull TextView tvCancel, @NonNull TextView tvCurPlan,
      @NonNull TextView tvGoSubscribe, @NonNull TextView tvPayTime, @NonNull TextView tvPrice,
      @NonNull TextView tvSubscribeOtherPlatform) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.curPlanContainer = curPlanContainer;
    this.goSubsContainer = goSubsContainer;
    this.ivPlan = ivPlan;
    this.subscribedContainer = subscribedContainer;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvCurPlan = tvCurPlan;
    this.tvGoSubscribe = tvGoSubscribe;
    this.tvPayTime = tvPayTime;
    this.tvPrice = tvPrice;
    this.tvSubscribeOtherPlatform = tvSubscribeOtherPlatform;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // When several views are missing, only the first in this lookup order is reported, because the
    // block is left at the first null.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.cur_plan_container;
      LinearLayout curPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (curPlanContainer == null) {
        break missingId;
      }

      id = R.id.go_subs_container;
      LinearLayout goSubsContainer = ViewBindings.findChildViewById(rootView, id);
      if (goSubsContainer == null) {
        break missingId;
      }

      id = R.id.iv_plan;
      ImageView ivPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivPlan == null) {
        break missingId;
      }

      id = R.id.subscribed_container;
      LinearLayout subscribedContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribedContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The title bar is fetched as a plain View because it is handed on to TitleBarBinding.bind
      // rather than stored directly.
      View titleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      // TitleBarBinding.bind runs its own checks inside the title bar, so a missing view in there
      // surfaces from that call, not from this method's throw.
      TitleBarBinding titleLayout = TitleBarBinding.bind(titleLayoutView);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cur_plan;
      TextView tvCurPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPlan == null) {
        break missingId;
      }

      id = R.id.tv_go_subscribe;
      TextView tvGoSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_other_platform;
      TextView tvSubscribeOtherPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeOtherPlatform == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the order of arguments here must
      // match the constructor's parameter order, which differs from no field, so adding a view
      // means changing both.
      return new SubscriptionBinding((LinearLayout) rootView, contentContainer, curPlanContainer,
          goSubsContainer, ivPlan, subscribedContainer, titleLayout, tvCancel, tvCurPlan,
          tvGoSubscribe, tvPayTime, tvPrice, tvSubscribeOtherPlatform);
    }
    // The id last assigned before the break is the one that was missing, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
