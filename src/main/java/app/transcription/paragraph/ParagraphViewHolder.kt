/*
 * Binds one transcript paragraph to a list row and turns the row's edits and taps into event bus
 * messages. bindParagraph stores the item and chooses between an editable field and a read-only
 * text with clickable comment spans. It then refreshes images, translation, bookmarks and keyword
 * highlights. A single text watcher trims typed whitespace, splits on a typed newline and forwards
 * edits in edit mode. Each programmatic change to the edit field's text detaches the watcher
 * first, so it reacts only to typing. The key, focus and click listener classes read this holder's
 * paragraph and binding.
 */
package app.transcription.paragraph

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.OnItemClickListener
import app.adapter.ItemBinderAdapter
import app.bookmark.TimeMarkViewHolder
import de.greenrobot.event.EventBus
import com.android.common.ui.ui.widgets.CircleImageView
import com.android.common.ui.ui.widgets.recycler.FixedGridLayoutManager
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.votars.transcribe.R
import app.common.CommonUtils
import app.common.ScreenUtils
import databinding.ParagraphItemBinding
import decoration.SpaceItemDecoration
import app.ui.me.AvatarHelper
import app.model.ImagePageChangedMessage
import app.model.ParagraphMessage
import app.model.SplitParagraphEvent as ParagraphNewLineMessage
import app.model.ParagraphSpanEditEvent as ParagraphTextChangedMessage
import app.model.SpeakerRenameMessage as SpeakerEditMessage
import ui.viewholder.BaseViewHolder
import watcher.SimpleTextWatcher

