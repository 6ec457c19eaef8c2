package app.click

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import androidx.media3.common.g0_2
import analytics.AnalyticsTracker
import app.assist.AssistApi
import app.calendar.EventApi
import app.common.ActivityUtils
import app.common.CommonUtils
import app.common.ToastUtils
import app.document.UploadDialogController
import app.payment2.ResponseParser as ErrorHandler
import de.greenrobot.event.EventBus
import app.handler.ResponseHandler
import app.legal.PaymentSuccessDialog
import app.activity.ActivityTracker
import app.model.ParagraphMessage as ParagraphEvent
import observer.CallbackObserver
import app.res.PaymentStringRes
import user.UserSession
import app.speaker.UpdateSpeakersDialog
import app.speaker.UpdateTitleDialog
import app.transcription.DismissDialogEvent
import app.transcription.MicLanguageListHandler
import ui.transfer.InsufficientBalanceDialog
import ui.transfer.RechargeConfirmDialog
import app.ui.folder.InputDialog
import app.ui.workspace.UpgradeTipDialog
import app.ui.workspace.WorkspaceStore
import com.android.m.retrofit.BaseApi
import com.android.payment.ui.prepared.PreparedOrderListFragment
import com.android.payment.ui.recharge.RechargeActivity
import com.android.payment.ui.recharge.RechargeFragment
import com.android.payment.ui.transfer.TransferActivity
import com.android.payment.ui.transfer.search.TransferSearchUserActivity
import com.app.noteai.ui.login.LoginActivity
import com.app.noteai.ui.login.ResetPasswordActivity
import com.app.noteai.ui.login.SignUpActivity
import com.app.noteai.ui.tab.calender.CalendersFragment
import com.app.noteai.ui.tab.file.FileActionsDialog
import com.app.noteai.ui.tab.home.HomeFragment
import com.app.noteai.ui.tab.me.account.DeleteAccountActivity
import com.app.noteai.ui.tab.me.account.DeleteAccountCallback
import com.app.noteai.ui.tab.me.account.DeleteAccountFragment
import com.app.noteai.ui.tab.me.preference.PreferencePresenter
import com.app.noteai.ui.tab.me.preference.PreferenceSettingActivity
import com.app.noteai.ui.tab.me.profile.ProfileSettingActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog
import com.app.noteai.ui.tab.me.workspace.WorkspaceSettingActivity
import com.app.noteai.ui.transcription.ainote.AINotesActivity
import com.app.noteai.ui.transcription.create.FileTranscriptionFragment
import com.app.noteai.ui.transcription.create.MicTranscriptionFragment
import com.app.noteai.ui.transcription.detail.TranscriptionDetailActivity
import com.app.noteai.ui.transcription.detail.assist.AIAssistActivity
import com.app.noteai.ui.transcription.detail.domains.Paragraph
import com.tencent.mmkv.MMKV
import com.votars.transcribe.R
import langselector.LangSelectDialog
import org.json.JSONObject
import transcription.config.TranscriptionConfig
import user.api.UserApi

