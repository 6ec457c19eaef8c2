/*
 * A bottom-sheet dialog that lists languages to choose from, with a recent section and a name
 * search. initViews waits for LangCatalog so that ApplyCurrentLangs can fill allLangAdapter,
 * allLangs and selectedLangs before the recent list is taken from the adapter's items. Both
 * adapters then hold the same TagItem objects, so a selection made through toggleLang shows in
 * both lists. Tapping the title closes the dialog and passes selectedLangs to the callback.
 */
package langselector

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ScreenUtils
import app.ui.loading.BaseBottomSheetDialog
import com.tencent.mmkv.MMKV
import com.votars.transcribe.R
import org.json.JSONArray
import java.util.concurrent.CountDownLatch
import watcher.SimpleTextWatcher

class LangSelectDialog : BaseBottomSheetDialog {

    companion object{
        const val DEFAULT_MODE = 0
    }
    /**
     * The views are found on first access, so binding must not be read before the dialog's layout
     * is in place.
     */
    val binding by lazy(ViewBindingProvider(this))
    private val recentAdapter: RecentLangAdapter = RecentLangAdapter(this)
    /**
     * ApplyCurrentLangs fills this adapter, and its data set is the source for the recent list,
     * the resets and the enabled checks.
     */
    val allLangAdapter: AllLangAdapter= AllLangAdapter(this)
    /**
     * ApplyCurrentLangs fills this with the preselected items, and toggleLang edits it; it is the
     * list handed to callback.
     */
    val selectedLangs: ArrayList<TagItem> = ArrayList()
    /**
     * While this is true, refreshSelection returns at once and toggleLang keeps exactly one item
     * selected.
     */
    private val singleSelect = true
    /**
     * The MMKV key of the recent history, a JSON array of objects whose "value" field is a
     * language code.
     */
    val prefKey = "KEY_CURRENT_LANG"
    val allLangs = ArrayList<TagItem>()
    /**
     * Kept so that clearing the search can restore the recent list; initViews fills it from a
     * local list of the same name.
     */
    private var recentLangs = ArrayList<TagItem>()
    val langCodes: List<String>
    val curLangCodes: List<String>
    val callback: ((List<TagItem>) -> Unit)?
    val allowAll: Boolean

    /**
     * Same as the full constructor with allowAll false, so the rows show full names.
     */
    constructor(
        context: FragmentActivity,
        langCodes: List<String>,
        curLangCodes: List<String>,
        callback: ((List<TagItem>) -> Unit)?
    ) : this(context, langCodes, curLangCodes, false, callback)

