/*
 * Shows one transcribed recording with its audio player, paragraph list, title, bookmarks, search
 * and replace, and an edit mode. initWidgets reads the Document from the launching Intent and
 * hands it to a DocumentPresenter. The real setup runs in showDocument, which builds one ExoPlayer
 * and six helper objects; they all share the view holder, the paragraph adapter and the document,
 * and three of them also share the editMode LiveData. onDestroy unregisters or detaches the title,
 * key point, paragraph and play helpers, then releases the player and clears the global undo and
 * bookmark state. A back press leaves edit mode first, then closes search, and only then finishes.
 */
package com.app.noteai.ui.transcription.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import adapter.OnItemClickListener
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.android.common.ui.ui.widgets.TextDrawableView
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.app.noteai.ui.widgets.AudioPlayProgressView
import com.app.noteai.ui.widgets.EditShadowView
import com.votars.transcribe.R
import app.binding.RecordingViewHolder
import app.binding.TitleBarBinding
import app.speaker.ParagraphAdapter
import app.transcription.paragraph.ParagraphViewHolder
import app.transcription.paragraph.ViewClickListener
import app.transcription.edit.UndoManager
import app.transcription.service.NoteRestfulApi
import app.bookmark.BookmarkPopWindow
import app.bookmark.BookmarkStore
import app.rewards.NoteAppUtils
import app.ui.folder.DocumentPresenter
import app.common.CommonUtils
import app.common.ScreenUtils
import app.common.ToastUtils
import app.ui.loading.LoadingDialog
import app.ui.tab.LiveDataObserver
import app.click.ClickDispatcher
import app.paragraph.TitleClickListener
import app.paragraph.ControlClickListener
import app.paragraph.DocumentSearchController
import app.paragraph.EditModeToggleAction
import app.paragraph.FunctionObserver
import app.paragraph.ClearSelectionAction
import app.paragraph.ButtonStateLambda
import app.paragraph.MoreMenuListener
import app.paragraph.OverflowClickListener
import app.paragraph.ParagraphActionListener
import app.paragraph.ParagraphDetailController
import app.paragraph.PlayProgressTask
import app.paragraph.PlayerEventListener
import app.paragraph.PlayerStateListener
import controller.RedoClickListener
import app.paragraph.NextMatchClickListener
import app.paragraph.PreviousMatchClickListener
import controller.SearchResultCallback
import controller.SearchTextWatcher
import app.paragraph.SeekClickListener
import app.paragraph.TitleEditController
import app.paragraph.ToolbarActionListener
import app.paragraph.ToolbarClickListener
import app.paragraph.ReplaceClickListener
import app.paragraph.TranscriptDetailPresenter
import app.paragraph.TranscriptionDetailPresenter
import app.paragraph.TranscriptionPlayerController
import controller.UndoClickListener
import app.paragraph.ParagraphSelectListener
import app.paragraph.UserScrollListener
import de.greenrobot.event.EventBus
import ui.statusbar.StatusBarUtils
import decoration.SpaceItemDecoration
import touch.RecyclerTouchListener
import observer.CallbackObserver

class TranscriptionDetailActivity : BaseAppCompatActivity(), DocumentPresenter.DocumentView {

    /**
     * Null until initWidgets reads the Intent extra. showDocument replaces it with the document
     * the presenter passes in.
     */
    private var document: Document? = null

    /**
     * The controller fields stay null until showDocument runs, so the ?.let calls in onDestroy
     * skip any that were never built.
     */
    private var titleController: TitleEditController? = null
    private var keyPointController: TranscriptDetailPresenter? = null
    private var paragraphController: TranscriptionDetailPresenter? =
        null
    private var playController: TranscriptionPlayerController? = null
    private var searchController: DocumentSearchController? = null

    /**
     * Created in showDocument and shared by the paragraph and play controllers. It is stopped and
     * released in onDestroy.
     */
    private var player: ExoPlayer? = null

    /**
     * Built on the first onLoadStart and reused for every later load.
     */
    private var loadingDialog: LoadingDialog? = null

