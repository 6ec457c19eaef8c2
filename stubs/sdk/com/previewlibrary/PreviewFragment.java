// Stand-in for the preview library's page (the zoom-preview library, com.previewlibrary, not served):
// one picture in a SmoothImageView (c) on a black background (d), loaded through the app's image
// loader (app.preview.ImageLoaderHolder) into the page's callback (r).
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.preview.ImageLoaderHolder;
import app.preview.PreviewBitmapCallback;
import com.previewlibrary.widgets.SmoothImageView;

public class PreviewFragment extends Fragment {
    private static final String KEY_URL = "url";

    /** The picture. */
    public ImageInfo a;
    public SmoothImageView c;
    /** The page's background. */
    public View d;
    /** Receives the loaded picture. */
    public PreviewBitmapCallback r;

    public static PreviewFragment newInstance(String url) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new ImageInfo(requireArguments().getString(KEY_URL));
        r = new PreviewBitmapCallback(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        c = new SmoothImageView(requireContext());
        root.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        d = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoaderHolder.SingletonHolder.instance.getImageLoader().onProductResult(a.getUrl(), r);
    }
}
