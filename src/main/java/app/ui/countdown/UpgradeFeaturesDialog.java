/*
 * Shows a bottom-sheet dialog that pages through three feature cards in a Banner, each card
 * pairing a caption string with an image. initViews wires the skip and upgrade buttons to listener
 * objects built with this dialog and the codes 2 and 3, builds the cards, and hands them to
 * BannerItemAdapter. The adapter creates a GuideViewHolder per page from the item layout and binds
 * each card's caption text and Glide-loaded image. dismiss tears the banner down after the dialog
 * closes.
 */
package app.ui.countdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.votars.transcribe.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;

import app.binding.RoundedImageTextBinding;
import language.LanguageManager;
import app.paragraph.ClickHandler;
import app.transcription.paragraph.ActionClickListener;
import app.ui.loading.BaseBottomSheetDialog;
import ui.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public final class UpgradeFeaturesDialog extends BaseBottomSheetDialog {
    public static final int DEFAULT_THEME;
    public View.OnClickListener closeListener;
    public Banner bannerView;
    public BannerItemAdapter bannerAdapter;

    static {
        DEFAULT_THEME = 0;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // bannerView is only set in initViews, so the null check covers a dismiss that comes
        // before it.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
    @Override
    public final void initViews() {
        // Bind skip button
        findViewById(R.id.skip_btn).setOnClickListener(
                new ActionClickListener(this, 2)
        );

        // Bind upgrade button
        findViewById(R.id.upgrade_btn).setOnClickListener(
                new ClickHandler(this, 3)
        );

        bannerView = (Banner) findViewById(R.id.banner_view);

        // When the language list contains "en", every card uses its _en image; otherwise each
        // falls back to its _ja one.
        boolean isEnglish = LanguageManager.getInstance().getLanguages().contains("en");

        // Build feature items (translation, AI summary, recording)
        List<BannerItem> items = Arrays.asList(
            new BannerItem(R.string.upgrade_alert_translate,
                isEnglish ? R.drawable.guide_image_trans_en : R.drawable.guide_image_trans_ja),
            new BannerItem(R.string.upgrade_alert_ai_summary,
                isEnglish ? R.drawable.guide_image_ai_en : R.drawable.guide_image_ai_ja),
            new BannerItem(R.string.upgrade_alert_recording,
                isEnglish ? R.drawable.guide_image_audio_duration_en : R.drawable.guide_image_audio_duration_ja)
        );

        bannerAdapter = new BannerItemAdapter(items);
        // Starts on index 0, the translation card, and links the indicator view before the adapter
        // supplies the pages.
        bannerView
                .setStartPosition(0)
                .setIndicator((Indicator) findViewById(R.id.indicator), false)
                .setAdapter(bannerAdapter);
    }
    public UpgradeFeaturesDialog(Context context) {
        super(context, R.style.bottom_sheet_dialog_style);
    }
    @Override
    public final int getLayoutId() {
        return R.layout.upgrade_features_dialog;
    }
    public static final class BannerItemAdapter extends BannerAdapter {
        public BannerItemAdapter(List<BannerItem> itemList) {
            super(itemList);
        }
        @Override
        public final Object onCreateHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Passing false to inflate leaves attaching the view to the caller while still using
            // parent for layout params.
            return new GuideViewHolder(inflater.inflate(R.layout.upgrade_feature_item_layout, parent, false));
        }
        
        @Override
        public final void onBindView(Object holder, Object data, int position, int size) {
            // Holder and data arrive untyped, so they are cast back to the types that
            // onCreateHolder and the item list supply.
            GuideViewHolder viewHolder = (GuideViewHolder) holder;
            viewHolder.bindItem((BannerItem) data);
        }
    }
    public static final class BannerItem {
        @StringRes
        public final int titleRes;
        @DrawableRes
        public final int imageRes;
        public BannerItem(@StringRes int titleRes, @DrawableRes int imageRes) {
            this.titleRes = titleRes;
            this.imageRes = imageRes;
        }
    }
    
    public static final class GuideViewHolder extends BaseViewHolder<BannerItem> {
        public final RoundedImageTextBinding binding;
        
        public GuideViewHolder(View view) {
            super(view);
            // missingId always names the lookup in progress, so the exception reports the first
            // absent child: with guide_iv present but message_tv absent, the message names
            // message_tv.
            int missingId = R.id.guide_iv;
            RoundedImageView imageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.guide_iv);
            if (imageView != null) {
                missingId = R.id.message_tv;
                TextView messageView = (TextView) ViewBindings.findChildViewById(view, R.id.message_tv);
                if (messageView != null) {
                    binding = new RoundedImageTextBinding((RelativeLayout) view, imageView, messageView);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        
        @Override
        public final void bind(int position, BannerItem data) {
            // Routes the base holder's bind path into bindItem, the same method the adapter calls.
            bindItem(data);
        }
        
        public final void bindItem(BannerItem item) {
            RoundedImageTextBinding itemBinding = binding;
            itemBinding.nameText.setText(item.titleRes);
            RoundedImageView avatar = itemBinding.avatar;
            // Glide.with(avatar) scopes the load to the view, and into(avatar) replaces any
            // earlier request on that view when a holder is reused.
            Glide.with(avatar).load(item.imageRes).into(avatar);
        }
    }
}
