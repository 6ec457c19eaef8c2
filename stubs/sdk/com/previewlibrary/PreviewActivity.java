// Stand-in for the preview library's picture viewer screen (the zoom-preview library,
// com.previewlibrary, not served). It reads the pictures and options from its intent, makes one
// PreviewFragment per picture, sets the subclass's layout (A0()) and lets the subclass build its
// pager and indicator (y0()). Fields keep the names the app reads.
package com.previewlibrary;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.preview.IndicatorStyle;
import com.previewlibrary.widgets.DotIndicatorView;
import com.previewlibrary.widgets.PhotoViewPager;

public abstract class PreviewActivity extends AppCompatActivity {
    /** ArrayList of String: the pictures' URLs. */
    public static final String KEY_IMAGE_URLS = "image_urls";
    /** int: the picture shown first. */
    public static final String KEY_POSITION = "position";
    /** String: an IndicatorStyle name, Dot by default. */
    public static final String KEY_INDICATOR_STYLE = "indicator_style";
    /** boolean: hide the indicator. */
    public static final String KEY_HIDE_INDICATOR = "hide_indicator";
    /** boolean: keep the indicator for a single picture. */
    public static final String KEY_SINGLE_PICTURE_INDICATOR = "single_picture_indicator";

    /** The pictures. */
    public List<ImageInfo> b = new ArrayList<>();
    /** The picture shown. */
    public int c;
    /** One fragment per picture. */
    public ArrayList<PreviewFragment> d = new ArrayList<>();
    public PhotoViewPager g;
    /** The "i/n" counter. */
    public TextView r;
    public DotIndicatorView u;
    public IndicatorStyle v = IndicatorStyle.Dot;
    /** Whether the indicator stays for a single picture. */
    public boolean w;
    private boolean hideIndicator;

    /** The layout of the screen. */
    public abstract int A0();

    /** Builds the pager and the indicator once the layout is set. */
    public abstract void y0();

    /** Whether the indicator is hidden. */
    public boolean z0() {
        return hideIndicator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(KEY_IMAGE_URLS);
        if (urls != null) {
            for (String url : urls) {
                b.add(new ImageInfo(url));
                d.add(PreviewFragment.newInstance(url));
            }
        }
        c = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), b.size() - 1));
        String style = getIntent().getStringExtra(KEY_INDICATOR_STYLE);
        if (style != null) {
            v = IndicatorStyle.valueOf(style);
        }
        hideIndicator = getIntent().getBooleanExtra(KEY_HIDE_INDICATOR, false);
        w = getIntent().getBooleanExtra(KEY_SINGLE_PICTURE_INDICATOR, false);
        setContentView(A0());
        y0();
    }
}
