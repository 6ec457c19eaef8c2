/*
 * Adapts ConfigSource to HeaderInterceptor.RequestConfig by delegating each getter to the source
 * on every call.
 */
package app.solleza;

import java.util.HashMap;
import java.util.Map;

import net.HeaderInterceptor;

/**
 * HeaderInterceptor's view of a ConfigSource.
 */
public final class ConfigProvider implements HeaderInterceptor.RequestConfig {
    public final ConfigSource source;

    public ConfigProvider(ConfigSource source) {
        this.source = source;
    }

    @Override
    public String getToken() {
        return source.token();
    }

    /**
     * This returns ConfigSource's query parameters, not HTTP headers, with workspace_id refreshed
     * on each call.
     */
    @Override
    public Map<String, String> getHeaders() {
        return source.queryParams();
    }

    @Override
    public HashMap getExtraHeaders() {
        return source.headers;
    }
}
