package json;

import com.google.gson.Gson;

/**
 * Gson, model to JSON text and back.
 */
public final class JsonParser {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }
}
