/*
 * Horizontal row holding a single-line name TextView followed by three badge ImageViews, all built
 * in init from styled attributes with dp defaults. The badges start hidden and share one
 * LayoutParams object, so the size and spacing read in init apply to every badge. setBadgeSize and
 * setBadgeSpacing only store the fields and leave the views as init laid them out.
 */
package com.android.app.muser.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import usercore.AppColors;
import usercore.AppStyleables;

public class BadgeDisplayLayout extends LinearLayout {

    /**
     * Pixel value read in init and copied into badgeLayoutParams there.
     */
    public int badgeSize;
    public int badgeSpacing;

    public final LinearLayout.LayoutParams authorNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    public TextView authorName;
    public final LinearLayout.LayoutParams badgeLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    public final ArrayList<ImageView> badgeViews = new ArrayList<>();

    public BadgeDisplayLayout(Context context){
        super(context);
        init(null);
    }

    public BadgeDisplayLayout(Context context, @Nullable AttributeSet attrs){
        super(context,attrs);
        init(attrs);
    }

    public BadgeDisplayLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Every constructor calls this; with the one-argument constructor attrs is null, so each
     * lookup below falls back to its default.
     */
    public final void init(@Nullable AttributeSet attrs){
        setOrientation(LinearLayout.HORIZONTAL);
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, AppStyleables.BadgeDisplayLayout);
        // Defaults are a 20dp badge, 3dp spacing and 14dp text, converted to pixels.
        badgeSize = attributes.getDimensionPixelSize(AppStyleables.BadgeDisplayLayout_badge_size, ScreenUtils.dp2px(20));
        badgeSpacing = attributes.getDimensionPixelSize(AppStyleables.BadgeDisplayLayout_badge_spacing,ScreenUtils.dp2px(3));
        int textSize = attributes.getDimensionPixelSize(AppStyleables.BadgeDisplayLayout_text_size, ScreenUtils.dp2px(14));
        int textColor = attributes.getColor(AppStyleables.BadgeDisplayLayout_text_color,getResources().getColor(AppColors.color_333333));
        // Recycled only after every value is read; the TypedArray must not be touched afterwards.
        attributes.recycle();
        Paint paint = new Paint();

        authorName = new TextView(getContext());
        authorName.setMaxLines(1);
        authorName.setEllipsize(TextUtils.TruncateAt.END);
        // The unit is pixels because getDimensionPixelSize already gave pixels; the plain
        // setTextSize(float) would read it as sp and scale it a second time.
        authorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        authorName.setTextColor(textColor);

        // This margin adds to the first badge's left margin, so by default the gap after the name
        // is 2dp + 3dp = 5dp.
        authorNameParams.rightMargin = ScreenUtils.dp2px(2);
        authorNameParams.gravity = Gravity.CENTER_VERTICAL;

        addView(authorName, authorNameParams);



        badgeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // One shared params object for all badges, so a later change to its width, height or
        // margin affects all three at once.
        badgeLayoutParams.width = badgeSize;
        badgeLayoutParams.height = badgeSize;
        badgeLayoutParams.leftMargin = badgeSpacing;

        // There are always three slots, added after the name, so badgeViews index 0 to 2 matches
        // the order on screen.
        for (int i = 0; i < 3; i++) {
            ImageView badgeView = new ImageView(getContext());
            // GONE rather than INVISIBLE, so unused slots take no width in the row.
            badgeView.setVisibility(GONE);
            badgeView.setLayoutParams(badgeLayoutParams);
            badgeViews.add(badgeView);
            addView(badgeView);
        }
        new WeakReference<>(this);
    }

    public int getBadgeSize(){
        return badgeSize;
    }

    public int getBadgeSpacing(){
        return badgeSpacing;
    }

    public TextView getAuthorName(){
        return authorName;
    }

    /**
     * Stores the value only; badgeLayoutParams keeps the size set in init.
     */
    public void setBadgeSize(int badgeSize){
        this.badgeSize = badgeSize;
    }
    public void setBadgeSpacing(int badgeSpacing){
        this.badgeSpacing = badgeSpacing;
    }
    public void setTextSize(int textSize){
    }
    public void setTextColor(int textColor){
    }


}
