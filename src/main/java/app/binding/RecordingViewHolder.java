/*
 * Bundles the transcript detail screen's views: a root FrameLayout, playback, search and replace
 * controls, edit toolbars, a RecyclerView and a nested title bar binding. There is no bind method;
 * every view is supplied through the constructor. After storing the primary fields, the
 * constructor points a set of alias fields at the same objects, so several names can reach one
 * view. binding refers back to the instance itself. All fields are final, so neither the views nor
 * the aliases can be swapped after construction.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.common.ui.ui.widgets.TextDrawableView;
import com.app.noteai.ui.widgets.AudioPlayProgressView;
import com.app.noteai.ui.widgets.EditShadowView;

/**
 * Holds the transcript detail screen's views. TranscriptionDetailActivity looks them up and passes
 * them in; the controllers reach the same views through the alias fields below.
 */
public final class RecordingViewHolder implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AudioPlayProgressView audioProgressView;

  @NonNull
  public final LinearLayout bottomEditContainer;

  @NonNull
  public final EditShadowView bottomEditMenuShadow;

  @NonNull
  public final LinearLayout bottomPlayContainer;

  @NonNull
  public final TextView btnConfirmReplace;

  @NonNull
  public final CheckBox cbReplaceAll;

  @NonNull
  public final EditText etReplace;

  @NonNull
  public final EditText etSearchKeyWord;

  @NonNull
  public final ImageView ivAiChat;

  @NonNull
  public final ImageView ivAiNote;

  @NonNull
  public final ImageView ivBookMarkList;

  @NonNull
  public final ImageView ivEditBack;

  @NonNull
  public final ImageView ivEditComplete;

  @NonNull
  public final ImageView ivEditForward;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final ImageView ivPlayForward;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final ImageView ivSearchIndexNext;

  @NonNull
  public final ImageView ivSearchIndexPrev;

  @NonNull
  public final ImageView ivShowReplace;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout keyPointContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * A nested binding for the title bar. Its views are reached through its own fields.
   */
  @NonNull
  public final TitleBarBinding titleContainer;

  @NonNull
  public final LinearLayout topActionsContainer;

  @NonNull
  public final LinearLayout topEditContainer;

  @NonNull
  public final TextDrawableView tvAddBookMark;

  @NonNull
  public final TextDrawableView tvAddPic;

  @NonNull
  public final TextDrawableView tvCopy;

  @NonNull
  public final TextDrawableView tvDelete;

  @NonNull
  public final TextDrawableView tvEditFile;

  @NonNull
  public final TextView tvKeyPoint;

  @NonNull
  public final TextView tvPlaySpeedSetting;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvSearchIndex;

  /**
   * Refers to this same instance, so code written as holder.binding.x and holder.x reaches the
   * same view.
   */
  @NonNull
  public final RecordingViewHolder binding;

  /**
   * From here down every field is an alias assigned in the constructor from one of the parameters
   * above. No alias adds a view, and changing the view through any of them changes it for all
   * names that share it.
   */
  @NonNull
  public final AudioPlayProgressView audioProgress;

  @NonNull
  public final AudioPlayProgressView progressView;

  @NonNull
  public final AudioPlayProgressView progressBar;

  @NonNull
  public final TitleBarBinding toolbar;

  @NonNull
  public final TitleBarBinding header;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final EditText replaceInput;

  @NonNull
  public final CheckBox replaceAllCheckBox;

  @NonNull
  public final TextView matchCounter;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final RelativeLayout activeLayout;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout defaultPanel;

  @NonNull
  public final LinearLayout idleLayout;

  @NonNull
  public final LinearLayout editBar;

  @NonNull
  public final LinearLayout editPanel;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final EditShadowView titleBar;

  @NonNull
  public final EditShadowView selectionPanel;

  @NonNull
  public final EditShadowView actionLayout;

  @NonNull
  public final TextDrawableView bottomBar;

  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextDrawableView moreButton;

  @NonNull
  public final ImageView languageButton;

  @NonNull
  public final ImageView selectCheckBox;

  @NonNull
  public final ImageView selectAll;

  public RecordingViewHolder(@NonNull FrameLayout rootView,
      @NonNull AudioPlayProgressView audioProgressView, @NonNull LinearLayout bottomEditContainer,
      @NonNull EditShadowView bottomEditMenuShadow, @NonNull LinearLayout bottomPlayContainer,
      @NonNull TextView btnConfirmReplace, @NonNull CheckBox cbReplaceAll,
      @NonNull EditText etReplace, @NonNull EditText etSearchKeyWord, @NonNull ImageView ivAiChat,
      @NonNull ImageView ivAiNote, @NonNull ImageView ivBookMarkList, @NonNull ImageView ivEditBack,
      @NonNull ImageView ivEditComplete, @NonNull ImageView ivEditForward,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayBack, @NonNull ImageView ivPlayForward,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchBack,
      @NonNull ImageView ivSearchIndexNext, @NonNull ImageView ivSearchIndexPrev,
      @NonNull ImageView ivShowReplace, @NonNull ImageView ivTranslate,
      @NonNull LinearLayout keyPointContainer, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout searchContainer, @NonNull TitleBarBinding titleContainer,
      @NonNull LinearLayout topActionsContainer, @NonNull LinearLayout topEditContainer,
      @NonNull TextDrawableView tvAddBookMark, @NonNull TextDrawableView tvAddPic,
      @NonNull TextDrawableView tvCopy, @NonNull TextDrawableView tvDelete,
      @NonNull TextDrawableView tvEditFile, @NonNull TextView tvKeyPoint,
      @NonNull TextView tvPlaySpeedSetting, @NonNull TextView tvReplace,
      @NonNull TextView tvSearchIndex) {
    this.rootView = rootView;
    this.audioProgressView = audioProgressView;
    this.bottomEditContainer = bottomEditContainer;
    this.bottomEditMenuShadow = bottomEditMenuShadow;
    this.bottomPlayContainer = bottomPlayContainer;
    this.btnConfirmReplace = btnConfirmReplace;
    this.cbReplaceAll = cbReplaceAll;
    this.etReplace = etReplace;
    this.etSearchKeyWord = etSearchKeyWord;
    this.ivAiChat = ivAiChat;
    this.ivAiNote = ivAiNote;
    this.ivBookMarkList = ivBookMarkList;
    this.ivEditBack = ivEditBack;
    this.ivEditComplete = ivEditComplete;
    this.ivEditForward = ivEditForward;
    this.ivPlay = ivPlay;
    this.ivPlayBack = ivPlayBack;
    this.ivPlayForward = ivPlayForward;
    this.ivSearch = ivSearch;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchIndexNext = ivSearchIndexNext;
    this.ivSearchIndexPrev = ivSearchIndexPrev;
    this.ivShowReplace = ivShowReplace;
    this.ivTranslate = ivTranslate;
    this.keyPointContainer = keyPointContainer;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.titleContainer = titleContainer;
    this.topActionsContainer = topActionsContainer;
    this.topEditContainer = topEditContainer;
    this.tvAddBookMark = tvAddBookMark;
    this.tvAddPic = tvAddPic;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvEditFile = tvEditFile;
    this.tvKeyPoint = tvKeyPoint;
    this.tvPlaySpeedSetting = tvPlaySpeedSetting;
    this.tvReplace = tvReplace;
    this.tvSearchIndex = tvSearchIndex;
    // Publishes this before the constructor finishes. That is harmless here, because the field is
    // only a reference and no alias reads another field.
    this.binding = this;
    // Each alias is set from the constructor parameter, not from a field, so the order of these
    // assignments does not matter.
    this.audioProgress = audioProgressView;
    this.progressView = audioProgressView;
    this.progressBar = audioProgressView;
    this.toolbar = titleContainer;
    this.header = titleContainer;
    this.titleView = topActionsContainer;
    this.doneButton = topEditContainer;
    // searchInput and editText both point at etSearchKeyWord. A TextWatcher added through either
    // name is added to that one EditText.
    this.searchInput = etSearchKeyWord;
    this.editText = etSearchKeyWord;
    // searchQuery and replaceInput both refer to etReplace, not to the search field, so text read
    // through searchQuery is the replace box's content.
    this.searchQuery = etReplace;
    this.replaceInput = etReplace;
    this.replaceAllCheckBox = cbReplaceAll;
    this.matchCounter = tvSearchIndex;
    this.prevButton = ivSearchIndexPrev;
    this.nextButton = ivSearchIndexNext;
    // searchIcon and searchButton are the same ImageView. A View holds one OnClickListener, so
    // setting one through each name leaves only the later listener active.
    this.searchIcon = ivSearch;
    this.searchButton = ivSearch;
    this.searchBar = searchContainer;
    this.activeLayout = searchContainer;
    // actionBar, defaultPanel and idleLayout all name bottomPlayContainer. Hiding any one of them
    // hides the playback bar for all three names.
    this.actionBar = bottomPlayContainer;
    this.defaultPanel = bottomPlayContainer;
    this.idleLayout = bottomPlayContainer;
    // editBar, editPanel and progressLayout are bottomEditContainer. Toggling visibility through
    // any of them affects the bottom edit bar.
    this.editBar = bottomEditContainer;
    this.editPanel = bottomEditContainer;
    this.progressLayout = bottomEditContainer;
    // titleBar, selectionPanel and actionLayout all refer to bottomEditMenuShadow, which is the
    // EditShadowView, not the title bar binding.
    this.titleBar = bottomEditMenuShadow;
    this.selectionPanel = bottomEditMenuShadow;
    this.actionLayout = bottomEditMenuShadow;
    this.bottomBar = tvDelete;
    this.undoButton = ivEditBack;
    this.redoButton = ivEditForward;
    this.playButton = ivPlay;
    // shareButton is ivShowReplace, so a listener set through shareButton replaces one set through
    // ivShowReplace, and the reverse.
    this.shareButton = ivShowReplace;
    this.speedText = tvPlaySpeedSetting;
    this.moreButton = tvAddBookMark;
    // Three aliases here share ivTranslate. The last listener or state set through any of the four
    // names is what that view keeps.
    this.languageButton = ivTranslate;
    this.selectCheckBox = ivTranslate;
    this.selectAll = ivTranslate;
  }

  /**
   * Returns the FrameLayout passed in. No alias refers to the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