// The action id selects which click handler runs against the payload.
class ActionClickListener(
    val payload: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * Picks one branch by action and casts payload with "as" to the type that branch expects, so a
     * payload of the wrong type throws ClassCastException. Each id declared in the companion has
     * its own branch, and any other value falls to the final branch, which expects a Paragraph.
     */
    override fun onClick(v: View) {
        when (action) {
            ACTION_CONFIRM -> {
                val dialog = payload as ConfirmDialog
                // The listener is optional: when it is null the dialog is still dismissed, and
                // when set it is notified before the dismiss.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }

            ACTION_PAYMENT_SUCCESS -> {
                CommonUtils.dismissDialog(payload as PaymentSuccessDialog)
            }

            ACTION_ORDER_CLOSE -> {
                val listFragment = payload as PreparedOrderListFragment
                // A fragment that is no longer attached has no activity, so the safe call makes
                // the click do nothing instead of going back.
                val activity = listFragment.activity
                activity?.onBackPressed()
            }

            ACTION_RECHARGE_CLOSE -> {
                val rechargeFragment = payload as RechargeFragment
                rechargeFragment.activity!!.finish()
            }

            ACTION_SUBMIT_TRANSFER -> {
                val activity = payload as TransferActivity

                // The trimmed text is parsed after removing every comma, so "1,000" becomes 1000
                // and "1,2,3" becomes 123. Text that is not an Int, or that overflows an Int,
                // throws NumberFormatException, which the catch below swallows, and control
                // reaches the invalid-amount toast at the end of this branch.
                val s = activity.amountInput.text.toString().trim()
                if (!TextUtils.isEmpty(s)) {
                    try {
                        val amount = if (s.contains(",")) {
                            s.replace(",", "").toInt()
                        } else {
                            s.toInt()
                        }
                        // Zero and negative amounts are rejected here, and return keeps the toast
                        // at the end of the branch from showing a second time.
                        if (amount <= 0) {
                            ToastUtils.showToast(
                                activity, PaymentStringRes.payment_transfer_invalid
                            )
                            return
                        }

                        // Only a strictly larger amount is refused: with balanceCoin 500, an
                        // amount of 500 goes on to confirmation, while 501 opens
                        // InsufficientBalanceDialog and stops.
                        if (amount > activity.balanceCoin) {
                            InsufficientBalanceDialog(activity).show()
                            return
                        }

                        // The confirmation dialog gets the parsed amount and the result of g0_2
                        // for the same amount, and the return below skips the trailing toast on
                        // this success path.
                        RechargeConfirmDialog(
                            activity,
                            amount,
                            g0_2(activity, amount)
                        ).show()
                        return

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Reached only when the input is empty or parsing threw.
                ToastUtils.showToast(activity, PaymentStringRes.payment_transfer_invalid)
            }

            ACTION_CONFIRM_TRANSFER -> {
                val dialog = payload as RechargeConfirmDialog
                dialog.dismiss()
            }

            ACTION_GO_PURCHASE -> {
                val dialog = payload as InsufficientBalanceDialog
                val context = dialog.context
                // The dialog's context starts RechargeActivity before the dismiss, while the
                // dialog is still attached to that context.
                val intent = Intent(context, RechargeActivity::class.java)
                context.startActivity(intent)
                dialog.dismiss()
            }

            ACTION_CLEAR_KEYWORD -> {
                val activity = payload as TransferSearchUserActivity
                activity.keywordInput.setText("")
            }

            ACTION_CLOSE_LANG_SELECT -> {
                val dialog = payload as LangSelectDialog
                dialog.dismiss()
            }

            ACTION_GOTO_REGISTER -> {
                val activity = payload as LoginActivity
                val intent = Intent(activity, SignUpActivity::class.java)
                activity.startActivity(intent)
            }

            ACTION_CALENDAR_SYNC -> {
                val fragment = payload as CalendersFragment
                val presenter = fragment.presenter
                // Loading is shown before the request goes out. The body is an empty JSON object,
                // the reply goes to ResponseHandler built with the presenter and 5, and failures
                // go to CommonUtils.ERROR_HANDLER.
                presenter.view.showLoading()
                val restfulApi: EventApi = presenter.model.restfulApi
                val body = BaseApi.createRequestBody(JSONObject())
                val call = restfulApi.syncCalendars(body)
                call.enqueue(CallbackObserver(ResponseHandler(presenter, 5), CommonUtils.ERROR_HANDLER))
            }

            ACTION_CANCEL_INPUT_DIALOG -> {
                val dialog = payload as InputDialog
                dialog.dismiss()
            }

            ACTION_DELETE_FOLDED_FILE -> {
                val dialog = payload as FileActionsDialog
                // Deletion itself happens in whatever EventBus subscriber takes DeleteAction. This
                // branch only posts the dialog's item and closes the dialog.
                EventBus.getDefault().post(FileActionsDialog.DeleteAction(dialog.item))
                dialog.dismiss()
            }

            ACTION_HOME_TRIAL -> {
                val fragment = payload as HomeFragment
                val activity = fragment.requireActivity()
                val dialog = SubscriptionDialog(activity)
                // The dialog opens in trial mode, and its callback reloads the fragment's recent
                // documents once a subscription succeeds.
                dialog.isTrial = true
                dialog.callback = object : SubscriptionDialog.PurchaseCallback { override fun onSubscribed() = fragment.loadRecentDocuments() }
                dialog.show()
            }

            ACTION_GO_BACK -> {
                val activity = payload as DeleteAccountActivity
                activity.finish()
            }

            ACTION_CONFIRM_DELETE -> {
                val fragment = payload as DeleteAccountFragment
                val presenter = fragment.presenter
                // Loading shows first, then the account-deletion call runs. Its result goes to
                // DeleteAccountCallback and its errors to ErrorHandler built with 2.
                presenter.view.showLoading()
                val call = (presenter.model.restfulApi as UserApi).deleteMyAccount()
                call.enqueue(CallbackObserver(DeleteAccountCallback(presenter), ErrorHandler(2)))
            }

            ACTION_CHANGE_TRANSCRIPTION_AUTO -> {
                val activity = payload as PreferenceSettingActivity
                val presenter = activity.presenter
                val mmkv = MMKV.defaultMMKV()
                // The stored flag is read with a default of false and inverted, so the first tap
                // on a device with nothing stored saves true. The save itself goes through
                // PreferencePresenter.savePreference with null and 3.
                val value = !mmkv.decodeBool("def_transcription_auto_record", false)
                PreferencePresenter.savePreference(presenter, null, value, 3)
            }

            ACTION_GOTO_RESET_PASSWORD -> {
                val context = payload as ProfileSettingActivity
                // The reset screen is prefilled with the signed-in user's email, and autoCountDown
                // is passed as false.
                val email = UserSession.instance.currentUser().email
                val intent = Intent(context, ResetPasswordActivity::class.java)
                intent.putExtra("email", email)
                intent.putExtra("autoCountDown", false)
                context.startActivity(intent)
            }

            ACTION_START_CHECKOUT -> {
                (payload as SubscriptionDialog).also {
                    val adapter = it.adapter
                    // Options are scanned in adapter order and the first one that is selected, or
                    // in trial mode is an annual plan, is used. If no option qualifies, nothing is
                    // bought and no event is logged.
                    for (option in adapter.items) {
                        // A trial buys the annual plan; otherwise the selected plan is bought.
                        if ((!it.isTrial || !SubscriptionDialog.isAnnualPlan(option)) && !option.selected) {
                            continue
                        }
                        // The activity is first resolved from the dialog's context, then from the
                        // tracker's current activity. If both give null, null is what reaches
                        // purchase.
                        var activity = ActivityUtils.findActivity(it.context)
                        if (activity == null) {
                            activity = ActivityTracker.getInstance().currentActivity()
                        }
                        val activity1 = activity

                        val trial = it.isTrial
                        it.presenter.purchase(activity1, option, trial)

                        // The start_checkout event is logged after the purchase call, with plan
                        // always "personal" and period and currency taken from the chosen option.
                        // The break limits each click to one purchase and one event.
                        val args = Bundle()
                        args.putString("plan", "personal")
                        args.putString("period", option.period)
                        args.putString("currency", option.currency)
                        AnalyticsTracker.getInstance()
                            .logEvent(args, "start_checkout")
                        break
                    }
                }
            }

            ACTION_SHOW_UNSUBSCRIBE -> {
                val activity = payload as SubscriptionActivity
                // The string resource is wrapped in a SpannableString because that is the text
                // type UpgradeTipDialog receives.
                val text = SpannableString(activity.getString(R.string.gp_cancel_sub_alert))
                CommonUtils.showDialog(
                    UpgradeTipDialog(activity, text)
                )
            }

            ACTION_EDIT_WORKSPACE_NAME -> {
                val activity = payload as WorkspaceSettingActivity
                val promptText = activity.getString(R.string.workspace_name)
                val defaultWorkspace = WorkspaceStore.getCurrentWorkspace()
                // The input is prefilled with the current workspace's title, or left empty when
                // there is no current workspace or it has no title. WorkspaceTitleSaver handles
                // the confirmed text.
                val defaultInput = defaultWorkspace?.title ?: ""
                CommonUtils.showDialog(
                    InputDialog(
                        activity, promptText, defaultInput,
                        WorkspaceSettingActivity.WorkspaceTitleSaver(activity)
                    )
                )
            }

            ACTION_HIDE_MAIN_MENU -> {
                val note = payload as AINotesActivity
                note.binding.mainMenu.visibility = View.GONE
            }

            ACTION_PICK_FILE -> {
                val f = payload as FileTranscriptionFragment
                val languageCodes = f.languageCodes
                val pendingLanguage = f.selectedLanguage
                // Accepted file types come from the config found for 4. Without that config or its
                // extensions no picker opens, but the dismiss event below is still posted.
                val config = TranscriptionConfig.findConfig(4)
                val extensions = config?.extensions

                if (extensions != null) {
                    val mimeTypes = extensions.map {
                        // Each extension loses its dots before lookup, so ".mp3" is looked up as
                        // "mp3". An extension with no known MIME type gives an empty string, and
                        // that string stays in the list.
                        val ex = it.replace(".", "")
                        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ex)
                        mimeType ?: ""
                    }

                    // The fragment's language codes and selection are stored in
                    // UploadDialogController's shared fields before the picker is launched.
                    UploadDialogController.languages = languageCodes
                    UploadDialogController.pendingLanguage = pendingLanguage

                    val activity = ActivityTracker.getInstance().currentActivity()
                    if (activity != null) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        activity.startActivityForResult(intent, 1001)
                    }
                }
                // Posted on every click of this action, whether or not the picker opened.
                EventBus.getDefault().post(DismissDialogEvent())
            }

            ACTION_START_MIC -> {
                val f = payload as MicTranscriptionFragment
                // The click does nothing when the fragment is detached or no config exists for 2.
                // A config with null langCodes offers an empty language list.
                val activity = f.activity ?: return
                val config = TranscriptionConfig.findConfig(2) ?: return
                val languages = config.langCodes ?: emptyList()
                val selectedItems = f.languageCodes
                // The dialog shows every language from the config with the fragment's current
                // codes pre-selected, and MicLanguageListHandler receives the result.
                CommonUtils.showDialog(
                    LangSelectDialog(
                        activity, languages, selectedItems,
                        MicLanguageListHandler(f, activity)
                    )
                )
            }

            ACTION_SHOW_PAYWALL -> {
                // Any Context is accepted here, so both activities and other contexts can open the
                // subscription dialog.
                val context = payload as Context
                CommonUtils.showDialog(
                    SubscriptionDialog(context)
                )
            }

            ACTION_BACK_PRESSED -> {
                val activity = payload as TranscriptionDetailActivity
                activity.onBackPressed()
            }

            ACTION_EDIT_DOCUMENT_TITLE -> {
                val dialog = payload as UpdateTitleDialog
                val docId = dialog.document.id
                // The document id is passed to the dialog's presenter, which loads that document's
                // content.
                dialog.presenter.fetchContent(docId)
            }

            ACTION_CLOSE_SPEAKERS -> {
                val dialog = payload as UpdateSpeakersDialog
                dialog.dismiss()
            }

            ACTION_CLEAR_ASSIST_CHAT -> {
                val activity = payload as AIAssistActivity
                val adapter = activity.mChatAdapter
                // The local chat list is cleared before the server call, and without a document
                // the id sent is 0. The call has a null success callback, so its reply is not
                // used; only errors reach ERROR_HANDLER. The empty view is swapped in at once,
                // without waiting for the server.
                adapter.clear()
                val docId = activity.document?.id ?: 0L
                (activity.presenter.model.restfulApi as AssistApi).clearChat(docId)
                    .enqueue(CallbackObserver<Any>(null, CommonUtils.ERROR_HANDLER))
                activity.binding.emptyView.setVisibility(View.VISIBLE)
                activity.binding.chatList.setVisibility(View.GONE)
            }

            // Any other action id plays the paragraph.
            else -> {
                val paragraph = payload as Paragraph
                val document = paragraph.document
                // A paragraph with no document counts as not public. ParagraphEvent is posted only
                // for non-public documents, so clicks on public ones do nothing.
                val isPublic = if (document == null) false else document.isPublic
                if (!isPublic) {
                    EventBus.getDefault().post(ParagraphEvent(paragraph))
                }
            }
        }
    }

    /**
     * Action ids 0 through 28, each matched by one branch of onClick. Ids outside this set select
     * the Paragraph branch.
     */
    companion object {
        const val ACTION_CONFIRM = 0
        const val ACTION_PAYMENT_SUCCESS = 1
        const val ACTION_ORDER_CLOSE = 2
        const val ACTION_RECHARGE_CLOSE = 3
        const val ACTION_SUBMIT_TRANSFER = 4
        const val ACTION_CONFIRM_TRANSFER = 5
        const val ACTION_GO_PURCHASE = 6
        const val ACTION_CLEAR_KEYWORD = 7
        const val ACTION_CLOSE_LANG_SELECT = 8
        const val ACTION_GOTO_REGISTER = 9
        const val ACTION_CALENDAR_SYNC = 10
        const val ACTION_CANCEL_INPUT_DIALOG = 11
        const val ACTION_DELETE_FOLDED_FILE = 12
        const val ACTION_HOME_TRIAL = 13
        const val ACTION_GO_BACK = 14
        const val ACTION_CONFIRM_DELETE = 15
        const val ACTION_CHANGE_TRANSCRIPTION_AUTO = 16
        const val ACTION_GOTO_RESET_PASSWORD = 17
        const val ACTION_START_CHECKOUT = 18
        const val ACTION_SHOW_UNSUBSCRIBE = 19
        const val ACTION_EDIT_WORKSPACE_NAME = 20
        const val ACTION_HIDE_MAIN_MENU = 21
        const val ACTION_PICK_FILE = 22
        const val ACTION_START_MIC = 23
        const val ACTION_SHOW_PAYWALL = 24
        const val ACTION_BACK_PRESSED = 25
        const val ACTION_EDIT_DOCUMENT_TITLE = 26
        const val ACTION_CLOSE_SPEAKERS = 27
        const val ACTION_CLEAR_ASSIST_CHAT = 28
    }
}
