package sort

import com.tencent.mmkv.MMKV

/**
 * The chosen order of the file list, kept across starts (MMKV "file_sort_type" and
 * "file_sort_desc"); newest change first until the user picks another.
 */
object SortStore {
    private const val KEY_TYPE = "file_sort_type"
    private const val KEY_DESC = "file_sort_desc"

    @JvmStatic
    fun get(): SortConfig {
        val mmkv = MMKV.defaultMMKV()
        return SortConfig(
            mmkv.decodeString(KEY_TYPE, SortConfig.ORDER_UPDATED) ?: SortConfig.ORDER_UPDATED,
            mmkv.decodeBool(KEY_DESC, true)
        )
    }

    @JvmStatic
    fun save(config: SortConfig) {
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode(KEY_TYPE, config.orderType)
        mmkv.encode(KEY_DESC, config.descending)
    }
}
