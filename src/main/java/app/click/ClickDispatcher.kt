/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs a target
 * object with an integer kind, and onClick runs the handler for that kind. Each handler casts
 * target to the one class it expects. It then reads or changes that object, and closes it, starts
 * a screen, shows a dialog or posts a message on the default EventBus for subscribers elsewhere.
 * The dispatcher holds only its two fields, so the one rule callers must keep is that kind and
 * target are created as a matching pair.
 */
package app.click

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import user.api.UserApi
import app.calendar.EventWrapper
import com.android.iap.ui.WebPaymentFragment
import com.android.m.retrofit.BaseApi
import com.android.payment.ui.payments.PaymentsFragment
import com.android.payment.ui.recharge.RechargeFragment
import com.android.payment.ui.records.RechargeRecordsActivity
import com.android.payment.ui.transfer.TransferActivity
import com.app.noteai.ui.login.LoginActivity
import com.app.noteai.ui.login.LoginBaseActivity
import com.app.noteai.ui.login.ResetPasswordActivity
import com.app.noteai.ui.login.ResetPwdVerificationCodeActivity
import com.app.noteai.ui.login.SignUpActivity
import com.app.noteai.ui.search.DocumentSearchActivity
import com.app.noteai.ui.tab.calender.domains.CalenderEvent
import com.app.noteai.ui.tab.file.FileActionsDialog
import com.app.noteai.ui.tab.file.FoldersFragment
import com.app.noteai.ui.tab.home.HomeFragment
import com.app.noteai.ui.tab.me.preference.PreferenceSettingActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionActivity
import com.app.noteai.ui.tab.me.upgrade.SubscriptionDialog
import com.app.noteai.ui.tab.me.workspace.WorkspaceSettingActivity
import com.app.noteai.ui.transcription.create.BotTranscriptionFragment
import com.app.noteai.ui.transcription.create.MicTranscriptionFragment
import com.app.noteai.ui.transcription.detail.assist.AIAssistActivity
import com.tencent.mmkv.MMKV
import com.votars.transcribe.R
import app.ui.comment.CommentDialog
import app.common.CommonUtils
import app.common.ToastUtils
import transcription.config.TranscriptionConfig
import app.ui.countdown.UpgradeFeaturesDialog
import app.debug.config.DebugConfigDialog
import de.greenrobot.event.EventBus
import app.ui.folder.CreateFolderCallback
import app.ui.folder.InputDialog
import app.svga.CollectionUtils
import langselector.LangCatalog
import langselector.LangSelectDialog
import language.LanguageManager
import app.listeners.PasswordFieldHolder
import app.listeners.ResetPasswordCallback
import app.model.ParagraphMessage
import app.model.RefreshMessage
import org.json.JSONArray
import org.json.JSONObject
import app.transcription.paragraph.ParagraphViewHolder
import app.binding.RecordingViewHolder
import selection.SelectionListener
import app.speaker.DocActionsPopup
import app.speaker.UpdateTitleDialog
import app.activity.ActivityTracker
import app.transcription.MicTranscriptionLangHandler
import ui.transfer.InsufficientBalanceDialog
import utils.AppUtils
import json.JsonUtils
import app.ui.workspace.WorkspaceStore