open class ParagraphViewHolder(itemView: View) : BaseViewHolder<Paragraph>(itemView) {
    companion object{
        const val DEFAULT_TYPE = 0
        /**
         * Removes one character while the holder's watcher is detached, so the deletion does not
         * re-enter onTextChanged. An out-of-range index is printed and ignored, and the watcher is
         * reattached in every case.
         */
        fun deleteCharAt(holder: ParagraphViewHolder, index: Int){
            holder.mBinding.etContent.apply {
                removeTextChangedListener(holder.textWatcher)
                try {
                    text.delete(index, index + 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                addTextChangedListener(holder.textWatcher)
            }
        }
    }

    /**
     * The binding is created from itemView on first access; mBinding and binding both return this
     * same instance.
     */
    private val bindingLazy: Lazy<ParagraphItemBinding> = lazy { ParagraphItemBinding.bind(itemView) }
    val mBinding: ParagraphItemBinding by bindingLazy
    val binding: ParagraphItemBinding get() = mBinding

    /**
     * Set by bindParagraph. The listeners and update methods read it and skip their work when it
     * is null.
     */
    var paragraph: Paragraph? = null
    private val imageAdapter: ItemBinderAdapter<String, NoteImageViewHolder> =
        ItemBinderAdapter<String, NoteImageViewHolder>()
    private val bookmarkAdapter: ItemBinderAdapter<BookMark, TimeMarkViewHolder> =
        ItemBinderAdapter<BookMark, TimeMarkViewHolder>()

    /**
     * Handles three cases in order. A typed newline becomes a split event, and typed leading or
     * trailing whitespace is deleted again. Any other change is forwarded as an edit event, but
     * only in edit mode.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            val newStr = sequence.toString()
            val now = newStr.trim()
            // This is true for non-blank text whose first newline is the one just typed, e.g.
            // "ab\ncd".
            if (!now.isEmpty() && newStr.indexOf("\n") == start || now.endsWith("\n")) {
                // At offset 0 no split event is posted; the field only loses focus.
                if (start > 0) {
                    val paragraph = paragraph
                    if (null != paragraph) {
                        // The typed newline is removed before the split event is posted with start
                        // as the split point. For example, Enter after "ab" in "abcd" gives start
                        // 2.
                        deleteCharAt(this@ParagraphViewHolder, start)
                        EventBus.getDefault().post(ParagraphNewLineMessage(paragraph, start))
                    }
                }

                // When the field has focus, clearing it also runs FocusChangeListener, which posts
                // the selection-clearing event.
                mBinding.etContent.clearFocus()
            } else {
                if (newStr != now) {
                    // 首尾包含空白字符时删除刚输入的字符
                    deleteCharAt(this@ParagraphViewHolder, start)
                    // For example, typing a space after "abc" gives start 3. The space is deleted
                    // and the cursor is set to 3, the trimmed length.
                    mBinding.etContent.setSelection(now.length)
                } else {
                    val paragraph = paragraph
                    // Edits are forwarded only in edit mode. The watcher is detached during the
                    // post, so text changes made while the event is handled do not re-enter it.
                    if (paragraph != null && paragraph.isEditMode) {
                        mBinding.etContent.removeTextChangedListener(this)
                        EventBus.getDefault()
                            .post(ParagraphTextChangedMessage(paragraph, start, before, count))
                        mBinding.etContent.addTextChangedListener(this)
                    }
                }
            }
        }
    }

    init {
        // The play button and the start time both post the same paragraph message, one through
        // ActionClickListener type 0 and one directly.
        mBinding.ivPlay.setOnClickListener(ActionClickListener(this, DEFAULT_TYPE))
        mBinding.tvStartTime.setOnClickListener {
            paragraph?.also { EventBus.getDefault().post(ParagraphMessage(it)) }
        }

        imageAdapter.registerItem(0, R.layout.item_note_image_layout, NoteImageViewHolder::class.java)
        mBinding.recyclerView.layoutManager = FixedGridLayoutManager(context)
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(ScreenUtils.dp2px(12f), false))
        // An image tap posts the current paragraph with the tapped position; nothing is posted
        // when no paragraph is bound.
        imageAdapter.onItemClickListener = OnItemClickListener { position, _ ->
            this@ParagraphViewHolder.paragraph
                ?.also { EventBus.getDefault().post(ImagePageChangedMessage(it, position)) }
        }
        mBinding.recyclerView.adapter = imageAdapter

        bookmarkAdapter.registerItem(0, R.layout.item_bookmark_label_layout, TimeMarkViewHolder::class.java)
        mBinding.rvBookmark.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvBookmark.adapter = bookmarkAdapter
        bookmarkAdapter.onItemClickListener = OnItemClickListener { _, _ -> }

        mBinding.etContent.setOnKeyListener(DeleteKeyListener(this))
        mBinding.etContent.addTextChangedListener(textWatcher)
        // Touching the edit field highlights the row, then returns false so the field still
        // handles the touch as usual.
        mBinding.etContent.setOnTouchListener { _, _ ->
            setSelectedBackground(true)
            false
        }
        mBinding.etContent.onFocusChangeListener = FocusChangeListener(this)
    }

    fun setSelectedBackground(selected: Boolean) {
        mBinding.container.background =
            if (selected) context.getDrawable(R.drawable.transcription_select_bg) else null
    }

    override fun bind(position: Int, item: Paragraph?) {
        bindParagraph(item, position)
    }

    /**
     * Stores the item even when it is null, so listeners stop acting on a previously bound
     * paragraph. It then resets the row highlight and fills each part of the row. Edit mode shows
     * etContent, view mode shows tvContent, and the other view is hidden.
     */
    open fun bindParagraph(paragraph: Paragraph?, position: Int) {
        this.paragraph = paragraph
        if (paragraph == null) return
        setSelectedBackground(false)
        // Playback state sets the indicator here; FocusChangeListener later overwrites it from
        // focus.
        mBinding.selectedIndicator.isSelected = paragraph.isPlaying

        mBinding.speakerContainer.setOnClickListener {
            EventBus.getDefault().post(SpeakerEditMessage(paragraph))
        }

        val item = paragraph.document
        // The name edit icon is hidden only for a document marked public; a null document counts
        // as not public.
        val isPublic = item != null && item.isPublic
        if (isPublic) {
            mBinding.ivEditName.visibility = View.GONE
        } else {
            mBinding.ivEditName.visibility = View.VISIBLE
        }

        updateAvatar()

        // offset is divided by 1000 before formatting, so an offset of 65000 reaches
        // formatDuration as 65.
        val time = paragraph.offset / 1000
        mBinding.tvStartTime.text = CommonUtils.formatDuration(time)

        val editMode = paragraph.isEditMode
        this.paragraph?.apply {
            if (editMode) {
                mBinding.etContent.run {
                    // The watcher is detached while setText runs. Otherwise loading stored text
                    // would count as typing and could trim it, split it or post edit events.
                    removeTextChangedListener(textWatcher)

                    val hasSpanTags = hasSpanTags
                    if (hasSpanTags) {
                        val spannableString = toSpannableText()
                        setText(spannableString)
                        applyCommentSpans(text)
                    } else {
                        setText(content)
                    }
                    spannableContent = text
                    addTextChangedListener(textWatcher)
                }

                mBinding.tvContent.visibility = View.GONE
                mBinding.etContent.visibility = View.VISIBLE
            } else {
                val hasSpanTags = hasSpanTags
                if (hasSpanTags) {
                    val spannableText = toSpannableText()

                    // 为每个 ForegroundColorSpan 添加评论点击事件
                    val spans =
                        spannableText.getSpans(0, spannableText.length, ForegroundColorSpan::class.java)
                    // Each foreground color span gets a CommentClickableSpan over the same range.
                    // The span carries the comment ids found in spanComments, or null when that
                    // span has no entry.
                    for (span in spans) {
                        val comment = spanComments[span]
                        val commentId = comment?.commentIds
                        spannableText.setSpan(
                            CommentClickableSpan(spannableText, commentId, this@ParagraphViewHolder),
                            spannableText.getSpanStart(span),
                            spannableText.getSpanEnd(span),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    mBinding.tvContent.text = spannableText
                    // Taps outside comment spans fall back to a click on the whole row.
                    mBinding.tvContent.movementMethod = LinkTouchMovement { itemView.performClick() }
                    // The plain click listener is removed because the movement method now handles
                    // every tap on the text.
                    mBinding.tvContent.setOnClickListener(null)
                } else {
                    mBinding.tvContent.text = content
                    mBinding.tvContent.movementMethod = null
                    // Without spans, a tap on the text is forwarded to the row through
                    // ViewClickListener type 0.
                    mBinding.tvContent.setOnClickListener(ViewClickListener(this@ParagraphViewHolder, 0))
                }
                mBinding.tvContent.visibility = View.VISIBLE
                mBinding.etContent.visibility = View.GONE
            }
        }

        updateComments()

        updateTranslation()

        updateBookmarks()

        // Runs after the content is set, because in view mode it rebuilds tvContent's text from
        // what is already shown.
        applyKeywordHighlights()

        this.paragraph?.also {
            mBinding.tvStartTime.visibility = if (it.isShowStartTime) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * start must lie within the field's text, or setSelection throws.
     */
    fun setContentFocus(start: Int) {
        mBinding.etContent.setSelection(start)
        mBinding.etContent.requestFocus()
        CommonUtils.showKeyboard(mBinding.etContent)
    }

    /**
     * Scrolls the list so the line holding the character at start comes to its top; the first
     * paragraph (isFirst) is scrolled fully into view first.
     */
    fun scrollTo(start: Int, isFirst: Boolean) {
        val list = itemView.parent as? RecyclerView ?: return
        if (isFirst) list.scrollToPosition(0)
        val text: TextView = if (mBinding.etContent.visibility == View.VISIBLE) mBinding.etContent else mBinding.tvContent
        // Nothing scrolls when the text has not been laid out yet.
        val layout = text.layout ?: return
        val textTop = IntArray(2).also { text.getLocationInWindow(it) }[1]
        val listTop = IntArray(2).also { list.getLocationInWindow(it) }[1]
        // start is clamped to the text length, so an offset past the end targets the last line.
        val lineTop = layout.getLineTop(layout.getLineForOffset(start.coerceIn(0, text.length())))
        // The distance is the text's window top, plus its top padding, plus the line's top, minus
        // the list's window top. For example, 300 + 8 + 120 - 100 scrolls by 328.
        list.smoothScrollBy(0, textTop + text.totalPaddingTop + lineTop - listTop)
    }

    /**
     * The adapter is cleared and refilled on each call; a null or empty list only hides the row.
     */
    fun updateBookmarks() {
        val paragraph = paragraph ?: return
        val bookmarks = paragraph.bookmarks
        if (bookmarks.isNullOrEmpty()) {
            mBinding.rvBookmark.visibility = View.GONE
        } else {
            mBinding.rvBookmark.visibility = View.VISIBLE
            bookmarkAdapter.apply {
                clear()
                addAll(paragraph.bookmarks)
            }
        }
    }

    /**
     * Each keyword range gets a background color, darker for the selected match. The ranges must
     * lie within the text, or setSpan throws; a null or empty index list leaves the text
     * untouched.
     */
    fun applyKeywordHighlights() {
        val paragraph = paragraph ?: return
        val indexList = paragraph.keywordIndexList ?: return
        if (indexList.isEmpty()) {
            return
        }
        // In view mode the shown text is reused, so comment click spans set by bindParagraph stay.
        val spannableText =
            if (paragraph.isEditMode) paragraph.toSpannableText() else SpannableString(mBinding.tvContent.text)
        for (index in indexList) {
            val backgroundColor =
                context.getColor(if (index.isSelected) R.color.color_FBBC3E else R.color.color_FEEBC7)
            spannableText.setSpan(
                BackgroundColorSpan(backgroundColor),
                index.start,
                index.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvContent.text = spannableText
    }

    /**
     * A null speaker reaches the avatar helper as an empty string, while the name label gets the
     * raw value.
     */
    fun updateAvatar() {
        val paragraph = paragraph ?: return
        val colorPairs = AvatarHelper.COLOR_PAIRS
        val avatarUrl = paragraph.avatar
        val speaker = paragraph.speaker ?: ""

        val ivAvatar: CircleImageView = mBinding.ivAvatar
        val tvAvatarName: TextView = mBinding.tvAvatarName
        AvatarHelper.bindAvatar(avatarUrl, speaker, ivAvatar, tvAvatarName, true)
        mBinding.tvTalkerName.text = paragraph.speaker
    }

    private fun updateTranslation() {
        val activePara = paragraph ?: return
        // The container is shown when hasTranslation is true, and its text comes from
        // translationDisplay.
        if (activePara.hasTranslation) {
            mBinding.translateContainer.visibility = View.VISIBLE
            // Any exception while building the text is printed and the label keeps its previous
            // text, as it also does when translationDisplay is null.
            try {
                val translationDisplay = activePara.getTranslationDisplay()
                if (translationDisplay != null) {
                    val spannableString = SpannableString(translationDisplay)
                    // The span covers as many leading characters as translatedLang has, so a
                    // length of 2 colors indices 0 and 1. A null translatedLang gives a
                    // zero-length span at 0.
                    spannableString.setSpan(
                        ColorPairSpan(
                            context.getColor(R.color.main_color),
                            context.getColor(R.color.color_ffffff)
                        ),
                        0,
                        activePara.translatedLang?.length ?: 0,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    mBinding.tvTranslateContent.text = spannableString
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            mBinding.translateContainer.visibility = View.GONE
        }
    }

    /**
     * Refreshes only the image grid. The grid is hidden when there are no images; otherwise the
     * adapter is cleared and refilled with them.
     */
    fun updateComments() {
        paragraph?.apply {
            if (images.isNullOrEmpty()) {
                mBinding.imagesContainer.visibility = View.GONE
            } else {
                mBinding.imagesContainer.visibility = View.VISIBLE
                imageAdapter.clear()
                imageAdapter.addAll(images)
            }
        }
    }

}
