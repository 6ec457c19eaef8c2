/*
 * Ties the live-transcription layout's child views to typed fields. bind looks up each required
 * view by id under a given root, wraps the nested title bar in its own TitleBarBinding, and hands
 * everything to the constructor. The constructor also fills seven alias fields that point at views
 * it already received, so two names can reach one view. A missing view stops bind with a
 * NullPointerException naming that id, and getRoot returns the LinearLayout the binding was made
 * from.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding;
import com.app.noteai.ui.widgets.AudioVisualizerView;
import com.votars.transcribe.R;

/**
 * Holds the live-transcription screen's views. title is the nested title bar; rootContainer is the
 * FrameLayout the countdown card is added to.
 */
public final class AudioRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AudioVisualizerView audioVisualizerView;

  @NonNull
  public final LinearLayout bottomActionsContainer;

  @NonNull
  public final ImageView ivStartRecord;

  @NonNull
  public final ImageView ivStopRecord;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout keyPointContainer;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RecyclerView rvTranscription;

  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Not a separate view: the constructor sets it to ivStartRecord, as it does recordBtn.
   */
  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final ImageView recordBtn;

  /**
   * Both this and waveView are the same AudioVisualizerView as audioVisualizerView.
   */
  @NonNull
  public final AudioVisualizerView waveformView;

  @NonNull
  public final AudioVisualizerView waveView;

  @NonNull
  public final ImageView translateToggle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeText;

  public AudioRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AudioVisualizerView audioVisualizerView,
      @NonNull LinearLayout bottomActionsContainer, @NonNull ImageView ivStartRecord,
      @NonNull ImageView ivStopRecord, @NonNull ImageView ivTranslate,
      @NonNull LinearLayout keyPointContainer, @NonNull FrameLayout rootContainer,
      @NonNull RecyclerView rvTranscription, @NonNull TitleBarBinding title,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.audioVisualizerView = audioVisualizerView;
    this.bottomActionsContainer = bottomActionsContainer;
    this.ivStartRecord = ivStartRecord;
    this.ivStopRecord = ivStopRecord;
    this.ivTranslate = ivTranslate;
    this.keyPointContainer = keyPointContainer;
    this.rootContainer = rootContainer;
    this.rvTranscription = rvTranscription;
    this.title = title;
    this.tvRecordTime = tvRecordTime;
    // These seven assignments reuse the arguments above, so each alias is the same object as its
    // source field; changing a view through either name affects the other.
    this.toggleButton = ivStartRecord;
    this.recordBtn = ivStartRecord;
    this.waveformView = audioVisualizerView;
    this.waveView = audioVisualizerView;
    this.translateToggle = ivTranslate;
    this.recyclerView = rvTranscription;
    this.timeText = tvRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Holds the id being looked up; it is declared outside the labeled block so the code after the
   * block can still read it.
   */
  @NonNull
  public static AudioRecordBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in declaration order, and id is set before each lookup. On the first
    // null, break leaves the block with id still naming the missing view.
    missingId: {
      id = R.id.audio_visualizer_view;
      AudioVisualizerView audioVisualizerView = ViewBindings.findChildViewById(rootView, id);
      if (audioVisualizerView == null) {
        break missingId;
      }

      id = R.id.bottom_actions_container;
      LinearLayout bottomActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsContainer == null) {
        break missingId;
      }

      id = R.id.iv_start_record;
      ImageView ivStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRecord == null) {
        break missingId;
      }

      id = R.id.iv_stop_record;
      ImageView ivStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStopRecord == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.key_point_container;
      LinearLayout keyPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyPointContainer == null) {
        break missingId;
      }

      id = R.id.root_container;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.rv_transcription;
      RecyclerView rvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (rvTranscription == null) {
        break missingId;
      }

      id = R.id.title;
      // The title bar is an included layout, so it is fetched as a plain View and its own children
      // are bound by TitleBarBinding.bind.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      TitleBarBinding title = TitleBarBinding.bind(titleView);

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a root of another type passes every lookup
      // and then fails with ClassCastException rather than the missing-view message.
      return new AudioRecordBinding((LinearLayout) rootView, audioVisualizerView,
          bottomActionsContainer, ivStartRecord, ivStopRecord, ivTranslate, keyPointContainer,
          rootContainer, rvTranscription, title, tvRecordTime);
    }
    // Reached only through break; the resource name turns the numeric id into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
