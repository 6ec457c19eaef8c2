/*
 * Holds shared CommonUtils and UrlDictionary instances in a companion object, whose initializer
 * registers an AppInitializer factory with AppUtils on first access.
 */
package app.url.mapper

import app.common.CommonUtils
import app.startup.AppInitializer
import com.android.url.mapper.domain.UrlDictionary
import com.simple.mvp.MvpView
import utils.AppUtils

class UrlMapperModule : MvpView {

    companion object {
        val store = CommonUtils()

        val urlDictionary = UrlDictionary(0)

        init {
            AppUtils.register { AppInitializer() }
        }
    }
}
