/*
 * Holds the two template lists for the AI notes screen and the API used to load them, and pushes
 * the lists to the view once both are known.
 */
package com.app.noteai.ui.transcription.ainote

import app.ainote.AINoteService
import app.list.PageView
import com.android.m.retrofit.BaseApi
import com.app.noteai.ui.transcription.ainote.domains.Template
import com.simple.mvp.MvpPresenter

class AINotesPresenter : MvpPresenter<AINotesPresenter.AINotesView>() {

    val adapter = TemplateAdapter()

    var templates: List<Template>? = null
    var extraTemplates: MutableList<Template>? = null

    /**
     * Waits until both lists are set. General templates come first, so 3 templates plus 2 extras
     * give 5 rows with the 3 on top.
     */
    fun publishTemplates() {
        val templates = templates ?: return
        val extraTemplates = extraTemplates ?: return
        val list = ArrayList<Template>()
        list.addAll(templates)
        list.addAll(extraTemplates)
        view.showTemplates(list)
        view.onLoadEnd()
    }

    interface AINotesView : PageView {

        fun showTemplates(templates: ArrayList<Template>)
    }

    class TemplateAdapter : BaseApi<AINoteService>() {

    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
