/*
 * Routes a single click to one of thirty branches chosen by the integer code given at
 * construction, and treats the stored target as the screen, dialog or helper that branch expects.
 * Each branch casts the target to its own type, so a target that does not match its code fails
 * with a ClassCastException at click time rather than when the listener is built. Branches close
 * the host, open another screen or dialog, or build a JSON body and enqueue a network call whose
 * callback handles the result. Action 22 builds a new instance with code 23, so one listener can
 * chain to another through the upgrade dialog's close button. Any code without its own branch,
 * including negatives and values above 28, falls through to the AI assist send branch.
 */
package app.click

import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.media3.common.g0_2
import app.ui.countdown.UpgradeFeaturesDialog
import app.ui.folder.InputDialog
import app.ui.folder.SortCallback
import app.ui.workspace.WorkspaceStore
import app.common.CommonUtils
import app.common.ToastUtils
import app.listeners.PasswordFieldHolder
import app.legal.PaymentSuccessDialog
import app.speaker.SpeakerSelectDialog
import app.speaker.UpdateSpeakersDialog
import app.speaker.UpdateTitleDialog
import app.transcription.BotTranslateLangHandler
import app.transcription.FileTranscriptionClickListener
import app.transcription.FileTranscriptionLangHandler
import app.solleza.SolleZaState as RootDetector
import user.api.UserApi
import transcription.config.TranscriptionConfig
import langselector.LangSelectDialog
import com.android.m.retrofit.BaseApi
import com.android.payment.ui.recharge.RechargeFragment
import com.android.payment.ui.transfer.TransferActivity
import com.android.payment.ui.transfer.search.TransferSearchUserActivity
import com.app.noteai.ui.login.LoginActivity
import com.app.noteai.ui.login.LoginBaseActivity
import com.app.noteai.ui.login.LoginCallback
import com.app.noteai.ui.login.ResetPasswordActivity
import com.app.noteai.ui.login.ResetPwdVerificationCodeActivity
import com.app.noteai.ui.login.SignUpActivity
import com.app.noteai.ui.tab.MainTabActivity
import com.app.noteai.ui.tab.file.FileActionsDialog
import com.app.noteai.ui.tab.file.FoldersFragment
import com.app.noteai.ui.tab.file.MoveFoldersFragment
import com.app.noteai.ui.tab.me.account.DeleteAccountConfirmFragment
import com.app.noteai.ui.tab.me.member.MembersActivity
import com.app.noteai.ui.tab.me.preference.PreferenceSettingActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog
import com.app.noteai.ui.transcription.ainote.AINotesActivity
import com.app.noteai.ui.transcription.ainote.detail.AiNoteDetailActivity
import com.app.noteai.ui.transcription.create.BotTranscriptionFragment
import com.app.noteai.ui.transcription.create.FileTranscriptionFragment
import com.app.noteai.ui.transcription.create.MicTranscriptionFragment
import com.app.noteai.ui.transcription.create.StartRecordingAction
import android.content.Context
import com.app.noteai.ui.transcription.detail.assist.AIAssistActivity
import com.app.noteai.ui.transcription.detail.domains.ReplaceNamePair
import com.votars.transcribe.R
import utils.AppUtils
import json.JsonUtils
import user.UserSession
import app.recharge.ResultCallback
import observer.CallbackObserver
import ui.transfer.RechargeConfirmDialog
import sorting.CoinDialog
import de.greenrobot.event.EventBus
import wallet.transactions.WalletTransactionApi
import app.payment2.ResponseParser
import maintab.CheckQuotaAction
import maintab.MinimizedWindow
import maintab.TabClickListener
import org.json.JSONObject

