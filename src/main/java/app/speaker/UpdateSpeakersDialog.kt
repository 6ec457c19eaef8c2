/*
 * Shows a dialog where the user gives each speaker a new name and then passes the edited list of
 * ReplaceNamePair entries to onPairsChanged. setupViews builds a list whose view holders write
 * each typed name straight into the shared pair objects and then trigger updateConfirmState.
 * Tapping subtitleText hands the same mutated list to the callback and dismisses, while tapping
 * titleText only dismisses.
 */
package app.speaker

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemBinderAdapter
import app.binding.ProfileEditBinding
import app.binding.RecyclerTwoTextBinding
import watcher.SimpleTextWatcher
import app.ui.loading.BaseBottomSheetDialog
import app.ui.me.AvatarHelper
import com.app.noteai.ui.transcription.detail.domains.ReplaceNamePair
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

class UpdateSpeakersDialog(
    context: AppCompatActivity,
    val pairs: ArrayList<ReplaceNamePair>,
    val onPairsChanged: (List<ReplaceNamePair>) -> Unit,
) : BaseBottomSheetDialog(context) {

    private val binding by lazy { RecyclerTwoTextBinding.bind(findViewById(R.id.root_view)) }

    override fun getLayoutId(): Int = R.layout.dialog_update_speakers_layout

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window!!
        // The window spans the full width, is only as tall as its content, and is centred on
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun setupViews() {
        binding.titleText.setOnClickListener { dismiss() }
        binding.subtitleText.setOnClickListener {
            onPairsChanged.invoke(pairs)
            dismiss()
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        val adapter = object : ItemBinderAdapter<ReplaceNamePair, ReplaceNameViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplaceNameViewHolder {
                // The cast relies on DEFAULT_VIEW_TYPE being registered with ReplaceNameViewHolder
                // below.
                val holder = super.onCreateViewHolder(parent, viewType) as ReplaceNameViewHolder
                // Each holder re-checks the confirm state after every keystroke.
                holder.onChanged = { updateConfirmState() }
                return holder
            }
        }
        adapter.registerItem(DEFAULT_VIEW_TYPE, R.layout.item_replace_speaker_layout, ReplaceNameViewHolder::class.java)
        binding.list.adapter = adapter
        adapter.setItems(pairs)
        // Sets the initial state before any typing, so a list with an unnamed speaker starts with
        // confirm disabled.
        updateConfirmState()
    }

    // Saving is allowed only once every speaker has a new name.
    private fun updateConfirmState() {
        // Both null and "" count as missing, while whitespace counts as a name; an empty list
        // yields true.
        val allHaveName = pairs.all { !it.replaceName.isNullOrEmpty() }
        binding.subtitleText.isEnabled = allHaveName
    }

    class ReplaceNameViewHolder(view: View) : BaseViewHolder<ReplaceNamePair>(view) {

        private val mBinding by lazy { ProfileEditBinding.bind(view) }

        /**
         * The bound item that the watcher writes edits into.
         */
        private var pair: ReplaceNamePair? = null
        var onChanged: (() -> Unit)? = null

        private val textWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pair?.replaceName = s.toString()
                onChanged?.invoke()
            }
        }

        override fun bind(position: Int, item: ReplaceNamePair?) {
            item?.let {
                pair = it
                AvatarHelper.bindAvatar(
                    null,
                    it.rawName,
                    mBinding.ivAvatar,
                    mBinding.tvAvatar,
                    true
                )
                mBinding.tvSubtitle.text = it.rawName
                mBinding.etName.apply {
                    // Detaching first keeps the programmatic setText from firing onTextChanged and
                    // onChanged while binding.
                    removeTextChangedListener(textWatcher)
                    setText(it.replaceName)
                    addTextChangedListener(textWatcher)
                }
            }
        }
    }

    companion object {
        /**
         * The only view type, used when registering the item layout.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }
}
