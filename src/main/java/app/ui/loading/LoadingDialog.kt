/*
 * A loading dialog that passes its init, show, start, stop and dismiss events to one shared,
 * replaceable delegate. The delegate plays or stops the animation and keeps visible and
 * pendingShow on the dialog. That way an animation stopped by onStop is replayed by the next
 * onStart. The default delegate waits 500 ms before playing and drops queued plays on start, stop
 * and reset.
 */
package app.ui.loading

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.votars.transcribe.R
import com.android.animation.player.AnimationPlayerView

class LoadingDialog(context: Context) : BaseBottomSheetDialog(context, R.style.loading_dialog_style) {

  @JvmField var messageView: TextView? = null
  @JvmField var animationView: AnimationPlayerView? = null

  /**
   * True once the animation has actually been started by show2.
   */
  @JvmField var visible = false
  /**
   * Set by onStop2 when the dialog was visible, so that the next onStart2 replays the animation.
   */
  @JvmField var pendingShow = false

  override fun getLayoutId() = R.layout.loading_dialog

  override fun initViews() {
    this.messageView = findViewById(R.id.msg_tv)

    val rootView = findViewById<View>(R.id.root_view)
    // A tap anywhere on the root view dismisses the dialog.
    rootView?.setOnClickListener { dismiss() }

    this.animationView = findViewById(R.id.animation_view)

    window?.setBackgroundDrawableResource(android.R.color.transparent)

    delegate.onViewInitialized(dialog = this)
  }

  override fun dismiss() {
    super.dismiss()

    // Stops the animation and clears both flags, so a later show starts from a clean state.
    delegate.reset(dialog = this)
  }

  override fun onAttachedToWindow() {
    (window ?: return).run {
      // Full width, with height sized to the content.
      setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      val params = attributes ?: return@run
      params.gravity = Gravity.CENTER
      attributes = params
    }
  }

  override fun onStart() {
    super.onStart()
    delegate.onStart2(dialog = this)
  }

  override fun onStop() {
    super.onStop()
    delegate.onStop2(dialog = this)
  }

  override fun show() {
    super.show()
    delegate.show2(dialog = this)
  }

  /**
   * Every LoadingDialog reads this at each event, so replacing it changes behavior for all
   * instances.
   */
  companion object {
    // 默认实现
    @JvmField var delegate: LoadingDialogListener = DelayedLoadingDialogListener()
  }

  interface LoadingDialogListener {
    fun onViewInitialized(dialog: LoadingDialog)

    fun cancelPendingShow()

    fun onStart2(dialog: LoadingDialog)

    fun onStop2(dialog: LoadingDialog)

    fun show2(dialog: LoadingDialog)

    fun reset(dialog: LoadingDialog)
  }

  open class DefaultLoadingDialogListener : LoadingDialogListener {

    final override fun cancelPendingShow() {
      // do nothing
    }

    override fun onStart2(dialog: LoadingDialog) {
      if (dialog.pendingShow) {
        // This is a virtual call, so a subclass's show2 runs here. For example,
        // DelayedLoadingDialogListener schedules the play again for 500 ms later.
        show2(dialog)
      }
    }

    override fun onStop2(dialog: LoadingDialog) {
      dialog.animationView?.stop()
      // Example: stopped while playing gives visible=true, so pendingShow becomes true and visible
      // becomes false.
      dialog.pendingShow = dialog.visible
      dialog.visible = false
    }

    override fun show2(dialog: LoadingDialog) {
      dialog.animationView?.apply {
        // This calls the shared delegate's cancelPendingShow, not the receiver's own. In
        // DefaultLoadingDialogListener that method does nothing.
        delegate.cancelPendingShow()
        playAsset("progress_loading.svga")
      }
      dialog.visible = true
      dialog.pendingShow = false
    }

    final override fun onViewInitialized(dialog: LoadingDialog) {
      // do nothing
    }

    override fun reset(dialog: LoadingDialog) {
      dialog.animationView?.stop()
      dialog.visible = false
      dialog.pendingShow = false
    }
  }

  class DelayedLoadingDialogListener : DefaultLoadingDialogListener() {
    /**
     * A single handler is shared by every dialog that uses this listener.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    override fun onStart2(dialog: LoadingDialog) {
      // Passing null removes every queued delayed show on this handler, including those queued for
      // other dialogs.
      handler.removeCallbacksAndMessages(null)
      super.onStart2(dialog)
    }

    override fun onStop2(dialog: LoadingDialog) {
      handler.removeCallbacksAndMessages(null)
      super.onStop2(dialog)
    }

    override fun show2(dialog: LoadingDialog) {
      // The play runs 500 ms later, and visible stays false until then. If onStop2 runs first, it
      // cancels the play and leaves pendingShow false, so onStart2 does not replay it.
      handler.postDelayed({ super.show2(dialog) }, 500)
    }

    override fun reset(dialog: LoadingDialog) {
      handler.removeCallbacksAndMessages(null)
      super.reset(dialog)
    }
  }
}
