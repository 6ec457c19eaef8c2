/*
 * Builds one FIT_CENTER ImageView per Uri, loads the picture into it with Glide and adds it to the
 * pager. The view itself is the page key that isViewFromObject and destroyItem use.
 */
package feedbackui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** One page per picture of the feedback, each shown whole. */
public final class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<Uri> images;

    public ImagePagerAdapter(Context context, ArrayList<Uri> images) {
        this.context = context;
        // The list is copied, so later changes to the caller's list do not change the pages.
        this.images = new ArrayList<>(images);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(images.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Pages are made again after a picture is removed. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, since no page can be matched to a new position.
        return POSITION_NONE;
    }
}
