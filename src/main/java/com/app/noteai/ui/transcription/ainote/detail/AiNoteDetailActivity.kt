/*
 * Shows the result of applying a note template to a document as rendered Markdown. initWidgets
 * reads the Document and Template extras, attaches the presenter, shows the loading dialog and
 * sends a JSON body holding the template id and its `public` flag to applyTemplate. The activity
 * is the presenter's view: it supplies onLoadStart, onLoadEnd and showContent. The presenter is
 * attached only after both extras are found, and it is detached in onDestroy.
 */
package com.app.noteai.ui.transcription.ainote.detail

import app.binding.HeaderTextBinding
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.ainote.domains.Template
import com.votars.transcribe.R
import dialog.dismissDialog
import dialog.showDialog
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import app.ui.loading.LoadingDialog
import org.json.JSONObject
import json.JsonUtils

class AiNoteDetailActivity : BaseAppCompatActivity(), AINoteDetailPresenter.AINoteDetailView {
    private val binding by lazy { HeaderTextBinding.bind(findViewById(R.id.container)) }
    private val presenter = AINoteDetailPresenter()
    private var dialog: LoadingDialog? = null
    override fun showContent(content: String) {
        // A new Markwon instance is built on each call, with CorePlugin only, and it replaces
        // whatever titleText showed before.
        val renderer = Markwon.builder(this)
        renderer.usePlugin(CorePlugin.create())
        renderer.build().setMarkdown(binding.titleText, content)
    }

    override fun initWidgets() {
        binding.header.ivBack.setOnClickListener { finish() }
        binding.header.tvTitle.setText(R.string.ai_notes)

        // If either extra is missing, the method returns before attach, so no request is sent and
        // only the header is set up.
        val doc = intent.getParcelableExtra<Document>(DOCUMENT) ?: return
        val prompt = intent.getParcelableExtra<Template>(PROMPT) ?: return

        presenter.attach(this, this)

        val obj = JSONObject()
        // The Long id is sent as an Int under "template_id".
        JsonUtils.putValue(obj, "template_id", prompt.id.toInt())
        JsonUtils.putValue(obj, "public", prompt.`public`)

        // The dialog is raised before applyTemplate so that it is already showing while the
        // request runs.
        presenter.view.onLoadStart()
        presenter.applyTemplate(doc.id, BaseApi.createRequestBody(obj))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_ai_note_detail_layout
    }

    override fun onLoadStart() {
        // The dialog is created on the first load and reused after that.
        if (dialog == null) {
            dialog = LoadingDialog(this)
        }
        dialog.showDialog()
    }

    override fun onLoadEnd() {
        dialog.dismissDialog()
    }

    companion object {
        const val DOCUMENT = "DOCUMENT"
        const val PROMPT = "PROMPT"
        const val defaultValue = 0
    }

}
