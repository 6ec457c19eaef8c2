/*
 * Reads the JSON text stored under the "audio_record" key of the private "audio_record.pref"
 * preferences file into json, falling back to an empty object when nothing is stored or the text
 * fails to parse.
 */
package app.audiorecord;

import android.content.Context;
import android.text.TextUtils;

import utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音记录缓存
 * */
public final class AudioRecordCache {
    public static AudioRecordCache instance;
    public JSONObject json;

    public AudioRecordCache() {
        // KEY_NAME is a non-empty constant, so the preferences branch is always taken; "{}" is
        // returned when the key is absent.
        String data = !TextUtils.isEmpty(KEY_NAME)
                ? AppUtils.getContext().getSharedPreferences(KEY_NAME + ".pref", Context.MODE_PRIVATE).getString(KEY_NAME, "{}") : "{}";
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Runs after a parse failure too, so json is never null once construction ends.
            if (json == null)json = new JSONObject();
        }
    }

    private static final String KEY_NAME = "audio_record";
}
