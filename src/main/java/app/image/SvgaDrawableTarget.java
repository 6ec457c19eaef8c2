/*
 * Glide-style target that puts a loaded drawable into the SVGA view held by an SvgaImageLoader.
 * Once the drawable is ready it prepares the player factory and posts a follow-up task on the
 * owner's handler two seconds later. A failed or cleared load makes the owner show its fallback.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.activity.e_2;

import com.opensource.svgaplayer.SVGAImageView;

import app.svga2.SvgaPlayerSdk;

import z6.ResourceTarget;

public final class SvgaDrawableTarget extends ResourceTarget<Drawable> {

    public final SvgaImageLoader owner;

    public SvgaDrawableTarget(SvgaImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        // The view may be gone by the time the load ends; then only the delayed task is still
        // scheduled.
        SVGAImageView iv = owner.viewRef.get();
        if (iv != null) {
            iv.setImageDrawable(drawable);
        }
        Handler handler = owner.handler;
        e_2 task = new e_2(this, 8);
        SvgaPlayerSdk.factory.prepare();
        // Delay is 2000 ms on the owner's handler, after the factory's prepare() has run.
        handler.postDelayed(task, 2000);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Failure and clearing both go to the same fallback in the owner.
        owner.showFallback();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        owner.showFallback();
    }
}
