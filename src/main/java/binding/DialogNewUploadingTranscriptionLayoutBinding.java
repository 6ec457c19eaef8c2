/*
 * Binds the file-upload dialog's layout to typed fields. bind looks up each required child view by
 * id and fails with the id's resource name if one is absent, or it builds the binding through the
 * constructor. getRoot hands back the root LinearLayout for the dialog to show.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.votars.transcribe.R;

/**
 * Holds the file-upload dialog's views: the language rows, the file and confirm buttons, the close
 * icon and the two hints.
 */
public final class DialogNewUploadingTranscriptionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnFile;

  @NonNull
  public final TextView tagHint;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvSupportHint;

  @NonNull
  public final TextView tvTranslateLang;

  @NonNull
  public final TextView tvTranscriptionLang;

  /**
   * Takes the views in the order bind finds them; a caller passing them directly must keep that
   * order.
   */
  public DialogNewUploadingTranscriptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnConfirm, @NonNull TextView btnFile,
      @NonNull TextView tagHint, @NonNull TextView tvLanguage, @NonNull TextView tvSupportHint,
      @NonNull TextView tvTranslateLang) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnFile = btnFile;
    this.tagHint = tagHint;
    this.tvLanguage = tvLanguage;
    this.tvSupportHint = tvSupportHint;
    this.tvTranslateLang = tvTranslateLang;
    this.tvTranscriptionLang = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Fails on the first absent view, so only one missing id is reported even when several are
   * absent.
   */
  @NonNull
  public static DialogNewUploadingTranscriptionLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_file;
      TextView btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.tag_hint;
      TextView tagHint = ViewBindings.findChildViewById(rootView, id);
      if (tagHint == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_support_hint;
      TextView tvSupportHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportHint == null) {
        break missingId;
      }

      id = R.id.tv_translate_lang;
      TextView tvTranslateLang = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateLang == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a LinearLayout throws here.
      return new DialogNewUploadingTranscriptionLayoutBinding((LinearLayout) rootView, btnClose,
          btnConfirm, btnFile, tagHint, tvLanguage, tvSupportHint, tvTranslateLang);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
