package parser;

/**
 * Turns the JSON of a response body (a JSONObject, a JSONArray, or null for an empty body) into
 * the value handed to the callback.
 */
public interface Parser {
    Object parse(Object json);
}