// Click listener shared by many screens; [action] selects the behaviour and [tg] is the object it acts on.
class ActionClickListener2 : View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed at construction, so one instance performs the
     * same behaviour on every click. Codes 0 through 28 have their own branches, and any other
     * value reaches the final one.
     */
    @JvmField
    val action: Int
    /**
     * Receiver of the action, typed as Any so one class can serve unrelated screens. Its runtime
     * type must match the type the chosen branch casts it to, or the click throws.
     */
    @JvmField
    val tg: Any

    /**
     * The arguments come as target first, then code, which is the reverse of the field order. For
     * example, ActionClickListener2(activity, 23) in action 22 stores activity as tg and 23 as
     * action.
     */
    constructor(tg: Any, action: Int) {
        this.action = action
        this.tg = tg
    }

    /**
     * Only action 1 uses the clicked view v, and it only forwards it. Every other branch ignores
     * it, so a null v matters only to that dialog's own listener.
     */
    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                ((this.tg as ConfirmDialog)).dismiss()
                return
            }

            1 -> {
                val dialog = this.tg as PaymentSuccessDialog
                val defaultFlag = PaymentSuccessDialog.DEFAULT_MODE

                // The dialog is dismissed before its listener runs, so the listener sees it
                // already closed. The same clicked view is passed on unchanged.
                CommonUtils.dismissDialog(dialog)
                val clickListener = dialog.clickListener
                if (clickListener != null) {
                    clickListener.onClick(v)
                }
            }

            2 -> {
                val fragment = this.tg as RechargeFragment
                val rechargeFlag = RechargeFragment.TYPE_DEFAULT

                // The !! assumes the fragment is still attached. A click after detachment throws a
                // NullPointerException here instead of opening the search screen.
                val context = fragment.context!!
                val defaultMode = TransferSearchUserActivity.DEFAULT_MODE

                context.startActivity(
                    Intent(
                        context,
                        TransferSearchUserActivity::class.java
                    )
                )
            }

            3 -> {
                val dialog = this.tg as RechargeConfirmDialog

                // With no listener set, no transfer request is made. The dialog is still dismissed
                // further down in both cases.
                val listener = dialog.listener
                if (listener != null) {
                    val onConfirmListener = listener as g0_2

                    val activity = onConfirmListener.b as TransferActivity
                    val defaultAmount = TransferActivity.DEFAULT_AMOUNT

                    // The loading dialog is shown before the asynchronous request is enqueued, so
                    // it is already up for the whole wait.
                    activity.showLoadingDialog()

                    // The amount is written to the activity first and then read back into the
                    // request, so the activity field and the request body carry the same value.
                    activity.transferAmount = onConfirmListener.a
                    val amount = activity.transferAmount
                    val transferPresenter = activity.transferPresenter

                    val receiverId = activity.receiver.id

                    // ResultCallback receives the presenter and code 1, and ResponseParser
                    // receives code 2. Those codes select behaviour inside those classes, not
                    // here.
                    val resultCallback = ResultCallback(transferPresenter, 1)
                    val apiClient = transferPresenter.apiClient
                    // sender_id comes from the session user, receiver_id from the activity's
                    // chosen receiver and coin from the stored amount. For example, user 10
                    // sending 50 coins to user 22 gives
                    // {"sender_id":10,"receiver_id":22,"coin":50}.
                    val json = JSONObject()
                    JsonUtils.put(json, "sender_id", UserSession.instance.getUser().id)
                    JsonUtils.put(json, "receiver_id", receiverId)
                    JsonUtils.put(json, "coin", amount)
                    (apiClient.restfulApi as WalletTransactionApi).transfer(BaseApi.createRequestBody(json))
                        .enqueue(CallbackObserver(resultCallback, ResponseParser(2)))
                }

                // This runs whether or not a request was made, so the confirm button always closes
                // the dialog.
                dialog.dismiss()
            }

            4 -> {
                val loginActivity = this.tg as LoginActivity

                // Characters at or below the space code point are trimmed from both ends of the
                // mail. The password comes from the form helper untrimmed, so any spaces around it
                // are sent as typed.
                val mail = loginActivity.binding.mailEdit.text.toString().trim { it <= ' ' }
                val password = loginActivity.formHelper.password

                val mLoginPresenter = loginActivity.loginPresenter
                // The flag is cleared on every press before validation, so this happens even when
                // the form is empty and no request is sent.
                RootDetector.instance.enabled = false
                // An empty mail or password skips the request, and this branch shows no error. For
                // example, a mail of "  " trims to empty and nothing is sent.
                if (!TextUtils.isEmpty(mail) && !TextUtils.isEmpty(password)) {
                    mLoginPresenter.getView().showLoading()

                    val json = JSONObject()
                    JsonUtils.put(json, "source", "email")
                    JsonUtils.put(json, "source_id", mail)
                    JsonUtils.put(json, "password", password)
                    (mLoginPresenter.apiClient.restfulApi as UserApi).signIn(BaseApi.createRequestBody(json))
                        .enqueue(LoginCallback(mLoginPresenter))
                }

                // The login method and start_login event are recorded whether or not a request
                // went out, so empty submissions are logged too.
                loginActivity.loginMethod = "mail"
                loginActivity.logLoginEvent("start_login")
            }

            5 -> {
                val activity = this.tg as LoginBaseActivity
                val defaultValue = LoginBaseActivity.DEFAULT_VALUE
                // Sign-in is handed to the activity's auth page with the provider key google.
                activity.openAuthPage("google")
            }

            6 -> {
                val holder = this.tg as PasswordFieldHolder

                val visibleToggle = holder.visibleToggle

                // Toggle state
                visibleToggle.setSelected(!visibleToggle.isSelected)

                // Selected means visible, so the plain text class is used. Unselected adds the
                // password variation so the characters are masked.
                if (visibleToggle.isSelected) {
                    holder.passwordEdit.inputType = InputType.TYPE_CLASS_TEXT
                } else {
                    // Changing inputType can move the cursor, so the selection is reset afterwards
                    // to the length of holder.password. That length must not exceed the edit's
                    // current text, or setSelection throws.
                    holder.passwordEdit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }

                // Move cursor to the end of text
                holder.passwordEdit.setSelection(holder.password.length)
            }

            7 -> {
                val activity = this.tg as ResetPasswordActivity

                val email = activity.email
                // The email and the purpose key reset_p are passed on. Unlike the login branch, no
                // emptiness check happens here.
                activity.verificationPresenter.sendVerificationCode(email, "reset_p")
            }

            8 -> {
                val activity = this.tg as ResetPwdVerificationCodeActivity
                val defaultValue = ResetPwdVerificationCodeActivity.DEFAULT_VALUE
                activity.finish()
            }

            9 -> {
                val activity = this.tg as SignUpActivity
                val isActive = SignUpActivity.isActive
                activity.finish()
            }

            10 -> {
                val clickListener = this.tg as TabClickListener

                var z = true

                // z stays true only while a minimized document exists. In that case, starting
                // something new is guarded by a confirm dialog instead of opening the method
                // chooser directly.
                if (MinimizedWindow.document == null) {
                    z = false
                }
                if (z) {
                    val hostActivity = clickListener.hostActivity
                    // Confirming reopens the minimized window with false as the second argument
                    // rather than starting anew. The yes button is relabelled with the
                    // check-current text.
                    val dialog = ConfirmDialog(
                        hostActivity,
                        R.string.stop_and_start_new_alert, ConfirmDialog.ConfirmListener { MinimizedWindow.open(hostActivity, false) }
                    )
                    dialog.yesText = AppUtils.getAppContext().getString(R.string.check_current_btn)
                    CommonUtils.showDialog(dialog)
                } else {
                    // With nothing minimized, the method dialog opens with an empty string
                    // argument.
                    clickListener.showMethodDialog("")
                }
            }

            11 -> {
                val activity = this.tg as MainTabActivity
                val defaultCode = MainTabActivity.defaultCode
                val defaultValue = MicTranscriptionFragment.DEFAULT_VALUE
                // Permissions are requested with the activity, and CheckQuotaAction bound to the
                // same activity is handed to the requester as the follow-up.
                MicTranscriptionFragment.PermissionRequester.requestPermissions(
                    activity,
                    CheckQuotaAction(activity)
                )
            }

            12 -> {
                val dialog = this.tg as InputDialog
                val flags = InputDialog.flags
                val value = dialog.mBinding.etDirName.text

                // Emptiness is judged on the trimmed name, so whitespace-only input keeps the
                // dialog open. The callback receives the trimmed name.
                val name = value.trim().toString()
                if (!name.isEmpty()) {
                    dialog.callback?.invoke(name)
                    // The dismiss listener is cleared before dismissing, so closing after a
                    // successful entry does not also run the dialog's dismiss handling.
                    dialog.setOnDismissListener(null)
                    dialog.dismiss()
                }
            }

            13 -> {
                val dialog = this.tg as FileActionsDialog
                val defaultFlags = FileActionsDialog.DEFAULT_FLAGS
                // The move request is posted on the default EventBus rather than called directly.
                // Whatever subscriber is registered for MoveAction handles it.
                EventBus.getDefault().post(FileActionsDialog.MoveAction(dialog.file))
                dialog.dismiss()
            }

            14 -> {
                val fragment = this.tg as FoldersFragment
                val initialValue = FoldersFragment.INITIAL_VALUE
                val context = fragment.context
                // A detached fragment has no context, so the sort dialog is skipped rather than
                // throwing.
                if (context != null) {
                    CommonUtils.showDialog(CoinDialog(context, SortCallback(fragment)))
                }
            }

            15 -> {
                val fragment = this.tg as MoveFoldersFragment
                val initialValue2 = MoveFoldersFragment.INITIAL_VALUE2

                val folder = fragment.selectedFolder
                // With no folder selected, the click does nothing and the picker stays open.
                // Otherwise the listener is told before the fragment is dismissed.
                if (folder != null) {
                    fragment.listener?.onFolderPicked(folder)
                    fragment.dismiss()
                }
            }

            16 -> {
                val fragment = this.tg as DeleteAccountConfirmFragment
                val defaultFlag = DeleteAccountConfirmFragment.DEFAULT_FLAG
                // Deletion proceeds only with the reminder checkbox ticked; otherwise an error
                // toast asks for it. A ticked box with no onConfirm set does nothing.
                if (fragment.binding.checkBox.isChecked) {
                    val onConfirm = fragment.onConfirm
                    if (onConfirm != null) {
                        onConfirm.invoke()
                    }
                } else {
                    ToastUtils.showErrorToast(AppUtils.getAppContext(), R.string.check_delete_reminders)
                }
            }

            17 -> {
                val activity = this.tg as MembersActivity
                val defaultFlag2 = MembersActivity.defaultFlag
                activity.finish()
            }

            18 -> {
                val activity = this.tg as PreferenceSettingActivity
                val defaultFlag3 = PreferenceSettingActivity.defaultFlag
                activity.finish()
            }

            19 -> {
                val activity = this.tg as SubscriptionActivity
                val defaultInt = SubscriptionActivity.DEFAULT_INT
                val dialog = SubscriptionDialog(activity)
                // After a purchase the activity is recreated, so it is rebuilt from scratch.
                dialog.callback = object : SubscriptionDialog.PurchaseCallback { override fun onSubscribed() = activity.recreate() }
                dialog.show()
            }

            20 -> {
                val activity = this.tg as AINotesActivity
                val defaultCode2 = AINotesActivity.DEFAULT_CODE
                activity.finish()
            }

            21 -> {
                val activity = this.tg as AiNoteDetailActivity
                val defaultValue2 = AiNoteDetailActivity.defaultValue
                activity.finish()
            }

            22 -> {
                val fragment = this.tg as BotTranscriptionFragment
                val initialValue3 = BotTranscriptionFragment.DEFAULT_VALUE

                val activity = fragment.activity
                if (activity != null) {
                    // When the workspace needs an upgrade, an upgrade dialog replaces the language
                    // picker. Its close button runs action 23 on the activity, which opens the
                    // subscription dialog.
                    if (WorkspaceStore.needsUpgrade()) {
                        val dialog = UpgradeFeaturesDialog(activity)
                        dialog.closeListener = ActionClickListener2(activity, 23)
                        dialog.show()
                    } else {
                        val config =
                            TranscriptionConfig.findConfig(3)
                        if (config != null) {
                            val languages = config.languages
                            if (languages != null) {
                                val languageList = languages.toMutableList()
                                // Only the first occurrence of the fragment's current language is
                                // removed from the choices. transcriptionTitle, if set, is passed
                                // in as the preselected entry.
                                languageList.remove(fragment.language)

                                val selectedLanguages =
                                    ArrayList<String>()

                                val language = fragment.transcriptionTitle
                                if (language != null) {
                                    selectedLanguages.add(language)
                                }

                                CommonUtils.showDialog(
                                    LangSelectDialog(
                                        activity,
                                        languageList,
                                        selectedLanguages, BotTranslateLangHandler(fragment)
                                    )
                                )
                            }
                        }
                    }
                }
            }

            23 -> {
                // tg here can be any Context; action 22 creates this case with the fragment's
                // activity.
                val activity = this.tg as Context
                val initialValue4 = BotTranscriptionFragment.DEFAULT_VALUE
                CommonUtils.showDialog(
                    SubscriptionDialog(
                        activity
                    )
                )
            }

            24 -> {
                val fragment = this.tg as FileTranscriptionFragment
                val defaultValue3 = FileTranscriptionFragment.defaultValue
                val activity = fragment.activity
                if (activity != null) {
                    if (WorkspaceStore.needsUpgrade()) {
                        val dialog = UpgradeFeaturesDialog(fragment.activity)
                        // The upgrade dialog's close button goes to FileTranscriptionClickListener
                        // with code 1 rather than to this class.
                        dialog.closeListener = FileTranscriptionClickListener(fragment, 1)
                        dialog.show()
                    } else {
                        val config =
                            TranscriptionConfig.findConfig(4)
                        if (config != null) {
                            val languages = config.languages
                            if (languages != null) {
                                val availableLanguages =
                                    languages.toMutableList()

                                val languageCodes = fragment.languageCodes
                                // Selected codes are removed from the choices only when exactly
                                // one is selected; with zero or several, every language stays
                                // listed. For example, codes [en] removes en, while [en, fr]
                                // removes nothing.
                                if (languageCodes.size == 1) {
                                    availableLanguages.removeAll(languageCodes)
                                }

                                val alreadySelectedLangs =
                                    ArrayList<String>()
                                val selectedLanguage = fragment.selectedLanguage
                                if (selectedLanguage != null) {
                                    alreadySelectedLangs.add(selectedLanguage)
                                }

                                CommonUtils.showDialog(
                                    LangSelectDialog(
                                        activity,
                                        availableLanguages,
                                        alreadySelectedLangs, FileTranscriptionLangHandler(fragment)
                                    )
                                )
                            }
                        }
                    }
                }
            }

            25 -> {
                val fragment = this.tg as MicTranscriptionFragment
                val defaultValue4 = MicTranscriptionFragment.DEFAULT_VALUE
                // requireActivity throws if the fragment is detached. StartRecordingAction bound
                // to the fragment is handed over as the follow-up to the permission request.
                val activity2 = fragment.requireActivity()
                MicTranscriptionFragment.PermissionRequester.requestPermissions(
                    activity2,
                    StartRecordingAction(
                        fragment
                    )
                )
            }

            26 -> {
                val dialog = this.tg as UpdateTitleDialog
                val defaultFlag2 = UpdateTitleDialog.DEFAULT_FLAG

                // The dialog closes without reading any title text.
                dialog.dismiss()
            }

            27 -> {
                val dialog = this.tg as SpeakerSelectDialog
                val defaultFlag3 = SpeakerSelectDialog.DEFAULT_FLAG

                // Emptiness is judged on the trimmed text, but the callback receives the untrimmed
                // text along with true. So a name typed as " Ann " is passed with its spaces.
                val name = dialog.binding.etName.text.toString().trim()
                if (!name.isEmpty()) {
                    val onSpeakerChanged = dialog.onSpeakerChanged
                    val text = dialog.binding.etName.text.toString()
                    val checked = true
                    onSpeakerChanged(text, checked)
                    dialog.dismiss()
                }
            }

            28 -> {
                val dialog = this.tg as UpdateSpeakersDialog
                val defaultViewType = UpdateSpeakersDialog.DEFAULT_VIEW_TYPE

                // Every speaker needs a replacement name before the change is applied
                for (pair in dialog.pairs) {
                    val name = pair.replaceName

                    // Returning here leaves the dialog open and calls nothing, so one null or
                    // empty replaceName blocks the whole update. An empty pairs list passes
                    // straight through to the callback.
                    if (name.isNullOrEmpty()) {
                        return
                    }
                }

                // The callback is cast to a one-argument function over the list and receives the
                // dialog's own pairs list; no copy is made here.
                val pairs = dialog.onPairsChanged
                val pairs1 = dialog.pairs
                (pairs as Function1<List<ReplaceNamePair?>?, Unit?>).invoke(pairs1)
                dialog.dismiss()
            }

            else -> {
                // This is the fallback for every unmatched code, so tg must be an AIAssistActivity
                // for any such value.
                val activity = this.tg as AIAssistActivity
                val defaultCode3 = AIAssistActivity.DEFAULT_CODE

                // The trimmed input is sent even when empty, since no check precedes it. The field
                // is then cleared and the view scrolled to the bottom.
                activity.sendMessage(activity.getBinding().etInput.text.toString().trim())
                activity.getBinding().etInput.setText("")
                activity.scrollToBottom()
            }
        }
    }
}
