/*
 * Binds a RelativeLayout with an ImageView and two TextViews that bind requires, plus one optional
 * TextView that bind fills in after construction. Only the three required ids can make bind throw.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

public final class RelativeImageTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Only the banner item (calender_banner_item_layout) has this view; null in a day list row.
     */
    public TextView timeRangeText;

    public RelativeImageTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Requires icon, title_text and subtitle_text, and throws a NullPointerException naming the
     * first one that is absent. After construction it looks up time_range_text with no null check,
     * so a layout without that id still binds and leaves timeRangeText null. Callers must check
     * timeRangeText before using it.
     */
    @NonNull
    public static RelativeImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            RelativeImageTextBinding binding =
                    new RelativeImageTextBinding((RelativeLayout) rootView, icon, titleText,
                            subtitleText);
            binding.timeRangeText = ViewBindings.findChildViewById(rootView, R.id.time_range_text);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
