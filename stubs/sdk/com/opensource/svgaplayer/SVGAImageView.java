// Stand-in for SVGAPlayer's animation view (com.opensource.svgaplayer, not served): a renderer, so a
// plain ImageView that shows whatever drawable it is given.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
