/*
 * Shows the calendar settings screen: a title bar whose back arrow closes it, and a tips line
 * ending in the web host address. newIntent builds the intent that opens it.
 */
package com.app.noteai.ui.tab.calender

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.binding.TitleBarBinding
import app.solleza.HostConfig
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.votars.transcribe.R
import ui.statusbar.StatusBarUtils

/**
 * The calendar settings, opened from the calendar tab: calendars are connected on the web site,
 * whose address it shows.
 */
class SetCalenderActivity : BaseAppCompatActivity() {

    override fun getContentLayout(): Int = R.layout.activity_set_calender_layout

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.applyTo(this)
    }

    override fun initWidgets() {
        val title = TitleBarBinding.bind(findViewById(R.id.title))
        title.tvTitle.setText(R.string.calendar)
        title.ivBack.setOnClickListener { finish() }
        // The tip and the host are joined by one space, so the address ends the sentence.
        findViewById<TextView>(R.id.tv_tips).text =
            getString(R.string.connect_calendar_tips) + " " + HostConfig.WEB_HOST
    }

    companion object {
        /**
         * JvmStatic lets Java callers write SetCalenderActivity.newIntent(context) without going
         * through Companion.
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent = Intent(context, SetCalenderActivity::class.java)
    }
}
