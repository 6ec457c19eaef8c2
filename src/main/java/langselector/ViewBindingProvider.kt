/*
 * Builds the dialog's DetailListBinding by finding each needed child inside the view with id
 * container. When a view is missing, it stops with that view's resource name. It runs once,
 * through lazy, the first time the dialog reads binding, so by then the dialog must already hold
 * its layout.
 */
package langselector

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DetailListBinding
import com.votars.transcribe.R

class ViewBindingProvider(private val dialog: LangSelectDialog) : () -> DetailListBinding {
    override fun invoke(): DetailListBinding {
        val container = dialog.findViewById<View>(R.id.container)
        // Lookups run in this order and stop at the first missing view, so only that view is
        // reported.
        val confirmTv = ViewBindings.findChildViewById<TextView>(container, R.id.confirm_tv)
        if (confirmTv == null) {
            return throwMissingId(container, R.id.confirm_tv)
        }
        // The container is cast to LinearLayout and passed twice to the binding; a container of
        // another type throws ClassCastException here.
        val layoutList = container as LinearLayout
        val etSearch = ViewBindings.findChildViewById<EditText>(container, R.id.et_search)
        if (etSearch == null) {
            return throwMissingId(container, R.id.et_search)
        }
        val rvAllLang = ViewBindings.findChildViewById<RecyclerView>(container, R.id.rv_all_lang)
        if (rvAllLang == null) {
            return throwMissingId(container, R.id.rv_all_lang)
        }
        val rvRecentLang = ViewBindings.findChildViewById<RecyclerView>(container, R.id.rv_recent_lang)
        if (rvRecentLang == null) {
            return throwMissingId(container, R.id.rv_recent_lang)
        }
        val tvRecentLang = ViewBindings.findChildViewById<TextView>(container, R.id.tv_recent_lang)
        if (tvRecentLang == null) {
            return throwMissingId(container, R.id.tv_recent_lang)
        }
        return DetailListBinding(
            layoutList,
            confirmTv,
            layoutList,
            etSearch,
            rvAllLang,
            rvRecentLang,
            tvRecentLang
        )
    }

    /**
     * Returns Nothing, so each check in invoke can write return with it while it always throws.
     * getResourceName gives the package:type/entry form of the id.
     */
    private fun throwMissingId(view: View?, id: Int): Nothing {
        val resourceName = view!!.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
