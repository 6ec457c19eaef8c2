/*
 * Turns the loaded catalog into the dialog's full list, keeping only the dialog's langCodes and
 * marking as selected those in curLangCodes. When it is called off the main thread, it reposts
 * itself to the main thread.
 */
package langselector

import android.os.Handler
import android.os.Looper

class ApplyCurrentLangs(private val dialog: LangSelectDialog) : (List<TagItem>) -> Unit {
    override fun invoke(items: List<TagItem>) {
        // A catalog built on the IO thread is applied on the main thread; a cached one at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { invoke(items) }
            return
        }
        val tagItems = ArrayList<TagItem>()
        // The outer loop follows langCodes, so langCodes [ja-JP, en-US] over a catalog ordered
        // en-US, ja-JP gives ja-JP, en-US; codes missing from the catalog are skipped.
        for (code in dialog .langCodes) {
            for (item in items) {
                if (item.code == code) {
                    tagItems.add(item)
                    item.setSelected(false)
                    item.setSelected(dialog .curLangCodes.contains(code))
                    item.setEnabled(true)
                    if (item.isSelected) {
                        dialog .selectedLangs.add(item)
                    }
                    break
                }
            }
        }
        dialog .allLangAdapter.setItems(tagItems)
        // allLangs is appended to, not replaced; the search filters over it.
        dialog .allLangs.addAll(tagItems)
    }
}
