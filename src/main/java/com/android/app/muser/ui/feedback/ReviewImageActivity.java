/*
 * Full-screen pager for reviewing and deleting image Uris passed in the "image_path" extra,
 * opening at the "image_pos" index. currentPos follows the selected page and drives the one-based
 * "n / total" title. A delete removes the image by index from both imagePaths and the adapter's
 * images list. Each exit shown here first calls saveResult: the back button, system back, and
 * deleting the last image. The caller therefore gets RESULT_OK with the remaining list under the
 * same "image_path" key.
 */
package com.android.app.muser.ui.feedback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;

import feedbackui.ImagePagerAdapter;

import java.util.ArrayList;

import usercore.AppIds;
import usercore.AppStrings;

public class ReviewImageActivity extends BaseAppCompatActivity {
    private static final int defaultPosition = 0;

    public TextView titleView;
    public ViewPager viewPager;
    public ArrayList<Uri> imagePaths = new ArrayList<>();
    public ImagePagerAdapter adapter;
    public int currentPos = defaultPosition;

    @Override
    public final int getContentLayout() {
        return AppStrings.user_core_activity_review_image;
    }

    @Override
    public final void initWidgets() {
        titleView = findViewById(AppIds.toolbar_title);
        findViewById(AppIds.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
                finish();
            }
        });


        // When the extra is absent, the list stays empty and the title reads "1 / 0", because
        // formatPosition(0, 0) adds one only to the position.
        imagePaths.clear();
        ArrayList<Uri> originImages =
                getIntent().getParcelableArrayListExtra("image_path");
        if (originImages != null) {
            // The copy means later deletions change imagePaths rather than the list read from the
            // intent.
            imagePaths = new ArrayList<>(originImages);
        }
        currentPos = getIntent().getIntExtra(
                "image_pos", defaultPosition);
        titleView.setText(formatPosition(currentPos,imagePaths.size()));

        viewPager = findViewById(AppIds.vp_fb_image);
        adapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                titleView.setText(formatPosition(position,imagePaths.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager is set to the starting page after the adapter is attached, so the requested
        // index exists when it is selected.
        viewPager.setCurrentItem(currentPos);

        findViewById(AppIds.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is removed from both lists at the same index before
                // notifyDataSetChanged, so the pages and the title count stay in step.
                imagePaths.remove(currentPos);
                adapter.images.remove(currentPos);
                adapter.notifyDataSetChanged();
                if (imagePaths.size() <= 0) {
                    saveResult();
                    finish();
                } else {
                    // Example: deleting page index 2 of 3 leaves 2 images, currentPos becomes 1
                    // and the title shows "2 / 2". Deleting index 0 keeps position 0, which now
                    // shows the next image.
                    if (currentPos > 0) {
                        currentPos--;
                    }
                    viewPager.setCurrentItem(currentPos);
                    titleView.setText(formatPosition(currentPos, imagePaths.size()));
                }
            }
        });
    }

    /**
     * Converts a zero-based index to the one-based display form. For example, (0, 5) gives "1 /
     * 5".
     */
    public static String formatPosition(int currentPos, int size) {
        return String.format("%d / %d", currentPos + 1, size);
    }

    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity, so the caller
        // receives the edited list.
        saveResult();
        super.onBackPressed();
    }

    public final void saveResult() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("image_path", imagePaths);
        setResult(RESULT_OK, data);
    }
}
