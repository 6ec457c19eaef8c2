package dialog

import android.app.Dialog
import app.common.CommonUtils

/** Shows the dialog unless it is null or its activity is going away. */
fun Dialog?.showDialog() = CommonUtils.showDialog(this)

/** Dismisses the dialog unless it is null or its activity is going away. */
fun Dialog?.dismissDialog() = CommonUtils.dismissDialog(this)
