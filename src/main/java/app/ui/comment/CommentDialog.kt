/*
 * Shows a bottom sheet of a document's comments, each with its replies and the transcript text it
 * covers. CommentTextIndex builds the id-to-text map from the paragraphs when the dialog is
 * constructed. initViews attaches it, requests the comments, and setItems copies each comment's
 * text into rangeWords before adding it. Taps on comments or replies go through
 * CommentClickListener, and the list scrolls to targetCommentId once the comments are loaded.
 */
package app.ui.comment

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemBinderAdapter
import app.binding.MainContentBinding
import app.common.ScreenUtils
import app.data.comment.Store
import adapter.OnItemClickListener
import callback.ResponseCallback
import app.ui.loading.BaseBottomSheetDialog
import observer.CallbackObserver
import decoration.SpaceItemDecoration
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.comment.domains.Comment
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.votars.transcribe.R

class CommentDialog(
    context: Context,
    val document: Document,
    list: List<Paragraph>,
    val targetCommentId: String?
) : BaseBottomSheetDialog(context), CommentTextIndex.CommentView {
    companion object {
        const val DEFAULT_COUNT = 0
    }

    val binding by lazy {
        MainContentBinding.bind(findViewById(R.id.container))
    }

    /**
     * Each created holder gets a reply click listener that reports the holder's current comment
     * and position, so tapping a reply selects its parent comment; it uses type 1, which tolerates
     * a missing comment.
     */
    private val commentAdapter = object : ItemBinderAdapter<Comment, CommentWithRepliesViewHolder>() {
        override fun createItemViewHolder(viewType: Int, parent: ViewGroup): CommentWithRepliesViewHolder {
            val itemViewHolder = super.createItemViewHolder(viewType, parent)
            val parentClickListener = CommentClickListener(this@CommentDialog, 1)
            // A tap on a reply selects the comment it belongs to
            itemViewHolder.replyAdapter.onItemClickListener = OnItemClickListener { _, _ ->
                parentClickListener.onItemClick(itemViewHolder.bindPosition, itemViewHolder.comment)
            }
            return itemViewHolder
        }
    }

    private val presenter = CommentTextIndex(list)

    var onCommentSelected: ((String) -> Unit)? = null
    lateinit var layoutManager: LinearLayoutManager
    override fun initViews() {
        commentAdapter.registerItem(
            DEFAULT_COUNT,
            R.layout.item_comment_layout,
            CommentWithRepliesViewHolder::class.java
        )

        binding.recyclerView.adapter = commentAdapter
        // Direct comment taps use type 0, which requires a non-null comment.
        commentAdapter.onItemClickListener = CommentClickListener(this, 0)

        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(context))

        val votarsAi = context.getString(R.string.votars_ai)
        val string = context.getString(R.string.edit_comments_alert, votarsAi)
        // Only the first occurrence of the inserted name is coloured; if the formatted text lacks
        // it, indexOf returns -1 and the text is left uncoloured.
        val startIndex = string.indexOf(votarsAi)
        val spannableString = SpannableString(string)
        if (startIndex >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.main_color)),
                startIndex, startIndex + votarsAi.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvName.movementMethod = LinkMovementMethod.getInstance()
        binding.tvName.text = spannableString
        binding.ivAvatar.setOnClickListener {
            dismiss()
        }

        // The presenter is attached to this view before the request goes out; a response with an
        // error is ignored, so the list stays as it was.
        presenter.attach(context, this)
        (presenter.store.restfulApi as Store.CommentApi)
            .getComments(document.id, 1, -1)
            .enqueue(CallbackObserver(ResponseCallback<List<Comment>> { error, comments -> if (error == null) setItems(comments) }, CommentParser))
    }

    override fun setItems(list: List<Comment>) {
        // Ids are compared as strings, the same form as the comma-split values taken from the
        // markup; a comment with no entry in the map keeps its current rangeWords.
        list.forEach { comment -> presenter.commentTexts[comment.id.toString()]?.let { comment.rangeWords = it.toString() } }
        commentAdapter.addAll(list)
        // The section content is shown only when the loaded list is empty.
        binding.sectionBinding.content.setVisibility(if (list.isEmpty()) View.VISIBLE else View.GONE)
        // The scroll waits 100 ms after the items are added. The index is found in this batch
        // only, so it matches the adapter position only while the adapter held no earlier items;
        // an id that is not found leaves the scroll where it is.
        targetCommentId?.let { commentId ->
            binding.recyclerView.postDelayed(
                {
                    val index = list.indexOfFirst { it.id.toString() == commentId }
                    if (index >= 0) {
                        layoutManager.scrollToPositionWithOffset(index, 0)
                    }
                }, 100
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_comments_layout
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The sheet is fixed at 85% of the screen height, full width, and anchored to the bottom;
        // a 2000 px screen gives 1700 px.
        val height = (ScreenUtils.getScreenHeight() * 0.85f).toInt()
        val window = window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the attach call in initViews.
        presenter.detach()
    }
}
