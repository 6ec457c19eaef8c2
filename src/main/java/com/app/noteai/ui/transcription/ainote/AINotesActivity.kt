/*
 * Lists AI note templates for a document passed in the intent and opens the detail screen for the
 * chosen one. initWidgets builds the tips text with a highlighted, clickable part, sets up the
 * list, attaches the presenter and starts two requests: the general templates and the templates of
 * the current workspace. Both results go to AINotesPresenter, whose publishTemplates shows the
 * merged list and closes the loading dialog once both lists are present. Without a document in the
 * intent, the screen stops after wiring the back button.
 */
package com.app.noteai.ui.transcription.ainote

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ItemBinderAdapter
import app.ainote.AiLinkSpan
import app.ainote.ErrorHandler
import app.ainote.ItemAiNoteBinding
import app.binding.TwoImageRecyclerBinding
import app.click.ActionClickListener
import app.click.ActionClickListener2
import app.common.CommonUtils
import decoration.SpaceItemDecoration
import app.loader.WorkspaceTemplateLoader
import observer.CallbackObserver
import app.callback2.CompletionCallback as AINotesObservableCallback
import app.ui.loading.LoadingDialog
import app.ui.workspace.WorkspaceStore
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.ainote.detail.AiNoteDetailActivity
import com.app.noteai.ui.transcription.ainote.domains.Template
import com.votars.transcribe.R

class AINotesActivity : BaseAppCompatActivity(),
    AINotesPresenter.AINotesView {

    var document: Document? = null
    val templateAdapter = ItemBinderAdapter<Template, ItemAiNoteBinding>()
    val presenter = AINotesPresenter()
    private var loadingDialog: LoadingDialog? = null

    // Looks up the layout's views and reports the first missing one by its resource name
    val binding: TwoImageRecyclerBinding by lazy {
        // Nothing is cast until the tip container is found, so a missing tip container is reported
        // by name instead of failing on the cast.
        val v = findViewById<View>(R.id.container)
        var missingId = R.id.comment_tip_container
        val tipContainer = ViewBindings.findChildViewById<LinearLayout>(v, R.id.comment_tip_container)
        if (tipContainer != null) {
            val layout = v as LinearLayout
            missingId = R.id.iv_ai
            // iv_ai must exist but is not kept in the binding.
            if (ViewBindings.findChildViewById<ImageView>(v, R.id.iv_ai) != null) {
                missingId = R.id.iv_back
                val back = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_back)
                if (back != null) {
                    missingId = R.id.iv_close
                    val close = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_close)
                    if (close != null) {
                        missingId = R.id.recycler_view
                        val list = ViewBindings.findChildViewById<RecyclerView>(v, R.id.recycler_view)
                        if (list != null) {
                            missingId = R.id.tv_tips
                            val tips = ViewBindings.findChildViewById<TextView>(v, R.id.tv_tips)
                            if (tips != null) {
                                return@lazy TwoImageRecyclerBinding(
                                    layout,
                                    tipContainer,
                                    back,
                                    close,
                                    list,
                                    tips
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initWidgets() {
        // The back click is wired before the document check, so it still works when the intent
        // carries no document.
        binding.leftIcon.setOnClickListener(
            ActionClickListener2(
                this,
                20
            )
        )

        // Without a DOCUMENT extra the method returns here, so the list stays empty, the presenter
        // is never attached and no request is sent.
        val document = intent.getParcelableExtra<Document>("DOCUMENT") ?: return

        this.document = document

        val text = getString(R.string.ai_note_tips)
        val languageText = getString(R.string.votars_ai)
        // The tips text must contain the votars_ai text, because indexOf gives -1 otherwise and
        // setSpan rejects a negative start. For example, a match starting at 6 with 9 characters
        // gets both spans over 6 until 15.
        val index = text.indexOf(languageText)
        val spannableString = SpannableString(text)

        val color = ForegroundColorSpan(getColor(R.color.main_color))
        spannableString.setSpan(
            color,
            index, index + languageText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same range also gets the link span, so the highlighted part is the tappable one.
        val voTransClick = AiLinkSpan()
        spannableString.setSpan(
            voTransClick,
            index, index + languageText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Clickable spans in a TextView receive taps only through a movement method such as
        // LinkMovementMethod, so it is set along with the text.
        binding.label.movementMethod = LinkMovementMethod.getInstance()
        binding.label.text = spannableString

        binding.rightIcon.setOnClickListener(
            ActionClickListener(
                this,
                21
            )
        )

        // Every row uses view type DEFAULT_CODE, this activity's constant, with the item_ai_note
        // layout.
        templateAdapter.registerItem(
            DEFAULT_CODE,
            R.layout.item_ai_note,
            ItemAiNoteBinding::class.java
        )
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = templateAdapter
        binding.list.addItemDecoration(SpaceItemDecoration(this))

        // The captured document is the non-null one read from the intent, and the detail screen
        // gets it together with the tapped template.
        templateAdapter.setItemClickListener { _, template ->
            val intent = Intent(this, AiNoteDetailActivity::class.java)
            intent.putExtra(AiNoteDetailActivity.DOCUMENT, document)
            intent.putExtra(AiNoteDetailActivity.PROMPT, template)
            startActivity(intent)
        }

        presenter.attach(this, this)

        // The dialog shown here stays up until the presenter's publishTemplates calls onLoadEnd,
        // which happens only once templates and extraTemplates are both set.
        presenter.view.onLoadStart()
        val api = presenter.adapter
        api.restfulApi
            .getTemplates()
            .enqueue(CallbackObserver(AINotesObservableCallback(presenter, 3), ErrorHandler()))
        val restfulApi = api.restfulApi
        val workspace = WorkspaceStore.getCurrentWorkspace()
        // With no current workspace the request is sent with id 0.
        restfulApi
            .getWorkspaceTemplates(workspace?.getId() ?: 0L)
            .enqueue(CallbackObserver(WorkspaceTemplateLoader(presenter, 10), ErrorHandler()))
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_ai_note_layout
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun showTemplates(templates: ArrayList<Template>) {
        // Replaces the adapter's rows with the merged list built by the presenter.
        templateAdapter.setData(templates)
    }

    override fun onLoadStart() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        CommonUtils.showDialog(loadingDialog)
    }

    override fun onLoadEnd() {
        CommonUtils.dismissDialog(loadingDialog)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
