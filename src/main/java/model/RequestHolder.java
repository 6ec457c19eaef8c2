/*
 * Mutable holder for a request's url, code, token and headers, plus a listener cache capped at two
 * entries.
 */
package model;

import java.util.Map;

import androidx.collection.LruCache;

public final class RequestHolder {

  public final LruCache listeners = new LruCache(2);
  public String url;
  public int code;
  public String token;
  public Map<String, String> headers;
}
