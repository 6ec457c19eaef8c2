package prefs;

import com.tencent.mmkv.MMKV;

/**
 * Small values kept across starts in the default MMKV store (the detected ROM name).
 */
public final class PrefsStore {
    public static final PrefsStore instance = new PrefsStore();

    public String getString(String key, String defValue) {
        return MMKV.defaultMMKV().decodeString(key, defValue);
    }

    public void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
