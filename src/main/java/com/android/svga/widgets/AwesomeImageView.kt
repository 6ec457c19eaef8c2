/*
 * An SVGAImageView under its own name, with constructors for code and XML inflation.
 */
package com.android.svga.widgets

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView

class AwesomeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SVGAImageView(context, attrs)
