/*
 * Binds the new-recording dialog layout: two row containers, four text views and two
 * TextDrawableView language pickers. bind finds seven children by id in alphabetical order. It
 * either returns them with the root cast to LinearLayout or throws, naming the first id whose
 * lookup returned null. The binding holds only references; what the rows show and how they react
 * is decided elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.common.ui.ui.widgets.TextDrawableView;
import com.votars.transcribe.R;

/**
 * Holds the new-recording dialog's views: the language and translation rows, the file-type and
 * upgrade hints and the start button.
 */
public final class FileTranscriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout langContainer;

  @NonNull
  public final LinearLayout realTimeTranslationContainer;

  @NonNull
  public final TextView tvFileTypes;

  @NonNull
  public final TextView tvStartRecord;

  @NonNull
  public final TextDrawableView tvTranscriptionLang;

  @NonNull
  public final TextDrawableView tvTranslateLang;

  @NonNull
  public final TextView tvUpgradeTips;

  public FileTranscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout langContainer, @NonNull LinearLayout realTimeTranslationContainer,
      @NonNull TextView tvFileTypes, @NonNull TextView tvStartRecord,
      @NonNull TextDrawableView tvTranscriptionLang, @NonNull TextDrawableView tvTranslateLang,
      @NonNull TextView tvUpgradeTips) {
    this.rootView = rootView;
    this.langContainer = langContainer;
    this.realTimeTranslationContainer = realTimeTranslationContainer;
    this.tvFileTypes = tvFileTypes;
    this.tvStartRecord = tvStartRecord;
    this.tvTranscriptionLang = tvTranscriptionLang;
    this.tvTranslateLang = tvTranslateLang;
    this.tvUpgradeTips = tvUpgradeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileTranscriptionBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that the single throw after the block can name whichever
    // view was missing.
    int id;
    missingId: {
      id = R.id.lang_container;
      LinearLayout langContainer = ViewBindings.findChildViewById(rootView, id);
      if (langContainer == null) {
        break missingId;
      }

      id = R.id.real_time_translation_container;
      LinearLayout realTimeTranslationContainer = ViewBindings.findChildViewById(rootView, id);
      if (realTimeTranslationContainer == null) {
        break missingId;
      }

      id = R.id.tv_file_types;
      TextView tvFileTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTypes == null) {
        break missingId;
      }

      id = R.id.tv_start_record;
      TextView tvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecord == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the variable it is assigned to. A view found
      // under this id that is not a TextDrawableView therefore throws ClassCastException at this
      // assignment rather than returning null. A null here still means the id was not found, and
      // that case leads to the missing-view message.
      id = R.id.tv_transcription_lang;
      TextDrawableView tvTranscriptionLang = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptionLang == null) {
        break missingId;
      }

      id = R.id.tv_translate_lang;
      TextDrawableView tvTranslateLang = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateLang == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tips;
      TextView tvUpgradeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTips == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping tvTranscriptionLang and
      // tvTranslateLang would still compile, because both have the same type, and would silently
      // wire each field to the other view.
      return new FileTranscriptionBinding((LinearLayout) rootView, langContainer,
          realTimeTranslationContainer, tvFileTypes, tvStartRecord, tvTranscriptionLang,
          tvTranslateLang, tvUpgradeTips);
    }
    // Only reached through a break. On success the return inside the block leaves the method
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
