/*
 * Opens the terms page in a viewing activity on click, using the country-specific path when the
 * account has a country code and the generic path when it is null or empty.
 */
package app.listeners

import account.AccountUtils
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.activity.ActivityTracker

class TermsLinkClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val countryCode = AccountUtils.getCountryCode()
        val url =
            if (TextUtils.isEmpty(countryCode)) {
                "https://notes.example/terms/"
            } else {
                String.format("https://notes.example/%s/terms/", countryCode)
            }
        // A failure to start the intent is printed and swallowed, and when no top activity is
        // tracked nothing is opened.
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .also {
                    ActivityTracker
                        .getInstance()
                        .getTopActivity()
                        ?.startActivity(it)
                }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