/*
Shared click listener: [kind] selects which handler runs, [target] is the
object that handler works on.
*/
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * The kind must match the target's class: every handler does an unchecked cast, so a
     * mismatched pair fails with ClassCastException only when the view is clicked, not when the
     * listener is built.
     */
    override fun onClick(v: View) {
        // Kinds 0 to 28 each have a handler; any other value, negatives included, falls to
        // onDismissClick, which expects a RecordingViewHolder.
        when (kind) {
            0 -> clickCode0(v)
            1 -> clickCode1(v)
            2 -> clickCode2(v)
            3 -> onRechargeRecordsClick()
            4 -> clickCode4(v)
            5 -> clickCode5(v)
            6 -> clickCode6(v)
            7 -> clickCode7(v)
            8 -> clickCode8(v)
            9 -> clickCode9(v)
            10 -> clickCode10(v)
            11 -> clickCode11(v)
            12 -> clickCode12(v)
            13 -> clickCode13(v)
            14 -> clickCode14(v)
            15 -> clickCode15(v)
            16 -> clickCode16(v)
            17 -> clickCode17(v)
            18 -> clickCode18(v)
            19 -> clickCode19(v)
            20 -> clickCode20(v)
            21 -> clickCode21(v)
            22 -> clickCode22(v)
            23 -> clickCode23(v)
            24 -> clickCode24(v)
            25 -> onRefreshClick()
            26 -> clickCode26(v)
            27 -> clickCode27(v)
            28 -> onParagraphMessageClick()
            else -> onDismissClick()
        }
    }

    /**
     * Calls the confirm listener before dismissing; with no listener set the dialog still closes.
     */
    private fun clickCode0(view: View?) {
        val holder = target as ConfirmDialog
        holder.listener?.onConfirm()
        holder.dismiss()
    }

    /**
     * Uses cancel rather than dismiss on the fragment's dialog, so the dialog's cancel path runs.
     */
    private fun clickCode1(view: View?) {
        val dismiss = target as WebPaymentFragment
        dismiss.dialog.cancel()
    }

    private fun clickCode2(view: View?) {
        val fragment = target as PaymentsFragment
        // A detached fragment has no activity, so the click is then ignored.
        if (fragment.activity != null) {
            fragment.activity?.onBackPressed()
        }
    }

    private fun onRechargeRecordsClick() {
        val recharge = target as RechargeFragment
        // When isFastClick reports a repeated tap, neither the tracking event nor the navigation
        // to the records screen happens.
        if (!AppUtils.isFastClick()) {
            recharge.trackEvent(null, "click_recharge_detail")
            recharge.startActivity(Intent(recharge.activity, RechargeRecordsActivity::class.java))
        }
    }

    private fun clickCode4(view: View?) {
        val activity = target as RechargeRecordsActivity
        activity.onBackPressed()
    }

    private fun clickCode5(view: View?) {
        val activity = target as TransferActivity
        activity.finish()
    }

    private fun clickCode6(view: View?) {
        val dialog = target as InsufficientBalanceDialog
        dialog.dismiss()
    }

    private fun clickCode7(view: View?) {
        val dialogLangSelector = target as LangSelectDialog
        val selectedLangs = dialogLangSelector.selectedLangs
        // Confirming with nothing selected only shows an error toast and leaves the dialog open.
        if (selectedLangs.isEmpty()) {
            ToastUtils.showErrorToast(
                dialogLangSelector.context, R.string.please_select
            )
        } else {
            // The caller's callback receives the selection first; the stored history under prefKey
            // is updated afterwards.
            dialogLangSelector.callback?.invoke(selectedLangs)
            val mmkv = MMKV.defaultMMKV()
            val dataKey = dialogLangSelector.prefKey
            // A missing key reads as an empty array. Each selected language is appended as a
            // name/value object without checking what is stored, so a stored array of one entry
            // plus a selection of two gives three entries, even if one repeats.
            val jsonString = mmkv.decodeString(dataKey, "[]")
            val jsonArray = JSONArray(jsonString)
            for (item in selectedLangs) {
                val jsonObject = JSONObject()
                JsonUtils.put(jsonObject, "name", item.name)
                JsonUtils.put(jsonObject, "value", item.value)
                jsonArray.put(jsonObject)
            }
            // Writes the grown array back under the same prefKey before closing the dialog.
            MMKV.defaultMMKV().encode(dataKey, jsonArray.toString())
            dialogLangSelector.dismiss()
        }
    }

    /**
     * Each tap appends "1" to the counter string held by the activity's handler holder; the debug
     * dialog is opened from whatever activity ActivityTracker reports as current, not necessarily
     * this login screen.
     */
    private fun clickCode8(view: View?) {
        val activity = target as LoginActivity
        val tapCounter = activity.mainHandler
        // Ten accumulated taps open the debug configuration dialog.
        tapCounter.taps = tapCounter.taps + "1"
        // The check is exact string equality, so the dialog opens on the tenth "1" only; an
        // eleventh tap makes the string longer and no longer matches.
        if (tapCounter.taps == "1111111111") {
            val current = ActivityTracker.get().current()
            CommonUtils.showDialog(DebugConfigDialog(current))
        }
        val handler = tapCounter.handler
        // Removing all pending callbacks before posting leaves only one delayed task queued,
        // scheduled one second after the latest tap.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(androidx.appcompat.widget.k(tapCounter, 15), 1000L)
    }

    private fun clickCode9(view: View?) {
        val activity = target as LoginBaseActivity
        activity.openAuthPage("microsoft")
    }

    private fun clickCode10(view: View?) {
        val holder = target as PasswordFieldHolder
        // Refreshing the clear button after emptying the field keeps its visibility in step with
        // the new empty text.
        holder.passwordEdit.setText("")
        holder.updateClearButtonVisibility()
    }

    private fun clickCode11(view: View?) {
        val resetActivity = (target as ResetPasswordActivity)
        // The verification code is trimmed, so surrounding spaces typed or pasted into the code
        // input do not reach the request.
        val code = resetActivity.binding.codeInput.code.trim()
        val newPassword = resetActivity.emailValidator.value()
        val confirmPassword = resetActivity.passwordValidator.value()
        if (newPassword == null || newPassword == confirmPassword) {
            val email = resetActivity.email
            val presenter = resetActivity.presenter
            // Loading is shown before the request is queued; ResetPasswordCallback gets the
            // presenter so it can handle the response.
            presenter.view().showLoading()
            // The request body has source fixed to "email", source_id set to the activity's email,
            // plus the trimmed code and the password.
            val jsonObject = JSONObject()
            JsonUtils.put(jsonObject, "source", "email")
            JsonUtils.put(jsonObject, "source_id", email)
            JsonUtils.put(jsonObject, "code", code)
            JsonUtils.put(jsonObject, "password", newPassword)
            (presenter.apiClient.restfulApi as UserApi)
                .resetPassword(BaseApi.createRequestBody(jsonObject))
                .enqueue(ResetPasswordCallback(presenter))
        } else {
            // On a mismatch only the toast is shown and no request is sent.
            ToastUtils.showErrorToast(
                resetActivity, R.string.new_password_not_match
            )
        }
    }

    private fun clickCode12(view: View?) {
        val activity = target as ResetPwdVerificationCodeActivity
        // The trimmed email-field text is sent with the purpose "reset_p"; the sign-up handler
        // below does the same with "signup".
        val code = activity.binding.emailEdit.text.toString().trim()
        activity.verificationPresenter.sendCode(
            code,
            "reset_p"
        )
    }

    private fun clickCode13(view: View?) {
        val signUpActivity = (target as SignUpActivity)
        val code = signUpActivity.binding.emailEdit.text.toString().trim()
        signUpActivity.verificationPresenter.sendCode(code, "signup")
    }

    private fun clickCode14(view: View?) {
        val activity = target as DocumentSearchActivity
        activity.finish()
    }

    private fun clickCode15(view: View?) {
        val eventWrapper = target as CalenderEvent
        // The calendar event is wrapped in EventWrapper before posting, so subscribers receive the
        // wrapper type.
        EventBus.getDefault().post(EventWrapper(eventWrapper))
    }

    private fun clickCode16(view: View?) {
        val dialogFileActions = (target as FileActionsDialog)
        // The rename request is posted for the dialog's file before the dialog closes.
        EventBus.getDefault().post(FileActionsDialog.RenameAction(dialogFileActions.file))
        dialogFileActions.dismiss()
    }

    private fun clickCode17(view: View?) {
        val foldersFragment = target as FoldersFragment
        // Returns quietly when the fragment has no context.
        val activity = foldersFragment.context ?: return
        val createFolderCallback = (CreateFolderCallback(foldersFragment))
        val title = ""
        val defaultText = ""
        // The input dialog opens with an empty title and empty default text; CreateFolderCallback
        // receives the fragment to act on the entered name.
        CommonUtils.showDialog(
            InputDialog(
                activity, title, defaultText, createFolderCallback
            )
        )
    }

    private fun clickCode18(view: View?) {
        val fragment = target as HomeFragment
        // requireActivity throws if the fragment is detached, unlike the handlers here that check
        // for null.
        val activity = fragment.requireActivity()
        val dialog = (SubscriptionDialog(activity))
        // The dialog is opened in trial mode, and a completed subscription reloads the fragment's
        // recent documents.
        dialog.isTrial = true
        dialog.callback = object : SubscriptionDialog.PurchaseCallback { override fun onSubscribed() = fragment.loadRecentDocuments() }
        dialog.show()
    }

    private fun clickCode19(view: View?) {
        val activity = target as PreferenceSettingActivity
        // The dialog offers every supported language code with the app's current language as the
        // single preselected entry.
        CommonUtils.showDialog(
            LangSelectDialog(
                activity,
                LangCatalog.supportedLangCodes,
                CollectionUtils.listOf(LanguageManager.getInstance().currentLanguage()),
                true,
                SelectionListener(activity)
            )
        )
    }

    private fun clickCode20(view: View?) {
        val activity = target as SubscriptionActivity
        activity.finish()
    }

    private fun clickCode21(view: View?) {
        val workspaceSettingActivity = target as WorkspaceSettingActivity
        workspaceSettingActivity.finish()
    }

    private fun clickCode22(view: View?) {
        val dialog = target as CommentDialog
        // Only the tips layout is hidden; the comment dialog stays open.
        dialog.binding.tipsLayout.visibility = View.GONE
    }

    private fun clickCode23(view: View) {
        val fragment = target as BotTranscriptionFragment
        val activity = fragment.activity
        if (activity != null) {
            val txtInput = fragment.binding.linkText
            var text = ""
            // The safe cast yields null when the service is not a ClipboardManager, and the field
            // is then set to empty text.
            val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // Only the first clip item's text is used; a missing clip, zero items or a non-text
            // item leaves text empty, which clears any link already in the field.
            if (clipboardManager?.hasPrimaryClip() == true && clipboardManager.primaryClip!!.itemCount > 0) {
                val clipboardText = clipboardManager.primaryClip!!.getItemAt(0).text?.toString()
                if (!TextUtils.isEmpty(clipboardText)) text = clipboardText!!
            }
            txtInput.setText(text)
        }
    }

    private fun clickCode24(view: View?) {
        val fragment = target as MicTranscriptionFragment
        val activity = fragment.activity ?: return
        // The upgrade check comes first: when it applies, the upgrade dialog is shown with
        // ActionClickListener(activity, 24) as its close listener and no language dialog opens.
        if (WorkspaceStore.needsUpgrade()) {
            val upgradeFeaturesDialog = (UpgradeFeaturesDialog(activity))
            upgradeFeaturesDialog.closeListener = ActionClickListener(activity, 24)
            upgradeFeaturesDialog.show()
            return
        }
        // Without a config for this id, or without members, the click does nothing.
        val contactGroup = TranscriptionConfig.findConfig(2)
        if (contactGroup != null) {
            val memberList = contactGroup.members
            // Copying members into a new ArrayList keeps the removeAll below from changing the
            // config's own list.
            val otherLanguageSet = if (memberList != null) {
                ArrayList(memberList)
            } else {
                null
            }
            if (otherLanguageSet == null) {
                return
            }
            val otherLanguageSet2 = fragment.languageCodes
            // Codes are removed only when the fragment holds exactly one; with members [a, b, c]
            // and languageCodes [b] the dialog offers [a, c], while two or more codes leave all
            // members offered.
            if (otherLanguageSet2.size == 1) {
                otherLanguageSet.removeAll(otherLanguageSet2)
            }
            val selectedLangSet = ArrayList<String>()
            // The fragment's current language, when set, is the one preselected entry.
            if (fragment.language != null) {
                selectedLangSet.add(fragment.language!!)
            }
            CommonUtils.showDialog(
                LangSelectDialog(
                    activity, otherLanguageSet, selectedLangSet, MicTranscriptionLangHandler(fragment)
                )
            )
        }
    }

    private fun clickCode26(view: View?) {
        val dialog = target as UpdateTitleDialog
        val editable = dialog.binding.etDirName.text
        // The trimmed text is the new title; a blank or whitespace-only entry leaves the dialog
        // open and fires no callback.
        val title = editable.trim().toString()
        if (!TextUtils.isEmpty(title)) {
            dialog.onTitleChanged.invoke(title)
            dialog.dismiss()
        }
    }

    private fun clickCode27(view: View) {
        val activity = target as AIAssistActivity
        activity.finish()
    }

    private fun onParagraphMessageClick() {
        val paragraphViewHolder = target as ParagraphViewHolder
        val paragraph = paragraphViewHolder.paragraph
        // A view holder with no bound paragraph posts nothing.
        if (paragraph != null) {
            EventBus.getDefault().post(ParagraphMessage(paragraph))
        }
    }

    private fun onRefreshClick() {
        val popup = target as DocActionsPopup
        // The refresh message is posted before the popup closes.
        EventBus.getDefault().post(RefreshMessage())
        popup.dismiss()
    }

    private fun onDismissClick() {
        val viewHolder = (target as RecordingViewHolder)
        val binding = viewHolder.binding
        // The idle layout is shown only when the active layout is not visible; progress and action
        // layouts are hidden either way, so with the active layout visible the click just hides
        // those two.
        if (binding.activeLayout.visibility != View.VISIBLE) {
            binding.idleLayout.visibility = View.VISIBLE
        }
        binding.progressLayout.visibility = View.GONE
        binding.actionLayout.visibility = View.GONE
    }
}
