/*
 * Binds a LinearLayout form that holds a text input, an image, two inner layouts, a text view and
 * two TextDrawableView tags. bind looks up each child by resource ID in a fixed order and passes
 * the found views to the constructor. The constructor also fills four alias fields from those same
 * views. If any lookup fails, bind throws with the resource name of the first missing ID instead
 * of returning.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.common.ui.ui.widgets.TextDrawableView;
import com.votars.transcribe.R;

public final class ComposeFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextDrawableView tagOne;

  @NonNull
  public final TextDrawableView tagTwo;

  /**
   * Same object as tagOne, so setting text through either name changes one widget; tvTranslateLang
   * below is likewise tagTwo.
   */
  @NonNull
  public final TextDrawableView tvTranscriptionLang;

  @NonNull
  public final TextDrawableView tvTranslateLang;

  /**
   * urlInput and linkText both point to the etInput view, so all three fields are one EditText.
   */
  @NonNull
  public final EditText urlInput;

  @NonNull
  public final EditText linkText;

  public ComposeFormBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivImage, @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB,
      @NonNull TextView tvText, @NonNull TextDrawableView tagOne,
      @NonNull TextDrawableView tagTwo) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivImage = ivImage;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.tvText = tvText;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    // The alias assignments reuse the constructor arguments, so no extra lookups are needed and an
    // alias can never differ from its source.
    this.tvTranscriptionLang = tagOne;
    this.tvTranslateLang = tagTwo;
    this.urlInput = etInput;
    this.linkText = etInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeFormBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up. Each step sets it before the lookup, so after a
    // break it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw below.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.layout_lang;
      LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_transcription_lang;
      TextDrawableView tagOne = ViewBindings.findChildViewById(rootView, id);
      if (tagOne == null) {
        break missingId;
      }

      id = R.id.tv_translate_lang;
      TextDrawableView tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast assumes the root passed in is a
      // LinearLayout and fails with ClassCastException otherwise.
      return new ComposeFormBinding((LinearLayout) rootView, etInput, ivImage, layoutA, layoutB,
          tvText, tagOne, tagTwo);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, if iv_clear_input is the first view not found, its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
