/*
 * Opens the privacy page with an ACTION_VIEW intent started from the activity ActivityTracker
 * reports on top, putting HostConfig's language code into the path when one is set.
 */
package com.app.noteai.ui.tab.me.upgrade

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.solleza.HostConfig
import app.activity.ActivityTracker

class PrivacyLinkListener : View.OnClickListener {

    override fun onClick(widget: View?) {
        var languageCode = HostConfig.getLanguageCode()
        val url = if (TextUtils.isEmpty(languageCode)) {
            "https://notes.example/privacy/"
        } else {
            "https://notes.example/%s/privacy/".format(languageCode)
        }
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // With no top activity nothing opens; throwables from parsing or starting are caught
            // and only printed.
            ActivityTracker.getInstance().getTopActivity()?.startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
