/*
 * Final deletion step: the user must type their account email, and the submit button is enabled
 * only on an exact match. The message names the current email in bold. The fragment acts as
 * AccountPresenter's view. The loading hooks show and hide a dialog, and refreshAccount logs out
 * and posts AccountDeletedEvent, which DeleteAccountActivity answers by finishing. The presenter
 * is attached in initWidgets and released in onDestroy.
 */
package com.app.noteai.ui.tab.me.account

import account.AccountDeletedEvent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.click.ActionClickListener
import com.android.common.ui.ui.fragments.BaseFragment
import com.app.noteai.ui.tab.me.profile.ProfileSettingActivity
import com.votars.transcribe.R
import app.common.CommonUtils
import app.binding.EditButtonBinding
import de.greenrobot.event.EventBus
import app.ui.loading.LoadingDialog
import watcher.SimpleTextWatcher
import user.UserSession
import utils.AppUtils

class DeleteAccountFragment : BaseFragment(), AccountPresenter.AccountView {

    // Binds the required child views of the container, naming the first one that is missing
    private val binding by AppUtils.viewBindings {
        val view = findViewById<View>(R.id.container)
        val layout = view as LinearLayout
        // Lookups run in order et_email, tv_confirm, tv_content, and id tracks the one being
        // looked up for the exception.
        var id = R.id.et_email
        val text = ViewBindings.findChildViewById<EditText>(view, R.id.et_email)
        if (text != null) {
            id = R.id.tv_confirm
            val button = ViewBindings.findChildViewById<Button>(view, R.id.tv_confirm)
            if (button != null) {
                id = R.id.tv_content
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
                if (label != null) {
                    return@viewBindings EditButtonBinding(layout, text, button, label)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_delete_account_layout
    }

    override fun initWidgets(bundle: Bundle?) {
        val input = AppUtils.getAppContext().getString(
            R.string.permanently_delete_tips, UserSession.currentUser.email
        )
        val ss = SpannableString(input)
        val email = UserSession.currentUser.email
        val indexStart = input.indexOf(email)
        val indexEnd = indexStart + email.length
        ss.setSpan(StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.input.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val str = binding.input.text.toString().trim()
                binding.submitButton.isEnabled =
                    (CommonUtils.isValidEmail(str) && str == UserSession.currentUser.email)
            }
        })
        binding.label.setText(ss)
        binding.submitButton.setOnClickListener(ActionClickListener(this, 15))
        val context = activity
        // The presenter gets the host activity, read at this point, and this fragment as its view.
        presenter.attach(context, this)
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Built when the fragment is constructed, so it exists before initWidgets attaches it.
     */
    val presenter: AccountPresenter = AccountPresenter()

    override fun onLoadStart() {
        // The dialog is built once, and only while the fragment is attached to an activity.
        if (loadingDialog == null && activity != null) {
            loadingDialog = LoadingDialog(activity!!)
        }
        CommonUtils.showDialog(loadingDialog)
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(loadingDialog)
    }

    override fun refreshAccount() {
        // Logout runs before the event is posted, so the host activity finishes only after the
        // session has been cleared.
        ProfileSettingActivity.LogoutHelper.logout(activity)
        EventBus.getDefault().post(AccountDeletedEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    companion object {
        const val defaultFlag = 0
    }
}
