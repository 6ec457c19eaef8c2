/*
 * Allows pull-to-refresh only while the app bar is fully expanded at offset 0; any collapse gives
 * a negative offset and disables it.
 */
package app.ui.tab

import com.app.noteai.ui.tab.home.HomeFragment
import com.google.android.material.appbar.AppBarLayout

class HomeOffsetListener(private val fragment: HomeFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(offset: AppBarLayout?, verticalOffset: Int) {
        fragment.mBinding.swipeRefresh.isEnabled = verticalOffset >= 0
    }
}
