/*
 * Shows a bottom sheet listing speaker names, with a search box that filters them. Tapping a name
 * passes it to onSpeakerChanged with false and closes the sheet. The row equal to keyword shows
 * its selection icon through SpeakerAdapter. The empty-text view runs dispatcher action 27.
 * Filtering always scans the full speakers list given to the constructor, not the rows currently
 * shown, so an empty search brings every speaker back.
 */
package app.speaker

import adapter.OnItemClickListener
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EditRecyclerBinding
import app.binding.SpeakerItemBinding
import app.click.ActionClickListener2
import app.paragraph.SpeakerRenameAction
import app.ui.loading.BaseBottomSheetDialog
import app.ui.me.AvatarHelper
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

class SpeakerSelectDialog(
    context: AppCompatActivity,
    val keyword: String?,
    private val speakers: List<String>,
    val onSpeakerChanged: SpeakerRenameAction
) : BaseBottomSheetDialog(context) {
    /**
     * Row holder whose binding is created on first use from itemView, which must be a
     * LinearLayout.
     */
    class SpeakerViewHolder(
        itemView: View
    ) : BaseViewHolder<String?>(itemView) {

        private val binding: SpeakerItemBinding by lazy {
            SpeakerItemBinding.bind(itemView as LinearLayout)
        }

        fun setSelected(selected: Boolean) {
            binding.ivSelected.visibility = if (selected) View.VISIBLE else View.GONE
        }

        override fun bind(position: Int, item: String?) {
            item?.let {
                // A null item skips this block, so the row keeps whatever a recycled holder showed
                // before.
                AvatarHelper.bindAvatar("", item, binding.ivAvatar, binding.tvAvatar, true)
                binding.tvName.text = item
            }

        }
    }

    /**
     * Holds a reference back to this dialog so that binding can compare each row with keyword.
     */
    private val adapter = SpeakerAdapter(this)

    /**
     * Bound from container on first access, which happens in initViews.
     */
    val binding: EditRecyclerBinding by lazy {
        EditRecyclerBinding.bind(container)
    }

    override fun initViews() {
        with(adapter) {
            // View type 0 maps to the speaker row layout and SpeakerViewHolder.
            registerItem(0, R.layout.item_speaker_layout, SpeakerViewHolder::class.java)
            binding.list.adapter = this
            binding.list.layoutManager = LinearLayoutManager(context)
            binding.emptyText.setOnClickListener(ActionClickListener2(this@SpeakerSelectDialog, 27))
            // A picked name is passed with false as the second argument, and then the sheet
            // closes.
            onItemClickListener = OnItemClickListener { _, name -> onSpeakerChanged.onSpeakerChange(name, false); dismiss() }
            submit(speakers)
            with(binding.searchInput) {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        val results = ArrayList<String>()
                        for (speaker in speakers) {
                            // The match is case-sensitive against the current input text, and an
                            // empty input matches every speaker. For speakers [Ana, ana] and the
                            // input "An", only Ana remains.
                            if (speaker.contains(binding.searchInput.text, false)) {
                                results.add(speaker)
                            }
                        }
                        // The adapter is cleared and then given only the filtered names.
                        clear()
                        submit(results)
                    }
                })
            }
        }
    }

    override fun getLayoutId() = R.layout.dialog_update_speaker_layout

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
