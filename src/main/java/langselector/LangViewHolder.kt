/*
 * Binds one TagItem to a language row, showing its name, a selected mark and a colour for the
 * enabled state. compactMode is set by the adapters when they create the holder, before any bind.
 * With compactMode on, only the text before the first space is shown.
 */
package langselector

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder

class LangViewHolder(itemView: View) : BaseViewHolder<TagItem>(itemView) {

    private val tvLang: TextView = findView(R.id.tv_lang)
    private val ivSelected: ImageView = findView(R.id.iv_selected)

    /** 为 true 时列表项只展示名称的第一个词。 */
    var compactMode: Boolean = false

    override fun bind(position: Int, item: TagItem?) {
        if (item == null) return
        if (compactMode) {
            try {
                // A name such as "English (United States)" shows as "English".
                tvLang.text = item.name.split(" ")[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            tvLang.text = item.name
        }
        // The selected mark shows only for selected items and is removed otherwise, because
        // holders are reused.
        if (item.isSelected) {
            ivSelected.visibility = View.VISIBLE
        } else {
            ivSelected.visibility = View.GONE
        }

        // 同语言族已有选中项时不可选，置灰显示
        if (item.isEnabled) {
            // Enabled items use color_333333 and disabled ones color_999999, set on each bind so
            // reused rows never keep an old colour.
            tvLang.setTextColor(getContext().resources.getColor( R.color.color_333333))
        } else {
            tvLang.setTextColor(getContext().resources.getColor( R.color.color_999999))
        }
    }

}
