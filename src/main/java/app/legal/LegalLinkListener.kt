/*
 * Opens a privacy or terms web page when a view is clicked. The kind value picks the page. A
 * non-empty language code from HostConfig is inserted into the path. The page is launched as a
 * view intent from the topmost tracked activity.
 */
package app.legal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.activity.ActivityTracker
import app.solleza.HostConfig
import com.android.payment.ui.payments.PaymentsFragment
import com.app.noteai.ui.login.SignUpActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog

/**
 * A kind of 0 opens nothing, 1 opens the privacy page, and any other value opens the terms page.
 */
class LegalLinkListener(val kind: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    var url: String? = null
    when (kind) {
      0 -> {
        // No link for this kind
        PaymentsFragment.DEFAULT_INDEX
        return
      }
      1 -> {
        SignUpActivity.isActive
        val country: String? = HostConfig.languageCode()
        url = if (TextUtils.isEmpty(country)) {
          "https://app.example/privacy/"
        } else {
          // The language code becomes the first path segment, so a code of "de" gives a path of
          // /de/privacy/.
          String.format("https://app.example/%s/privacy/", country)
        }
      }
      else -> {
        SubscriptionDialog.DEFAULT_INT
        val country: String? = HostConfig.languageCode()
        url = if (TextUtils.isEmpty(country)) {
          "https://app.example/terms/"
        } else {
          String.format("https://app.example/%s/terms/", country)
        }
      }
    }
    // If no activity is tracked, nothing is launched. Parse or launch failures are caught and only
    // printed.
    try {
      val uri: Uri = Uri.parse(url)
      val intent = Intent(Intent.ACTION_VIEW, uri)
      val currentActivity: Activity? = ActivityTracker.getInstance().topActivity()
      currentActivity?.startActivity(intent)
    } catch (th: Throwable) {
      th.printStackTrace()
    }
  }
}
