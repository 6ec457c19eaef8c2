package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers that do not throw.
 */
public final class JsonUtils {

    /** Puts the value; a JSONException (a null key, a NaN) leaves the object as it was. */
    public static JSONObject put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject putValue(JSONObject json, String key, Object value) {
        return put(json, key, value);
    }

    public static JSONObject putLong(JSONObject json, String key, long value) {
        return put(json, key, value);
    }

    public static JSONObject putString(JSONObject json, String key, String value) {
        return put(json, key, value);
    }

    /** The object in the text, or null when the text is not a JSON object. */
    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parseObject(String text) {
        return parse(text);
    }

    /** The object in the text, or an empty object when the text is not a JSON object. */
    public static JSONObject toJson(String text) {
        JSONObject json = parse(text);
        return json == null ? new JSONObject() : json;
    }
}
