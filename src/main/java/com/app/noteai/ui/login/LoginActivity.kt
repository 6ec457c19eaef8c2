/*
 * Runs the login screen. It enables the login button only while the email is valid and the
 * password strong, turns the forgot-password and sign-up text into tappable links, and starts
 * login through the presenter. Success arrives as a LoginEvent on the EventBus, which triggers
 * workspace loading. A user with no workspace gets one created, and either path ends by opening
 * MainTabActivity and finishing this screen. Registrations and attachments made in initWidgets are
 * undone in onDestroy.
 */
package com.app.noteai.ui.login

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.app.noteai.ui.tab.MainTabActivity
import com.app.noteai.ui.tab.me.preference.PreferencePresenter
import com.app.noteai.ui.workspace.domains.Workspace
import com.votars.transcribe.R
import app.common.CommonUtils
import app.binding.InputPanelBinding
import event.LoginEvent
import de.greenrobot.event.EventBus
import watcher.SimpleTextWatcher
import app.listeners.ForgotPasswordSpan
import app.listeners.PasswordFieldHolder
import user.UserSession
import spans.SpanUtils
import ui.statusbar.StatusBarUtils
import app.debug.config.MainHandler
import app.ui.workspace.WorkspaceCreator

class LoginActivity : LoginBaseActivity(), LoginPresenter.LoginView,
    WorkspaceCreator.WorkspaceCreatorCallback {
    lateinit var binding: InputPanelBinding
    lateinit var formHelper: PasswordFieldHolder
    private val textWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            val email = binding!!.emailEdit.text.toString().trim { it <= ' ' }
            val password = formHelper!!.password
            val isValid: Boolean = (CommonUtils.isValidEmail(email)
                    && CommonUtils.isStrongPassword(password))

            binding!!.loginBtn.isEnabled = isValid

            formHelper!!.updateClearButtonVisibility()
        }
    }

    private val presenter = LoginPresenter()
    private val workspaceCreator = WorkspaceCreator()
    private val preferenceManager = PreferencePresenter()
    /**
     * Any callbacks still pending on this handler are dropped in onDestroy.
     */
    val mainHandler: MainHandler = MainHandler()
    val loginPresenter: LoginPresenter
        get() = presenter


    override fun getContentLayout(): Int {
        return R.layout.login_activity
    }

    override fun initWidgets() {
        // onEventMainThread receives LoginEvent only while this registration is active, and
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)

        val rootView: View = findViewById<View>(R.id.root_view)
        binding = InputPanelBinding.bind(rootView)
        formHelper = PasswordFieldHolder(rootView)

        // The password holder gets the same watcher, so password edits also refresh the button
        // state.
        formHelper!!.setupListeners(textWatcher)

        super.initWidgets()

        binding!!.emailEdit.addTextChangedListener(textWatcher)

        val forgotText: String = getString(R.string.forgot_password)
        val forgotSpannable = SpannableString(forgotText)

        // The span runs from 0 to the full length, so the whole forgot-password text is tappable.
        forgotSpannable.setSpan(
            ForgotPasswordSpan(this), 0,
            forgotSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding!!.forgotPwdTv.text = forgotSpannable
        // LinkMovementMethod is what lets clickable spans receive taps, and the transparent
        // highlight hides the tap background.
        binding!!.forgotPwdTv.movementMethod = LinkMovementMethod.getInstance()
        binding!!.forgotPwdTv.highlightColor = Color.TRANSPARENT

        val signUpText: String = getString(R.string.sign_up)
        val noAccountText: String = getString(R.string.no_account_yet)
        val fullText = "$noAccountText $signUpText"

        val signUpSpannable = SpannableString(fullText)
        // The full string joins both texts, but only signUpText is passed as the clickable target.
        SpanUtils.addClickableSpan(signUpSpannable, signUpText) {
            startActivity(Intent(this, SignUpActivity::class.java))
        }
        binding!!.signUpTv.text = signUpSpannable
        binding!!.signUpTv.movementMethod = LinkMovementMethod.getInstance()
        binding!!.signUpTv.highlightColor = Color.TRANSPARENT

        // This activity serves as both view and callback for both helpers, and onDestroy detaches
        // each of them.
        presenter.attach(this, this)
        workspaceCreator.attach(this, this)

        binding!!.loginBtn.setOnClickListener(
            View.OnClickListener {
                // The loading state is shown before the login request is sent.
                onLoadStart()
                presenter.login(it.context)
            }
        )

        // Tapping empty space on the root view hides the keyboard opened for the email field.
        binding!!.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommonUtils.hideKeyboard(this@LoginActivity, binding!!.emailEdit)
            }
        })

        // This goes through the overridden openAuthPage, so it also logs "start_login".
        binding!!.dbgView.setOnClickListener(
            View.OnClickListener { view: View? -> openAuthPage("login_screen") })
    }

    /**
     * The qualified super call selects the LoginBaseActivity implementation of this member among
     * the supertypes.
     */
    override fun onLoadStart() {
        super<LoginBaseActivity>.onLoadStart()
    }

    override fun onLoadEnd() {
        super<LoginBaseActivity>.onLoadEnd()
    }

    override fun onDestroy() {
        super.onDestroy()

        workspaceCreator.detach()
        presenter.detach()
        preferenceManager.detach()
        // Passing null removes every pending callback and message, so nothing posted runs after
        // destruction.
        mainHandler.handler.removeCallbacksAndMessages(null)

        EventBus.getDefault().unregister(this)
    }

    override fun onLoginSuccess() {
    }

    /**
     * EventBus calls this method on the main thread. The event's contents are ignored, so any
     * LoginEvent starts workspace loading. "login_success" is logged only when SignUpActivity is
     * not active.
     */
    fun onEventMainThread(event: LoginEvent?) {
        workspaceCreator.loadWorkspaces()

        if (!SignUpActivity.isActive) {
            logLoginEvent("login_success")
        }
    }

    /**
     * Reached after the workspace created in onWorkspacesLoaded exists, and it opens the main tabs
     * just like the non-empty branch does.
     */
    override fun onWorkspaceCreated(result: Workspace) {
        this.startActivity(Intent(this, MainTabActivity::class.java))
        finish()
    }

    override fun openAuthPage(fromScreen: String?) {
        super.openAuthPage(fromScreen)
        logLoginEvent("start_login")
    }

    override fun onWorkspacesLoaded(workspaces: List<Workspace>) {
        // Both a null list and an empty list lead to creating a workspace.
        if (CommonUtils.isNullOrEmpty(workspaces)) {
            // Users without a workspace get one named after them
            val currentUser = UserSession.instance.getCurrentUser()
            // Line breaks are stripped so the name fits the workspace-name string, for example
            // "Ann\nLee" becomes "AnnLee".
            val name = currentUser.name.replace("[\r\n]".toRegex(), "")
            val workspaceName = getString(R.string.auto_new_workspace_name, name)
            val icon = currentUser.avatar
            // The result arrives through onWorkspaceCreated, not through the empty lambda.
            workspaceCreator.create(workspaceName, null, icon, 1, 0, {})
        } else {
            startActivity(Intent(this, MainTabActivity::class.java))
            finish()
        }
    }

    override fun setStatusBar() {
        super.setStatusBar()

        StatusBarUtils.applyTo(this)
    }
}
