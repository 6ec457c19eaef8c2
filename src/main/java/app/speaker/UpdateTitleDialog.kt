/*
 * Bottom sheet for editing a document's title, prefilled with its current title. The title,
 * subtitle and icon views each pass action 26 to a different click class. ContentPresenter is
 * attached in initViews and detached when the window detaches. While attached, it reports through
 * showContent, onLoadStart and onLoadEnd. A single LoadingDialog is created on the first load and
 * reused afterwards.
 */
package app.speaker

import androidx.appcompat.app.AppCompatActivity
import app.binding.EditImageTextBinding
import app.click.ActionClickListener
import app.click.ActionClickListener2
import app.click.ClickDispatcher
import app.common.CommonUtils
import app.common.ToastUtils
import app.paragraph.TitleEditHandler
import app.transcription.actions.ContentPresenter
import app.ui.loading.BaseBottomSheetDialog
import app.ui.loading.LoadingDialog
import com.app.noteai.ui.tab.file.domains.Document
import com.votars.transcribe.R

class UpdateTitleDialog(
    context: AppCompatActivity,
    val document: Document,
    val onTitleChanged: TitleEditHandler
) : BaseBottomSheetDialog(context), ContentPresenter.ContentView {

    val binding: EditImageTextBinding by lazy {
        EditImageTextBinding.bind(findViewById(R.id.container))
    }

    /**
     * Null until the first onLoadStart.
     */
    private var loadingDialog: LoadingDialog? = null

    val presenter = ContentPresenter()

    override fun initViews() {
        binding.input.setText(document.title)

        binding.title.setOnClickListener(ActionClickListener2(this, 26))
        binding.subtitle.setOnClickListener(ClickDispatcher(this, 26))
        // Paired with detach in onDetachedFromWindow.
        presenter.attach(context, this)
        binding.icon.setOnClickListener(ActionClickListener(this, 26))
    }

    /**
     * Null or empty content shows the error toast and leaves the input text unchanged. Otherwise
     * the returned title replaces the text in the input.
     */
    override fun showContent(title: String?) {
        if (title.isNullOrEmpty()) {
            ToastUtils.showErrorToast(context, R.string.err_40005)
            return
        }
        binding.input.setText(title)
    }

    override fun getLayoutId() = R.layout.dialog_update_doc_title_layout

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun onLoadStart() {
        // The dialog is created once and reused, so repeated loads show the same LoadingDialog
        // instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        CommonUtils.showDialog(loadingDialog)
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(loadingDialog)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
