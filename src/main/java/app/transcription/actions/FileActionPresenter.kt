package app.transcription.actions

import android.content.Context
import app.common.CommonUtils
import app.filelist.ItemClickListener
import app.speaker.DocumentTitlePresenter
import app.ui.countdown.UpgradeFeaturesDialog
import app.ui.folder.InputDialog
import app.ui.loading.LoadingDialog
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.TranscriptionDetailActivity
import com.app.noteai.ui.transcription.instant.InstantTranscriptionActivity
import com.votars.transcribe.R

/**
 * A presenter for handling file actions.
 *
 * This class is responsible for opening a file, optionally after fetching its
 * content and letting the user rename it.
 */
class FileActionPresenter(
    val context: Context,
    private val document: Document
) : ContentPresenter.ContentView, DocumentTitlePresenter.TitleView {

    /**
     * A loading dialog to be shown while fetching data.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * A presenter for fetching the content of a transcription.
     */
    val contentPresenter = ContentPresenter()

    /**
     * A presenter for renaming a document.
     */
    val renamePresenter = DocumentTitlePresenter()

    /**
     * Handles a file action.
     *
     * @param action The action handed to the upgrade dialog.
     * @param isPro Whether to show the upgrade dialog before continuing.
     */
    fun confirmThen(action: (() -> Unit)?, isPro: Boolean) {
        // With isPro, continuing is left to the upgrade dialog's dismissal, so continueOpening
        // runs however that dialog is closed.
        if (isPro) {
            val dialog = UpgradeFeaturesDialog(this.context)
            dialog.closeListener = ItemClickListener(2, this, action)
            dialog.setOnDismissListener(DismissListener(this, 0))
            dialog.show()
        } else {
            // Continue the opening of the file.
            this.continueOpening()
        }
    }

    /**
     * Shows the rename dialog, prefilled with the fetched content or the document's title.
     *
     * @param content The content to be shown.
     */
    override fun showContent(content: String?) {
        // Null or empty content falls back to the document title, and a null title falls back to
        // an empty field.
        val oldName: String? = if (content.isNullOrEmpty()) {
            document.title
        } else content

        // The rename presenter is attached only once the user confirms a name.
        val dialog = InputDialog(
            this.context,
            this.context.getString(R.string.rename_file_title),
            oldName ?: ""
        ) { newName: String ->
            // Attach the rename presenter to this view.
            renamePresenter.attach(this.context, this)

            // Rename the document.
            renamePresenter.rename(document, newName)
        }
        // Dismissal opens the detail screen whether or not a new name was confirmed.
        dialog.setOnDismissListener(DismissListener(this, 1))
        // showDialog(dialog): Show the dialog.
        CommonUtils.showDialog(dialog)
    }

    /**
     * Shows the title of a document after it has been renamed.
     *
     * @param title The new title of the document.
     */
    override fun showTitle(title: String?) {
        // openDetail(): Open the detail view of the document.
        this.openDetail()
    }

    /**
     * Continues the opening of the file.
     */
    fun continueOpening() {
        // Only documents of type 2 fetch their content first, and the rename dialog then opens
        // from showContent.
        if (document.type == 2) {
            contentPresenter.attach(this.context, this)
            // this.contentPresenter.fetchContent(this.document.id): Fetch the content of the transcription.
            contentPresenter.fetchContent(document.id)
        } else {
            // openDetail(): Open the detail view of the document.
            this.openDetail()
        }
    }

    /**
     * Opens the detail view of the document and closes an instant transcription screen.
     */
    fun openDetail() {
        TranscriptionDetailActivity.DEFAULT_VALUE
        // The as? cast finishes the caller only when it is an instant transcription screen. Other
        // contexts stay open.
        TranscriptionDetailActivity.Launcher.start(this.context, this.document, "direct");
        (this.context as? InstantTranscriptionActivity?)?.finish()
    }

    /**
     * Shows the loading dialog.
     */
    override fun onLoadStart() {
        // One loading dialog is created lazily and reused for every later load.
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialog(this.context)
        }
        // showDialog(this.loadingDialog): Show the loading dialog.
        CommonUtils.showDialog(this.loadingDialog)
    }

    /**
     * Dismisses the loading dialog.
     */
    override fun onLoadEnd() {
        // dismissDialog(this.loadingDialog): Dismiss the loading dialog.
        CommonUtils.dismissDialog(this.loadingDialog)
    }
}
