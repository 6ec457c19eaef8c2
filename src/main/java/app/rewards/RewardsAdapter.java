/*
 * Adapter for a list of level rewards, all rows built from one layout whatever the view type. Each
 * row loads the reward image with Glide, styles the level view from the reward's level, and shows
 * a label taken from the title, or else from the count or the number of days.
 */
package app.rewards;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import utils.AppUtils;

import com.android.app.muser.domain.LevelRewards;
import com.android.common.ui.ui.widgets.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.Locale;

import i3.BaseRecyclerAdapter;

import ui.viewholder.BaseViewHolder;

import com.votars.transcribe.R;

public final class RewardsAdapter extends BaseRecyclerAdapter {

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the level-rewards layout.
        return new RewardsViewHolder(inflate(
                R.layout.user_core_item_level_rewards, parent));
    }

    public static final class RewardsViewHolder extends BaseViewHolder<LevelRewards> {
        public final ImageView image;
        public final TextView level;
        public final TextView count;

        public RewardsViewHolder(View itemView) {
            super(itemView);

            CircleImageView avatar = (CircleImageView) findView(R.id.level_item_user_avatar);
            image = (ImageView) findView(R.id.level_item_reward_pic);
            level = (TextView) findView(R.id.level_item_level);
            count = (TextView) findView(R.id.level_item_count);
        }

        @Override
        public final void bind(int position, LevelRewards item) {
            Glide.with(getContext())
                    .load(item.imgUrl)
                    .into(image);
            // Styles the level label from item.level through a helper shared by the app.
            NoteAppUtils.setLevelBackground(level, item.level);
            String text;
            // Title wins; else "x " plus count when count > 0 (count 3 gives "x 3"), else the
            // level_dayas text with days; with both zero the label is just "x ".
            if (!TextUtils.isEmpty(item.title)) {
                text = item.title;
            } else {
                StringBuilder endText = new StringBuilder();
                endText.append("x ");
                if (item.count > 0) {
                    endText.append(item.count);
                } else if (item.days > 0) {
                    // Locale.US keeps the day number in ASCII digits on any device language.
                    endText.append(String.format(Locale.US, AppUtils.getApp().getString(R.string.level_dayas), item.days));
                }
                text = endText.toString();
            }
            count.setText(text);
        }
    }
}
