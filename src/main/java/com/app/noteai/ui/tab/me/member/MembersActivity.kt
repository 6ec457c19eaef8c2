/*
 * Shows the member list screen. initWidgets sets up the title bar, a tip line with the web host
 * tinted, and a vertical list backed by an ItemBinderAdapter, then attaches the presenter and asks
 * it to load members. The presenter reports back through MemberView: onLoadStart and onLoadEnd
 * show and hide one shared LoadingDialog, and showMembers hands the result to the adapter. The
 * presenter is attached in initWidgets and detached in onDestroy, so its callbacks are bound to
 * this activity's lifetime.
 */
package com.app.noteai.ui.tab.me.member

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemBinderAdapter
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.votars.transcribe.R
import app.solleza.HostConfig
import app.binding.RecyclerTextBinding
import decoration.SpaceItemDecoration
import dialog.dismissDialog
import dialog.showDialog
import app.ui.loading.LoadingDialog
import v4.MemberInfo
import memberdata.MemberItemBinder
import ui.statusbar.StatusBarUtils
import util.lazyValue

class MembersActivity : BaseAppCompatActivity(), MemberPresenter.MemberView {

    private val presenter = MemberPresenter()
    private val adapter = ItemBinderAdapter<MemberInfo, MemberItemBinder>()
    /**
     * Binds lazily to the view with id container, so the first access must come after the layout
     * from getContentLayout is in place, as it is in initWidgets.
     */
    val binding by lazyValue {
        RecyclerTextBinding.bind(findViewById(R.id.container))
    }

    override fun initWidgets() {
        binding.title.ivBack.setOnClickListener {
            finish()
        }
        binding.title.tvTitle.setText(R.string.member)

        val prefix = getString(R.string.member_list_tips)
        val hostUrl = HostConfig.WEB_HOST
        val memberUrl = "$prefix $hostUrl"
        val spannableString = SpannableString(memberUrl)
        // indexOf finds the first occurrence of the host in the combined text. For example, prefix
        // "Tips" and host "h" give "Tips h", so start is 5 and the span covers 5 to 6.
        val start = memberUrl.indexOf(hostUrl)
        if (start >= 0) {
            // INCLUSIVE_EXCLUSIVE means text inserted right at the start of the host would take
            // the colour, but text inserted at its end would not.
            spannableString.setSpan(
                ForegroundColorSpan(getColor(R.color.color_6480FC)),
                start,
                start + hostUrl.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvTips.setText(spannableString)
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips.setHintTextColor(0)

        binding.list.layoutManager = LinearLayoutManager(this)
        // The binder is registered under defaultFlag before the adapter is attached, so the first
        // items have a layout to bind to.
        adapter.register(defaultFlag, R.layout.item_member_layout, MemberItemBinder::class.java)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(SpaceItemDecoration(this))
        // Attach must come before loadMembers, so the presenter has a view for its loading and
        // result callbacks.
        presenter.attach(this, this)
        presenter.loadMembers()
    }

    companion object {
        /**
         * View-type key passed to the adapter's register call above.
         */
        const val defaultFlag = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MembersActivity::class.java))
        }
    }

    override fun showMembers(members: MutableList<MemberInfo>) {
        // Replaces the adapter's whole item list rather than appending to it.
        adapter.items = members
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_members_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.setup(this)
    }

    /**
     * Created on the first onLoadStart and reused for later loads.
     */
    private var lifecycleHelper: LoadingDialog? = null

    override fun onLoadStart() {
        if (lifecycleHelper == null) {
            lifecycleHelper = LoadingDialog(this)
        }
        lifecycleHelper.showDialog()
    }

    override fun onLoadEnd() {
        lifecycleHelper.dismissDialog()
    }
}
