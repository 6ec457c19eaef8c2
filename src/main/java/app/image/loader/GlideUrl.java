/*
 * Cache key for a remote image location, built from either a String or a URL together with the
 * default headers. The string form (stringUrl, or else url.toString()) drives equality, hashing,
 * toString and the digest bytes. So a String key and a URL key with the same text and headers
 * compare equal. getSafeUrl percent-encodes that text into a URL on first use. The digest bytes
 * and the hash are also computed once and then reused.
 */
package app.image.loader;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import loadcore.CacheKey;

import loadutil.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class GlideUrl implements CacheKey {

    @Nullable
    public final URL url;
    @Nullable
    public final String stringUrl;
    public final Headers headers;
    @Nullable
    public String safeStringUrl;
    @Nullable
    public URL safeUrl;
    @Nullable
    public volatile byte[] cacheKeyBytes;
    /**
     * Zero means not yet computed. A string whose real combined hash is 0 is simply recomputed on
     * each call.
     */
    public int hash;

    public GlideUrl(String url) {
        HeaderMap defaultHeaders = Headers.DEFAULT;
        this.url = null;
        // Empty text is rejected as well as null, so a key built here never has an empty
        // stringUrl.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.stringUrl = url;
        Preconditions.checkNotNull(defaultHeaders);
        this.headers = defaultHeaders;
    }

    public GlideUrl(URL url) {
        HeaderMap defaultHeaders = Headers.DEFAULT;
        Preconditions.checkNotNull(url);
        this.url = url;
        this.stringUrl = null;
        Preconditions.checkNotNull(defaultHeaders);
        this.headers = defaultHeaders;
    }

    @Override
    public final void updateDigest(@NonNull MessageDigest digest) {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getStringUrl().getBytes(CacheKey.CHARSET);
        }
        digest.update(cacheKeyBytes);
    }

    public final String getStringUrl() {
        String result = stringUrl;
        if (result == null) {
            URL source = url;
            Preconditions.checkNotNull(source);
            result = source.toString();
        }
        return result;
    }


    public final URL getSafeUrl() throws MalformedURLException {
        if (safeUrl == null) {
            if (TextUtils.isEmpty(safeStringUrl)) {
                String unsafeStringUrl = stringUrl;
                if (TextUtils.isEmpty(unsafeStringUrl)) {
                    URL source = url;
                    Preconditions.checkNotNull(source);
                    unsafeStringUrl = source.toString();
                }
                // Uri.encode escapes every character outside the unreserved set and this allow
                // list. A space in "a b.jpg" becomes %20, while "/" and existing %XX escapes are
                // kept, so text that is already encoded is not encoded twice.
                safeStringUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
            }
            // If new URL throws MalformedURLException, safeUrl stays null and the next call tries
            // again with the safeStringUrl already cached.
            safeUrl = new URL(safeStringUrl);
        }
        return safeUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof GlideUrl) {
            GlideUrl other = (GlideUrl) o;
            return getStringUrl().equals(other.getStringUrl())
                    && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the string hash and the headers hash with the usual multiplier of 31. These are
        // the same two values that equals compares.
        if (hash == 0) {
            hash = getStringUrl().hashCode();
            hash = 31 * hash + headers.hashCode();
        }
        return hash;
    }

    @Override
    public final String toString() {
        return getStringUrl();
    }
}
