/*
 * Single-method callback that takes a parameter map, success and failure handlers, and a
 * continuation, and returns an untyped result.
 */
package app.sessions;

import java.util.LinkedHashMap;

public interface ConfigCallback {
   Object onFetched(LinkedHashMap params, FetchSuccessHandler onSuccess, FetchErrorHandler onFailure, UpdateSettingsContinuation continuation);
}
