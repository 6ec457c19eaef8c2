/*
 * Reuses the full folder row binding, then always hides the settings icon.
 */
package app.filelist

import android.view.View
import com.app.noteai.ui.tab.file.domains.FolderInfo

class PlainFolderHolder(view: View) : FolderHolder(view) {

    override fun bind(data: FolderInfo?, position: Int) {
        super.bind(data, position)
        getBinding.ivSetting.setVisibility(View.GONE)
    }
}
