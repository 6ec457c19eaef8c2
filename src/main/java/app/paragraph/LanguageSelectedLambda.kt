/*
 * Marks the language button selected, translates the document into the first chosen tag's code and
 * logs that code; an empty list throws.
 */
package app.paragraph

import langselector.TagItem

class LanguageSelectedLambda(
    private val owner: TranscriptDetailPresenter
) : (List<TagItem>) -> Unit {

    override fun invoke(langList: List<TagItem>) {
        owner.layoutBinding.languageButton.isSelected = true
        val lang = langList[0].code
        owner.commentHelper.translate(owner.document, lang)
        owner.logTranslateLanguage(lang)
    }
}
