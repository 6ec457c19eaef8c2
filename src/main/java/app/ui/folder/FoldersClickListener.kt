/*
 * Click listener for two FoldersFragment views. Kind 0 opens document search if the fragment still
 * has a context, and other kinds call navigateUp.
 */
package app.ui.folder

import android.content.Intent
import android.view.View
import com.app.noteai.ui.search.DocumentSearchActivity
import com.app.noteai.ui.tab.file.FoldersFragment

internal class FoldersClickListener(private val receiver0: FoldersFragment, private val invokeWrapperKind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (invokeWrapperKind) {
    0 -> {
        val ctx = receiver0.context
        if (ctx != null) {
            ctx.startActivity(Intent(ctx, DocumentSearchActivity::class.java))
        }
    }
    
    else -> {
        receiver0.navigateUp()
    }
}


    }
}
