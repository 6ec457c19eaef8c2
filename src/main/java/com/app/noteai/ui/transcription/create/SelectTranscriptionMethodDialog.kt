/*
 * Shows a dimmed, full-width dialog that holds one of three child transcription fragments in
 * fragment_container, swapped by switchFragment. initWidgets must run first: it stores the child
 * fragment manager that switchFragment uses, registers the dialog on the default EventBus,
 * attaches a RecordMethodCheckListener to the radio group, and, once the workspace load callback
 * runs, passes initialText to the bot fragment and checks one radio button. A DismissDialogEvent
 * posted on the bus closes the dialog, and onDestroy unregisters it.
 */
package com.app.noteai.ui.transcription.create

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.binding.RadioChoiceBinding
import app.transcription.DismissDialogEvent
import app.transcription.RecordMethodCheckListener
import app.transcription.SelectMethodBindingProvider
import com.android.common.ui.ui.fragments.BaseDialogFragment
import com.android.common.ui.ui.fragments.BaseFragment
import com.app.noteai.ui.tab.TabPresenter
import com.votars.transcribe.R
import app.common.CommonUtils
import de.greenrobot.event.EventBus
import utils.AppUtils

/**
 * Lint's fragment-constructor check is suppressed because the dialog takes an activity argument,
 * which is used only to build fileFragment.
 */
@SuppressLint("ValidFragment")
 class SelectTranscriptionMethodDialog(context : AppCompatActivity) : BaseDialogFragment() {
    companion object {
        const val DEFAULT_TAB = 0
    }
    private val binding : RadioChoiceBinding
        by AppUtils.lazyOf (SelectMethodBindingProvider(this))
    /**
     * Read only inside the workspace callback, so it must be set before that callback runs. An
     * empty value checks rbSecond; any other value checks rbFirst and becomes the bot fragment's
     * meeting URL.
     */
    var initialText : String = ""
    val micFragment = MicTranscriptionFragment()
    val botFragment = BotTranscriptionFragment()

    val fileFragment = FileTranscriptionFragment(context)
    var currentFragment : BaseFragment? = null
    /**
     * Set to childFragmentManager in initWidgets; calling switchFragment before that throws,
     * because this lateinit field is still unset.
     */
    private lateinit var mFragmentManager : FragmentManager

    fun switchFragment(fragment : BaseFragment){
        // A fragment is hidden only if the child manager already holds it. Each fragment is added
        // once and then only hidden and shown, so it keeps its views and state between switches.
        // Commits are allowed after state save, at the risk of losing the transaction on restore.
        if(currentFragment != null && childFragmentManager.fragments.contains(currentFragment)) {
            mFragmentManager.beginTransaction().hide(currentFragment!!).commitAllowingStateLoss()
        }
        if(childFragmentManager.fragments.contains(fragment)) {
            mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }else{
            mFragmentManager.beginTransaction().add(R.id.fragment_container,fragment).commitAllowingStateLoss()
        }
        currentFragment = fragment

        CommonUtils.hideKeyboard(activity,binding.rgChoice)
    }
    override fun changeWindowAttrs(window: Window) {
        super.changeWindowAttrs(window)
        window.setDimAmount(0.5F)
    }

    override fun changeWindowSize(window: Window?) {
        if(window != null){
            val wlp = window.attributes
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = wlp
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.dialog_new_transcription_layout
    }

    override fun initWidgets(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mFragmentManager = childFragmentManager
        binding.rgChoice.setOnCheckedChangeListener(RecordMethodCheckListener(this, 0))
        val tabPresenter = TabPresenter()
        tabPresenter.loadWorkspace {
            botFragment.meetingUrl = initialText
            if(initialText.isEmpty()){
                binding.rbSecond.isChecked = true
            }else{
                binding.rbFirst.isChecked = true
            }
        }
    }

    fun onEventMainThread(event : DismissDialogEvent){
        dismiss()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Paired with EventBus.getDefault().register(this) in initWidgets; keep both calls balanced.
        EventBus.getDefault().unregister(this)
    }
}
