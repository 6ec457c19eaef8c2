/*
 * Binds a LinearLayout holding a container, an ImageView, an included title bar and a TextView.
 * bind finds all four by id and stops at the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * displayLangContainer is a container apart from rootView. title is a nested title bar binding
 * whose views are reached through it.
 */
public final class ImageLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout displayLangContainer;

    @NonNull
    public final ImageView ivRecordBot;

    @NonNull
    public final TitleBarBinding title;

    @NonNull
    public final TextView tvDisplayLanguage;

    /**
     * Fields are filled by position: content becomes displayLangContainer, icon becomes
     * ivRecordBot, header becomes title and label becomes tvDisplayLanguage.
     */
    public ImageLinearBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout content,
            @NonNull ImageView icon,
            @NonNull TitleBarBinding header,
            @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.displayLangContainer = content;
        this.ivRecordBot = icon;
        this.title = header;
        this.tvDisplayLanguage = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Order is display_lang_container, iv_record_bot, title, tv_display_language. The title view
     * is found as a plain View and only then passed to TitleBarBinding.bind. If, say,
     * iv_record_bot is missing, id equals it at the break, the message names it, and the later ids
     * are never checked.
     */
    @NonNull
    public static ImageLinearBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.display_lang_container;
            LinearLayout displayLangContainer = ViewBindings.findChildViewById(rootView, id);
            if (displayLangContainer == null) {
                break missingId;
            }

            id = R.id.iv_record_bot;
            ImageView ivRecordBot = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordBot == null) {
                break missingId;
            }

            id = R.id.title;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            TitleBarBinding title = TitleBarBinding.bind(titleView);

            id = R.id.tv_display_language;
            TextView tvDisplayLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayLanguage == null) {
                break missingId;
            }

            return new ImageLinearBinding((LinearLayout) rootView, displayLangContainer,
                    ivRecordBot, title, tvDisplayLanguage);
        }
        // getResourceName returns the package:type/entry name of the failing id, which is appended
        // to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
