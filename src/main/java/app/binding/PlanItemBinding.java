/*
 * Binds one plan row. bind finds four text views by id in alphabetical order and returns them with
 * the root cast to LinearLayout, or throws, naming the first missing id. The binding holds
 * references only and sets no text or state.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * Holds one plan row of the subscription dialog; the root shows the selected state.
 */
public final class PlanItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView priceOfIntervalTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalPriceTv;

  public PlanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView discountTv,
      @NonNull TextView priceOfIntervalTv, @NonNull TextView titleTv,
      @NonNull TextView totalPriceTv) {
    this.rootView = rootView;
    this.discountTv = discountTv;
    this.priceOfIntervalTv = priceOfIntervalTv;
    this.titleTv = titleTv;
    this.totalPriceTv = totalPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the throw after the block names the failing one. With
    // discount_tv missing, it is reported first whatever else is absent.
    int id;
    missingId: {
      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.price_of_interval_tv;
      TextView priceOfIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (priceOfIntervalTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast of the root is the last thing
      // that can fail.
      return new PlanItemBinding((LinearLayout) rootView, discountTv, priceOfIntervalTv, titleTv,
          totalPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
