package dialogs

import android.app.Dialog
import app.common.CommonUtils

/** Shows the dialog unless it is null or its activity is finishing. */
fun Dialog?.showDialog() = CommonUtils.showDialog(this)

/** Dismisses the dialog if it is showing. */
fun Dialog?.dismissDialog() = CommonUtils.dismissDialog(this)
