package net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class UrlBuilder {

    /**
     * 给Url拼接参数
     */
    public static String appendParams(String url, Map<String, String> params) {
        // A null url, or null or empty params, returns url unchanged and untrimmed.
        if (url == null || params == null || params.size() == 0) {
            return url;
        }
        // The separator depends on "?". For example, "a" becomes "a?", "a?x=1" becomes "a?x=1&",
        // and "a?" is left unchanged.
        StringBuilder paramsBuilder = new StringBuilder(url.trim());
        if (!url.contains("?")) {
            // not contains paramsLabel
            paramsBuilder.append("?");
        } else {
            if (!url.endsWith("?")) {
                // not last char
                paramsBuilder.append("&");
            }
        }

        HashMap<String, String> tmp = new HashMap<>(params);
        StringBuilder tmpBuilder = new StringBuilder();
        // Keys and values are appended URL-encoded, in HashMap order. For example, {k=v} on "a"
        // gives "a?k=v", and {k=a&b} gives "a?k=a%26b".
        for (String key : tmp.keySet()) {
            tmpBuilder.append(encode(key)).append("=").append(encode(tmp.get(key))).append("&");
        }

        String paramsStr = tmpBuilder.toString();
        if (paramsStr.endsWith("&")) {
            tmpBuilder.delete(tmpBuilder.length() - 1, tmpBuilder.length());
        }

        paramsBuilder.append(tmpBuilder.toString());
        return paramsBuilder.toString();
    }

    /** A null value stays "null", as it was appended before. */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
