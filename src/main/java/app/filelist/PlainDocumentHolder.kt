/*
 * Reuses the full document row binding, then always hides the settings icon.
 */
package app.filelist

import android.view.View
import com.app.noteai.ui.tab.file.domains.Document

class PlainDocumentHolder(view: View) : DocumentHolder(view) {

    override fun bind(data: Document?, position: Int) {
        super.bind(data, position)
        getBinding.ivSetting.setVisibility(View.GONE)
    }
}
