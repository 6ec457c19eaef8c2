/*
 * Shows the last warning before deletion: a message with two phrases set in bold, an agreement
 * checkbox, and a confirm button. The hosting activity supplies onConfirm. The button and checkbox
 * get listeners built from this fragment and fixed numbers, and the binding supplies the three
 * views they use.
 */
package com.app.noteai.ui.tab.me.account

import app.ui.account.ToggleCheckedListener
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.click.ActionClickListener2
import com.android.common.ui.ui.fragments.BaseFragment
import com.votars.transcribe.R
import app.binding.CheckButtonBinding
import utils.AppUtils

class DeleteAccountConfirmFragment : BaseFragment() {
    // Binds the required child views of the container, naming the first one that is missing
    val binding by AppUtils.viewBindings {
        val view = findViewById<View>(R.id.container)
        // Lookups run in order cb_agree, tv_confirm, tv_content, and id is advanced before each
        // one.
        var id = R.id.cb_agree
        val box = ViewBindings.findChildViewById<CheckBox>(view, R.id.cb_agree)
        if (box != null) {
            val layout = view as LinearLayout
            id = R.id.tv_confirm
            val button = ViewBindings.findChildViewById<Button>(view, R.id.tv_confirm)
            if (button != null) {
                id = R.id.tv_content
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                if (label != null) {
                    return@viewBindings CheckButtonBinding(layout, box, button, label)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Null until the host assigns it. DeleteAccountActivity sets it to replace this fragment with
     * DeleteAccountFragment.
     */
    var onConfirm: (() -> Unit)? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_delete_account_confirm_layout
    }

    override fun initWidgets(bundle: Bundle?) {
        val message = AppUtils.getAppContext().getString(R.string.backup_before_delete_tips)
        val ss = SpannableString(message)
        // Each phrase is located with indexOf. For example, "can not" found at index 4 gives a
        // bold span from 4 to 11. If a phrase is absent, the start is -1 and setSpan throws. The
        // catch absorbs that, so the label still shows, without bold on that phrase or on any
        // phrase after it.
        try {
            val str = AppUtils.getAppContext().getString(R.string.can_not)
            val indexStart = message.indexOf(str)
            val indexEnd = indexStart + str.length
            ss.setSpan(StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val str2 = AppUtils.getAppContext().getString(R.string.cancel_your_subs)
            val indexStart2 = message.indexOf(str2)
            val indexEnd2 = indexStart2 + str2.length
            ss.setSpan(StyleSpan(Typeface.BOLD), indexStart2, indexEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        binding.label.setText(ss)
        binding.actionButton.setOnClickListener(ActionClickListener2(this, 16))
        binding.checkBox.setOnCheckedChangeListener(ToggleCheckedListener(this, 0))

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
