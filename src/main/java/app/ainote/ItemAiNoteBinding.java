package app.ainote;

import android.view.View;
import android.widget.TextView;

import com.app.noteai.ui.transcription.ainote.domains.Template;
import com.votars.transcribe.R;

import ui.viewholder.BaseViewHolder;

/**
 * The holder of one AI note template row (item_ai_note): shows the template's title and
 * description.
 */
public class ItemAiNoteBinding extends BaseViewHolder<Template> {
  public final TextView tvTitle;

  public final TextView tvDescription;

  public ItemAiNoteBinding(View itemView) {
    super(itemView);
    tvTitle = findView(R.id.tv_title);
    tvDescription = findView(R.id.tv_description);
  }

  @Override
  public void bind(int position, Template template) {
    // A null template leaves the row as it was.
    if (template != null) {
      tvTitle.setText(template.getTitle());
      tvDescription.setText(template.getDescription());
    }
  }
}
