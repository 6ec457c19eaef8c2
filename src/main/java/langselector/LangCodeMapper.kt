/*
 * Maps a few locale names, matched whole but ignoring case, to other codes: "PT_br" becomes
 * "pt-rBR". Any other input comes back unchanged.
 */
package langselector

import app.common.LocaleUtils

class LangCodeMapper : LocaleUtils.Translator {
    override fun translate(language: String): String {
        var result = language
        if ("zh_Hans".equals(language, true)) { //中文
            result = "zh"
        } else if ("zh_Hant_HK".equals(language, true)) { //繁体(中国香港)
            result = "zh-hk"
        } else if ("zh_Hant".equals(language, true)) { //繁体
            result = "zh-tw"
        }  else if ("bn_BD".equals(language, true)) { //孟加拉语
            result = "bn"
        }  else if ("pt_BR".equals(language, true)) { //葡萄牙-巴西
            result = "pt-rBR"
        }
        return result
    }
}
