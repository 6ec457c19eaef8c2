/*
 * Defines header access and a shared DEFAULT HeaderMap, built once from a fresh builder when the
 * interface is initialized.
 */
package app.image.loader;

import java.util.Map;

public interface Headers {
    Map<String, String> getHeaders();

    HeaderMap DEFAULT = createDefaultHeaders();

    static HeaderMap createDefaultHeaders() {
        HeaderMap.Builder builder = new HeaderMap.Builder();
        return new HeaderMap(builder.headers);
    }
}
