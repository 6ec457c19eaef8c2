package common

import android.app.Dialog
import app.common.CommonUtils

/** Shows the dialog unless its window's activity is finishing (CommonUtils.showDialog). */
fun Dialog?.showDialog() = CommonUtils.showDialog(this)