    // Looks up every child view; the id tried last names the missing view in the error
    private val bindingDelegate = lazy {
        val view = findViewById<View>(R.id.container)
        var missingId = R.id.audio_progress_view
        // The labelled run block returns null from the first failed lookup, so result is either
        // null or a fully built holder.
        val result: RecordingViewHolder? = run bind@{
            val audioProgressView = ViewBindings.findChildViewById<AudioPlayProgressView>(view, R.id.audio_progress_view)
                ?: return@bind null
            missingId = R.id.bottom_edit_container
            val bottomEditContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_edit_container)
                ?: return@bind null
            missingId = R.id.bottom_edit_menu_shadow
            val bottomEditMenuShadow = ViewBindings.findChildViewById<EditShadowView>(view, R.id.bottom_edit_menu_shadow)
                ?: return@bind null
            missingId = R.id.bottom_play_container
            val bottomPlayContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_play_container)
                ?: return@bind null
            missingId = R.id.btn_confirm_replace
            val btnConfirmReplace = ViewBindings.findChildViewById<TextView>(view, R.id.btn_confirm_replace)
                ?: return@bind null
            missingId = R.id.cb_replace_all
            val cbReplaceAll = ViewBindings.findChildViewById<CheckBox>(view, R.id.cb_replace_all)
                ?: return@bind null
            // The root is cast to FrameLayout directly. If the container view is another type, the
            // cast throws instead of reaching the NullPointerException below.
            val container = view as FrameLayout
            missingId = R.id.et_replace
            val etReplace = ViewBindings.findChildViewById<EditText>(view, R.id.et_replace)
                ?: return@bind null
            missingId = R.id.et_search_key_word
            val etSearchKeyWord = ViewBindings.findChildViewById<EditText>(view, R.id.et_search_key_word)
                ?: return@bind null
            missingId = R.id.fl_search_edit_container
            // This lookup only requires the view to exist. Its result is not passed into the
            // holder.
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_search_edit_container)
                ?: return@bind null
            missingId = R.id.iv_ai_chat
            val ivAiChat = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_ai_chat)
                ?: return@bind null
            missingId = R.id.iv_ai_note
            val ivAiNote = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_ai_note)
                ?: return@bind null
            missingId = R.id.iv_book_mark_list
            val ivBookMarkList = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_book_mark_list)
                ?: return@bind null
            missingId = R.id.iv_edit_back
            val ivEditBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_edit_back)
                ?: return@bind null
            missingId = R.id.iv_edit_complete
            val ivEditComplete = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_edit_complete)
                ?: return@bind null
            missingId = R.id.iv_edit_forward
            val ivEditForward = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_edit_forward)
                ?: return@bind null
            missingId = R.id.iv_key_point
            // This is likewise a presence-only check, and the view is not kept.
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_key_point)
                ?: return@bind null
            missingId = R.id.iv_play
            val ivPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_play)
                ?: return@bind null
            missingId = R.id.iv_play_back
            val ivPlayBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_play_back)
                ?: return@bind null
            missingId = R.id.iv_play_forward
            val ivPlayForward = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_play_forward)
                ?: return@bind null
            missingId = R.id.iv_search
            val ivSearch = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search)
                ?: return@bind null
            missingId = R.id.iv_search_back
            val ivSearchBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search_back)
                ?: return@bind null
            missingId = R.id.iv_search_index_next
            val ivSearchIndexNext = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search_index_next)
                ?: return@bind null
            missingId = R.id.iv_search_index_prev
            val ivSearchIndexPrev = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search_index_prev)
                ?: return@bind null
            missingId = R.id.iv_show_replace
            val ivShowReplace = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_show_replace)
                ?: return@bind null
            missingId = R.id.iv_translate
            val ivTranslate = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_translate)
                ?: return@bind null
            missingId = R.id.key_point_container
            val keyPointContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.key_point_container)
                ?: return@bind null
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: return@bind null
            missingId = R.id.search_container
            val searchContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.search_container)
                ?: return@bind null
            missingId = R.id.title_container
            val titleContainerView = ViewBindings.findChildViewById<View>(view, R.id.title_container)
                ?: return@bind null
            // The title bar is an included layout, so it gets its own binding built from the found
            // container view.
            val titleContainer = TitleBarBinding.bind(titleContainerView)
            missingId = R.id.top_actions_container
            val topActionsContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_actions_container)
                ?: return@bind null
            missingId = R.id.top_edit_container
            val topEditContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_edit_container)
                ?: return@bind null
            missingId = R.id.tv_add_book_mark
            val tvAddBookMark = ViewBindings.findChildViewById<TextDrawableView>(view, R.id.tv_add_book_mark)
                ?: return@bind null
            missingId = R.id.tv_add_pic
            val tvAddPic = ViewBindings.findChildViewById<TextDrawableView>(view, R.id.tv_add_pic)
                ?: return@bind null
            missingId = R.id.tv_copy
            val tvCopy = ViewBindings.findChildViewById<TextDrawableView>(view, R.id.tv_copy)
                ?: return@bind null
            missingId = R.id.tv_delete
            val tvDelete = ViewBindings.findChildViewById<TextDrawableView>(view, R.id.tv_delete)
                ?: return@bind null
            missingId = R.id.tv_edit_file
            val tvEditFile = ViewBindings.findChildViewById<TextDrawableView>(view, R.id.tv_edit_file)
                ?: return@bind null
            missingId = R.id.tv_key_point
            val tvKeyPoint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_key_point)
                ?: return@bind null
            missingId = R.id.tv_play_speed_setting
            val tvPlaySpeedSetting = ViewBindings.findChildViewById<TextView>(view, R.id.tv_play_speed_setting)
                ?: return@bind null
            missingId = R.id.tv_replace
            val tvReplace = ViewBindings.findChildViewById<TextView>(view, R.id.tv_replace)
                ?: return@bind null
            missingId = R.id.tv_search_index
            val tvSearchIndex = ViewBindings.findChildViewById<TextView>(view, R.id.tv_search_index)
                ?: return@bind null
            RecordingViewHolder(
                container, audioProgressView, bottomEditContainer, bottomEditMenuShadow,
                bottomPlayContainer, btnConfirmReplace, cbReplaceAll, etReplace, etSearchKeyWord, ivAiChat,
                ivAiNote, ivBookMarkList, ivEditBack, ivEditComplete, ivEditForward,
                ivPlay, ivPlayBack, ivPlayForward, ivSearch, ivSearchBack,
                ivSearchIndexNext, ivSearchIndexPrev, ivShowReplace, ivTranslate, keyPointContainer,
                recyclerView, searchContainer, titleContainer, topActionsContainer, topEditContainer,
                tvAddBookMark, tvAddPic, tvCopy, tvDelete, tvEditFile,
                tvKeyPoint, tvPlaySpeedSetting, tvReplace, tvSearchIndex
            )
        }
        // For example, if iv_play is absent, missingId was set to R.id.iv_play just before that
        // lookup failed, so getResourceName puts that id's full name in the message.
        result ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A single adapter instance is handed to every controller, so list changes made by one are
     * seen by the others.
     */
    private val adapter: ParagraphAdapter = ParagraphAdapter()

    /**
     * This starts as false. It is shared by the paragraph, paragraph-detail and search
     * controllers, and onBackPressed resets it.
     */
    private val editMode: MutableLiveData<Boolean> = MutableLiveData(false)

    private val presenter: DocumentPresenter = DocumentPresenter()

    /**
     * This layout must contain R.id.container and every child id looked up in bindingDelegate.
     */
    override fun getContentLayout() = R.layout.activity_audio_detail_layout

    override fun initWidgets() {
        // The key must match the one Launcher.start writes.
        document = intent.getParcelableExtra<Document>("KEY_DOCUMENT")
        // Without a document nothing else can be built, so the screen closes. The early return
        // keeps the presenter from being attached.
        if (document == null) {
            ToastUtils.showToast(this, 0, "data error")
            finish()
            return
        }
        presenter.attach(this, this)
        // A missing SOURCE extra is passed on as an empty string. The screen's widgets are set up
        // later, in the showDocument callback.
        presenter.saveDocument(document!!, intent.getStringExtra("SOURCE") ?: "")
    }

    /**
     * This builds every helper exactly once per call. Each one calls binding(), so the lazy view
     * lookup runs here on first use and then stays cached.
     */
    override fun showDocument(document: Document) {
        this.document = document
        // audioUrl is force-unwrapped, so a document without an audio URL throws here before any
        // controller exists.
        player = ExoPlayer.Builder(this).build()
        player?.setMediaItem(MediaItem.fromUri(this.document!!.audioUrl!!))
        player?.prepare()

        // The title text comes from the document. Tapping the title goes to TitleClickListener,
        // and the title presenter is attached to this activity.
        titleController = TitleEditController(this, binding(), this.document!!).also {
            val viewBinding = it.binding
            viewBinding.titleContainer.tvTitle.text = it.document.title
            viewBinding.titleContainer.tvTitle.setOnClickListener(TitleClickListener(it))
            it.titlePresenter.attach(it.activity, it)
        }

        // The toolbar icons, the undo/redo buttons and the overflow menu are wired to this
        // presenter, which also receives EventBus events until onDestroy unregisters it.
        keyPointController =
            TranscriptDetailPresenter(this, binding(), this.document!!, adapter).also {
                EventBus.getDefault().register(it)
                val viewBinding = it.binding
                viewBinding.ivSearch.setOnClickListener(ToolbarClickListener(it, 0))
                viewBinding.ivBookMarkList.setOnClickListener(ToolbarActionListener(it, 0))
                viewBinding.ivAiNote.setOnClickListener(OverflowClickListener(it, 0))
                viewBinding.ivAiChat.setOnClickListener(ToolbarClickListener(it, 1))
                val translation = it.document.translation
                // Translate shows as selected only when a translation exists and is non-empty; a
                // null or empty string leaves it unselected.
                viewBinding.ivTranslate.isSelected = translation != null && translation.isNotEmpty()
                viewBinding.ivTranslate.setOnClickListener(ToolbarActionListener(it, 1))
                // Public documents hide translate and search. ivAiNote is only forced visible in
                // the private branch, so for public documents it keeps its layout visibility.
                if (it.document.isPublic) {
                    viewBinding.ivTranslate.visibility = View.GONE
                    viewBinding.ivSearch.visibility = View.GONE
                } else {
                    viewBinding.ivTranslate.visibility = View.VISIBLE
                    viewBinding.ivAiNote.visibility = View.VISIBLE
                    viewBinding.ivSearch.visibility = View.VISIBLE
                }
                // Undo and redo start disabled. ButtonStateLambda is installed as the global
                // UndoManager listener, and onDestroy sets that listener back to null.
                viewBinding.ivEditBack.isEnabled = false
                viewBinding.ivEditBack.setOnClickListener(UndoClickListener(it))
                viewBinding.ivEditForward.isEnabled = false
                viewBinding.ivEditForward.setOnClickListener(RedoClickListener(it))
                UndoManager.onChangeListener = ButtonStateLambda(it)
                it.commentHelper.attach(it.activity, it)
                viewBinding.titleContainer.ivMore.visibility = View.VISIBLE
                viewBinding.titleContainer.ivMore.setOnClickListener(OverflowClickListener(it, 1))
            }

        // This presenter owns the paragraph list, the edit mode and playback progress, and it
        // receives the same player used by the play controller.
        paragraphController = TranscriptionDetailPresenter(
            this,
            binding(),
            this.document!!,
            adapter,
            editMode,
            player
        ).also {
            EventBus.getDefault().register(it)
            it.mUpdatePlayProgressTask = PlayProgressTask(it, 1)
            it.player?.addListener(PlayerStateListener(it))
            val paragraphAdapter = it.paragraphAdapter
            // View type 0 is mapped to the paragraph item layout and its view holder.
            paragraphAdapter.addItemType(0, R.layout.item_transcription_layout, ParagraphViewHolder::class.java)
            // Tapping any item runs ClearSelectionAction with View.GONE, whatever the position.
            paragraphAdapter.onItemClickListener = OnItemClickListener { _, _ -> ClearSelectionAction(it).invoke(View.GONE) }
            // Only private documents get a selection listener, so paragraphs of a public document
            // cannot be selected.
            if (!it.document.isPublic) {
                paragraphAdapter.listener = ParagraphSelectListener(it)
            }
            val viewBinding = it.binding
            viewBinding.recyclerView.addOnScrollListener(UserScrollListener(it))
            viewBinding.recyclerView.adapter = paragraphAdapter
            viewBinding.recyclerView.layoutManager = it.layoutManager
            // Items are separated by 12 dp, converted to pixels for the current screen.
            viewBinding.recyclerView.addItemDecoration(SpaceItemDecoration(ScreenUtils.dp2px(12.0f)))
            viewBinding.recyclerView.setOnTouchListener(RecyclerTouchListener(it, 2))
            viewBinding.bottomEditMenuShadow.setOnClickListener(ClickDispatcher(it.binding, 29))
            viewBinding.bottomEditMenuShadow.setOnVisibilityChangedListener(ClearSelectionAction(it))
            viewBinding.ivEditComplete.setOnClickListener(ViewClickListener(it, 3))
            // Each change to editMode runs EditModeToggleAction through a LiveDataObserver scoped
            // to this activity's lifecycle.
            it.editMode.observe(it.activity, LiveDataObserver(EditModeToggleAction(it), 1))
            it.repository.attach(it.activity, it)
            // The paragraphs are loaded once here. The repository was attached on the line above,
            // before this call.
            it.repository.loadParagraphs(it.document, 1, true)
        }

        // This wires the play, seek and speed buttons and the key point bookmark row, and adds a
        // second listener to the shared player.
        playController = TranscriptionPlayerController(this, binding(), this.document!!, adapter, player).also {
            EventBus.getDefault().register(it)
            val viewBinding = it.binding
            it.player?.addListener(PlayerEventListener(viewBinding, it))
            viewBinding.tvPlaySpeedSetting.setOnClickListener(ControlClickListener(0, it, viewBinding))
            viewBinding.ivPlayBack.setOnClickListener(SeekClickListener(it, 0))
            viewBinding.ivPlayForward.setOnClickListener(ViewClickListener(it, 2))
            viewBinding.ivPlay.setOnClickListener(ControlClickListener(viewBinding, it))
            val bookMark: BookMark? = BookmarkStore.loadDefaultBookMark()
            val context: Context = it.context
            // The label uses the stored default bookmark's title and falls back to the key_point
            // string when no bookmark or title exists.
            viewBinding.tvKeyPoint.text = bookMark?.title ?: context.getString(R.string.key_point)
            // Public documents use INVISIBLE rather than GONE, so the row still takes its space in
            // the layout.
            viewBinding.keyPointContainer.visibility = if (it.document.isPublic) View.INVISIBLE else View.VISIBLE
            viewBinding.keyPointContainer.setOnClickListener(SeekClickListener(it, 1))
            BookmarkPopWindow.BookmarkViews.setupLongClick(context, viewBinding.keyPointContainer)
            it.bookmarkManager.attach(context, it)
        }

        // The lambda reads paragraphController each time it runs, not once now. It returns the
        // selected paragraph, else the highlighted one, and null if neither exists or the
        // controller is null.
        val currentParagraph: () -> Paragraph? = {
            paragraphController?.let { it.selectedParagraph ?: it.highlightedParagraph }
        }
        // This controller wires the bottom edit menu actions. It is not stored in a field, so
        // onDestroy has nothing to release for it.
        ParagraphDetailController(
            this, binding(), this.document!!, adapter,
            editMode,
            currentParagraph
        ).also {
            val viewBinding = it.binding
            viewBinding.tvEditFile.setOnClickListener(ParagraphActionListener(it, 0))
            viewBinding.tvCopy.setOnClickListener(MoreMenuListener(it, 0))
            viewBinding.tvAddPic.setOnClickListener(ViewClickListener(it, 1))
            viewBinding.tvDelete.setOnClickListener(ParagraphActionListener(it, 1))
            viewBinding.tvAddBookMark.setOnClickListener(MoreMenuListener(it, 1))
        }

        // This wires the search field, match navigation and replace, and it observes the shared
        // edit mode.
        searchController = DocumentSearchController(this, binding(), this.document!!, adapter, editMode).also {
            val viewBinding = it.binding
            // The replace, previous-match and next-match buttons all start disabled.
            viewBinding.btnConfirmReplace.isEnabled = false
            viewBinding.ivSearchIndexPrev.isEnabled = false
            viewBinding.ivSearchIndexNext.isEnabled = false
            viewBinding.etSearchKeyWord.addTextChangedListener(SearchTextWatcher(it))
            viewBinding.ivSearchIndexPrev.setOnClickListener(PreviousMatchClickListener(0, it))
            viewBinding.ivSearchIndexNext.setOnClickListener(NextMatchClickListener(0, it))
            // The observer is bound to this activity's lifecycle, so it stops when the activity is
            // destroyed.
            it.isEditMode.observe(it.activity, FunctionObserver(SearchResultCallback(it)))
            viewBinding.ivSearchBack.setOnClickListener(PreviousMatchClickListener(1, it))
            viewBinding.btnConfirmReplace.setOnClickListener(NextMatchClickListener(1, it))
            viewBinding.tvReplace.setOnClickListener(ReplaceClickListener(it))
        }
        // The title bar's back arrow goes through onBackPressed, so it follows the same order of
        // leaving edit mode, then closing search, then finishing.
        binding().titleContainer.ivBack.setOnClickListener {
            onBackPressed()
        }
        window.navigationBarColor = Color.WHITE
    }

    /**
     * The order here is controllers first, then the player, then the presenter and the global
     * state. A controller with a null field was never built and is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        titleController?.let { it.titlePresenter.detach() }
        keyPointController?.let {
            EventBus.getDefault().unregister(it)
            it.commentHelper.detach()
        }
        paragraphController?.let {
            EventBus.getDefault().unregister(it)
            val paragraphDocument = it.document
            val repository = it.repository
            // Private documents are marked read on the server when the screen closes. The call is
            // queued with an empty callback, so its result is ignored.
            if (!paragraphDocument.isPublic) {
                (repository.api.restfulApi as NoteRestfulApi)
                    .markRead(paragraphDocument.id)
                    .enqueue(CallbackObserver<Any>(null, CommonUtils.emptyCallback))
            }
            repository.detach()
            // Removing all callbacks with a null token stops pending progress updates and other
            // posted work after the activity is gone.
            it.mainHandler.removeCallbacksAndMessages(null)
        }
        playController?.let {
            it.bookmarkManager.detach()
            EventBus.getDefault().unregister(it)
        }
        // The player is released only after the controllers that added listeners to it are torn
        // down.
        player?.stop()
        player?.release()
        presenter.detach()
        // UndoManager is a shared object, so its stacks and listener are cleared to keep edits
        // from this document out of the next one opened.
        UndoManager.undoStack.clear()
        UndoManager.redoStack.clear()
        UndoManager.onChangeListener = null
        // The shared bookmark list is cleared if it exists. A null list is left as it is.
        NoteAppUtils.bookmarks?.clear()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.apply(this)
    }

    /**
     * Each press handles only one layer. For example, with edit mode on and search open, the first
     * press only posts false to editMode, and a later press closes search. postValue applies the
     * change on the main thread later, not immediately.
     */
    override fun onBackPressed() {
        if (editMode.value == true) editMode.postValue(false)
        else if (searchController?.closeSearch() == true) {}
        else super.onBackPressed()
    }

    /**
     * The dialog is created once and shown again on each later load start.
     */
    override fun onLoadStart() {
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        CommonUtils.showDialog(loadingDialog)
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(loadingDialog)
    }

    /**
     * When the presenter calls showLoading, this screen simply finishes.
     */
    override fun showLoading() {
        finish()
    }

    /**
     * The first call runs the lookup in bindingDelegate and throws if a required view is missing.
     * Later calls return the cached holder.
     */
    fun binding(): RecordingViewHolder = bindingDelegate.value

    object Launcher {
        @JvmStatic
        fun start(context: Context?, document: Document, source: String?) {
            // A null context returns silently and starts nothing.
            if (context == null) return
            val intent = Intent(context, TranscriptionDetailActivity::class.java)
            // The Document and source are put under the same keys that initWidgets reads back.
            intent.putExtra("KEY_DOCUMENT", document)
            intent.putExtra("SOURCE", source)
            context.startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
