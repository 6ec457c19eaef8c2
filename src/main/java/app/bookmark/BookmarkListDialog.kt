/*
 * Shows a bottom sheet listing bookmarks, sized to 85% of the screen height once attached.
 * initView wires the RecyclerView to a BookmarkListAdapter, which reads the dialog's editable flag
 * each time it creates a BookmarkItemHolder. It then hands the list to the adapter and shows or
 * hides the empty view. Each holder renders one BookMark and routes taps on its container to an
 * ItemClickListener.
 */
package app.bookmark

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BookmarkItemBinding
import app.common.CommonUtils
import app.common.ScreenUtils
import app.filelist.ItemClickListener
import app.ui.loading.BaseBottomSheetDialog
import decoration.SpaceItemDecoration
import com.app.noteai.ui.transcription.bookmark.domains.BookMark
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

class BookmarkListDialog(context: AppCompatActivity, val bookMarks: List<BookMark>?,
                         val editable:Boolean) :
    BaseBottomSheetDialog(context) {

    lateinit var mBookMarkRv: RecyclerView
    val adapter = BookmarkListAdapter(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // For example, a 2400-pixel-tall screen gives a sheet 2040 pixels high; the width fills
        // the screen and the gravity pins the sheet to the bottom.
        val maxHeight = (ScreenUtils.getScreenHeight() * 0.85F).toInt()
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        window!!.attributes = params

    }

    override fun initView() {
        mBookMarkRv = findViewById<RecyclerView>(R.id.rv_bookmark)
        adapter.registerItem(BookmarkItemHolder.ITEM_TYPE,R.layout.item_bookmark_info_layout,BookmarkItemHolder::class.java)
        mBookMarkRv.adapter= adapter
        mBookMarkRv.layoutManager= LinearLayoutManager(context)
        mBookMarkRv. addItemDecoration(SpaceItemDecoration(context,0))
        adapter.items = bookMarks
        // A null or empty list shows the empty-view container; any other list hides it.
        findViewById<View>(R.id.empty_view_container)
            .visibility = if (bookMarks.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
       return  R.layout.dialog_bookmark_list_layout
    }

    class BookmarkItemHolder(
        itemView: View,
    ): BaseViewHolder<BookMark>(itemView){
        val lazyBinding: Lazy<BookmarkItemBinding> =
            lazy { BookmarkItemBinding.bind(itemView) }

         val binding:BookmarkItemBinding get()= lazyBinding.value
         /**
          * BookmarkListAdapter.createHolder sets this before any bind; true hides the arrow.
          */
         var hideArrow:Boolean = false

        override fun bind(itemType: Int,data: BookMark?) {
            val mark= data as BookMark?
            if(mark!=null){
                binding.tvOffset.text=
                    CommonUtils.formatDuration((mark.offset/1000))
                binding.tvTitle.text= mark.title
                binding.tvContent.text=mark.content
                binding.ivBookmark.setColorFilter(mark.parsedColor)
                binding.ivArrow.visibility= if(hideArrow) View.GONE else View.VISIBLE
                binding.bookmarkContainer.setOnClickListener(ItemClickListener(1,this,mark))
            }
        }
        companion object {
            const val ITEM_TYPE=0
        }
    }
}
