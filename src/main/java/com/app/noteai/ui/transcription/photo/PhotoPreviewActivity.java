/*
 * Shows a pager of preview fragments on top of PreviewActivity with this screen's own layout.
 * onCreate adds a delete button only when the launching intent allows it. y0 binds the pager to an
 * adapter over the fragment list d and shows either a dot indicator or a text counter of position
 * and total. It hides both for a single image unless w is set, and after the first layout plays
 * the enter transition of the fragment at position c.
 */
package com.app.noteai.ui.transcription.photo;

import app.preview.ExitListener;
import app.preview.IndicatorStyle;

import app.transcription.paragraph.ViewClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.PreviewActivity;
import com.previewlibrary.PreviewFragment;
import com.previewlibrary.widgets.DotIndicatorView;
import com.previewlibrary.widgets.PhotoViewPager;
import com.previewlibrary.widgets.SmoothImageView;
import com.votars.transcribe.R;

import java.util.ArrayList;

public class PhotoPreviewActivity extends PreviewActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int A0() {
        // The layout must contain viewPager, bezierBannerView, ltAddDot and iv_delete, since y0
        // and onCreate look each one up by id.
        return R.layout.activity_photos_preview_layout;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The delete button appears only when the launching intent sets KEY_CAN_DELETE to true;
        // otherwise it is hidden.
        boolean booleanExtra = getIntent().getBooleanExtra("KEY_CAN_DELETE", false);
        View findViewById = findViewById(R.id.iv_delete);
        if (!booleanExtra) {
            findViewById.setVisibility(View.GONE);
        } else {
            findViewById.setOnClickListener(new ViewClickListener(this, 4));
        }
    }

    @Override
    public final void y0() {
        this.g = (PhotoViewPager) findViewById(R.id.viewPager);
        PhotoPreviewActivity.PhotoPagerAdapter adapter = new PhotoPreviewActivity.PhotoPagerAdapter(this.getSupportFragmentManager());
        this.g.setAdapter(adapter);
        // Selecting c must follow setAdapter, because a ViewPager without an adapter ignores
        // setCurrentItem.
        this.g.setCurrentItem(this.c);
        // Keeps up to three pages on each side of the current one alive.
        this.g.setOffscreenPageLimit(3);
        this.u = (DotIndicatorView) this.findViewById(R.id.bezierBannerView);
        this.r = (TextView) this.findViewById(R.id.ltAddDot);
        // With Dot style the dots are hidden when z0() is true and are otherwise bound to the
        // pager; any other style uses the text counter and the page listener below.
        if (this.v == IndicatorStyle.Dot) {
            if (this.z0()) {
                this.u.setVisibility(View.GONE);
            } else {
                this.u.setVisibility(View.VISIBLE);
                this.u.a(this.g);
            }
        } else {
            if (this.z0()) {
                this.r.setVisibility(View.GONE);
            } else {
                this.r.setVisibility(View.VISIBLE);
                // The counter is one-based: with c = 0 and five entries in b the string gets 1 and
                // 5.
                this.r.setText(this.getString(R.string.string_count, new Object[]{this.c + 1, this.b.size()}));
            }

            this.g.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrolled(int i, float v, int i2) {
                }

                @Override
                public final void onPageSelected(int i) {
                    if (PhotoPreviewActivity.this.r != null) {
                        TextView textView = PhotoPreviewActivity.this.r;
                        String text = PhotoPreviewActivity.this.getString(R.string.string_count, new Object[]{i + 1, PhotoPreviewActivity.this.b.size()});
                        textView.setText(text);
                    }

                    // c follows the selected page, so later reads of the current position stay in
                    // step with swipes.
                    PhotoPreviewActivity.this.c = i;
                    PhotoPreviewActivity.this.g.setCurrentItem(i, true);
                }

                @Override
                public final void onPageScrollStateChanged(int i) {
                }
            });
        }

        // A lone fragment hides both indicators, whichever style was chosen, unless w is true;
        // this is why both views are looked up above.
        if (this.d.size() == 1 && !this.w) {
            this.u.setVisibility(View.GONE);
            this.r.setVisibility(View.GONE);
        }

        this.g.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removing the listener first makes this run once, so later layouts don't replay
                // the transition.
                PhotoPreviewActivity.this.g.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ArrayList fragments = PhotoPreviewActivity.this.d;
                // c must be a valid index: c = 2 needs at least three fragments, else nothing
                // animates.
                if (fragments != null && fragments.size() > PhotoPreviewActivity.this.c) {
                    PreviewFragment fragment = PhotoPreviewActivity.this.d.get(PhotoPreviewActivity.this.c);
                    SmoothImageView c = fragment.c;
                    if (c != null) {
                        // Play the enter transition for the initially shown image.
                        c.setOnTransformListener(new ExitListener(fragment));
                        c.x = true;
                        c.c = SmoothImageView.h_2.STATE_IN;
                        c.invalidate();
                    }
                }
            }
        });
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // A null list counts as empty, while getItem below expects d to be set.
            return PhotoPreviewActivity.this.d == null ? 0 : PhotoPreviewActivity.this.d.size();
        }

        @Override
        public final Fragment getItem(int i) {
            return (Fragment) PhotoPreviewActivity.this.d.get(i);
        }

        @Override
        public final int getItemPosition(@NonNull Object o) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so removed or reordered
            // fragments are not shown from stale state.
            return POSITION_NONE;
        }
    }
}