    constructor(
        context: FragmentActivity,
        langCodes: List<String>,
        curLangCodes: List<String>,
        allowAll: Boolean,
        callback: ((List<TagItem>) -> Unit)?
    ) : super(context) {
        this.langCodes = langCodes
        this.curLangCodes = curLangCodes
        this.callback = callback
        this.allowAll = allowAll
    }


    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_lang_layout
    }

    override fun initViews() {
        binding.recyclerFirst.setLayoutManager(LinearLayoutManager(getContext()))
        allLangAdapter.registerItem(0, R.layout.item_lang_layout, LangViewHolder::class.java)
        binding.recyclerFirst.setAdapter(allLangAdapter)
        allLangAdapter.setClickListener(p@{ _: Int, item: Any? ->
            if (item == null) return@p
            toggleLang(item as TagItem)
        })

        val supportedCodes = LangCatalog.supportedLangCodes
        // A catalog not cached yet is waited for first (as getLangName does), so this fills
        // allLangAdapter and selectedLangs before the recent list below is built from them.
        val catalogLoaded = CountDownLatch(1)
        LangCatalog.loadLangs { catalogLoaded.countDown() }
        catalogLoaded.await()
        LangCatalog.loadLangs(ApplyCurrentLangs(this))

        binding.recyclerSecond.setLayoutManager(LinearLayoutManager(getContext()))
        recentAdapter.registerItem(0, R.layout.item_lang_layout, LangViewHolder::class.java)
        binding.recyclerSecond.setAdapter(recentAdapter)
        recentAdapter.setClickListener(m@{ _: Int, item: Any? ->
            if (item == null) return@m
            toggleLang(item as TagItem)
        })

        // An empty or missing history falls back to curLangCodes, so the current languages show as
        // recent.
        val optHistoryLangs = JSONArray(MMKV.defaultMMKV().decodeString(prefKey, "[]"))
        val recentHistory: MutableSet<String> = LinkedHashSet()
        if (optHistoryLangs.length() <= 0) {
            recentHistory.addAll(curLangCodes)
        } else {
            for (i in 0..<optHistoryLangs.length()) {
                val langCode = optHistoryLangs.optJSONObject(i).optString("value")
                recentHistory.add(langCode)
            }
        }
        val recentLangs = ArrayList<TagItem>()
        // The recent list takes the adapter's order, not the history's, and drops history codes
        // that are not in the adapter; history [en-US, fr-FR] over the items ja-JP, en-US yields
        // just en-US.
        for (item in allLangAdapter.getDataSet()) {
            if (recentHistory.contains(item.code)) {
                recentLangs.add(item)
            }
        }
        recentAdapter.setItems(recentLangs)
        this.recentLangs.addAll(recentLangs)
        // With no recent items, both the recent heading and its list are hidden.
        if (recentLangs.isEmpty()){
            binding.tvEmpty.visibility = View.GONE
            binding.recyclerSecond.visibility = View.GONE
        }


        refreshSelection()

        binding.tvTitle.setOnClickListener {
            dismiss()
            callback?.invoke(selectedLangs)
        }
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val dataSet: ArrayList<TagItem>
                // An empty query shows the recent section only when it has items and restores the
                // full list.
                if (s == null || s.isEmpty()) {
                    setListsVisible(this@LangSelectDialog.recentLangs.isEmpty())
                    recentAdapter.clear()
                    recentAdapter.setItems(this@LangSelectDialog.recentLangs)
                    allLangAdapter.clear()
                    dataSet = allLangs
                } else {
                    // Any non-empty query hides the recent section; passing true here means
                    // hidden.
                    setListsVisible(true)
                    dataSet = ArrayList()
                    // Case-insensitive substring match on the name, over the full list.
                    for (item in allLangs) {
                        if (item.name.contains(s, true)) {
                            dataSet.add(item)
                        }
                    }
                    allLangAdapter.clear()
                }
                allLangAdapter.setItems(dataSet)
            }
        })
        // An OnClickListener makes layoutList clickable, so taps on it are taken and do nothing.
        binding.layoutList.setOnClickListener { }
    }

    /**
     * true hides the recent list and its heading; false shows them.
     */
    private fun setListsVisible(isEmpty: Boolean) {
        val visible = if (isEmpty) View.GONE else View.VISIBLE
        binding.recyclerSecond.visibility = visible
        binding.tvEmpty.visibility=visible
    }

    /**
     * In multi-select mode, this greys out every item whose part before "-" matches a selected
     * item's, except the selected items themselves: with en-US selected, en-GB is disabled.
     */
    fun refreshSelection() {
        if (singleSelect) return
        val selected: MutableSet<String> = LinkedHashSet()
        for (tagItem in selectedLangs) {
            selected.add(tagItem.code.split("-")[0])
        }
        for (tagItem in allLangAdapter.getDataSet()) {
            tagItem.setEnabled(
                tagItem.isSelected ||
                        !selected.contains(tagItem.code.split("-")[0])
            )
        }
        allLangAdapter.notifyDataSetChanged()
        recentAdapter.notifyDataSetChanged()
    }

    /**
     * In single-select mode, tapping an item makes it the only selection, even when it is already
     * selected. In multi-select mode, disabled items are ignored and others flip.
     */
    fun toggleLang(item: TagItem?) {
        if (item == null) return
        val langs = selectedLangs
        if (singleSelect) {
            // Only the full list's items are reset; recent rows share these objects, so they
            // change too.
            for (langItem in allLangAdapter.getDataSet()) {
                langItem.setSelected(false)
                langItem.setEnabled(true)
            }
            item.setSelected(true)
            langs.clear()
            langs.add(item)
            allLangAdapter.notifyDataSetChanged()
            recentAdapter.notifyDataSetChanged()
        } else {
            if (!item.isEnabled) return
            item.setSelected(!item.isSelected)
            val pos1 = allLangAdapter.getDataSet().indexOf(item)
            allLangAdapter.notifyItemChanged(pos1)
            val pos2 = recentAdapter.getDataSet().indexOf(item)
            recentAdapter.notifyItemChanged(pos2)

            if (item.isSelected) {
                langs.add(item)
            } else {
                langs.remove(item)
            }
        }
        refreshSelection()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With fewer than two codes (nothing to choose) the dialog closes. The dismiss is posted so it runs after
        // attaching finishes.
        if (langCodes.size<2) {
            Handler(Looper.getMainLooper()).post({ this.dismiss() })
        } else {
            // The window is 85% of the screen height, pinned to the bottom: a 2000 px screen gives
            // 1700 px.
            val maxHeight = (ScreenUtils.getScreenHeight() * 0.85f).toInt()
            val window = window!!
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
            val windowParams = window.attributes
            windowParams.gravity = Gravity.BOTTOM
            window.attributes = windowParams
        }

    }
}
