/*
 * A ResponseBody that only returns values fixed at construction: b() gives the stored length, d()
 * the stored source, and c() a media type built from the stored content type.
 */
package net.jalvovia.codec;

import ge.i_2;
import ge.u_2;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

public final
class CachedResponseBody extends ResponseBody {

    public final i_2 source;
    public final String contentType;
    public final long contentLength;

    public CachedResponseBody(String contentType, long contentLength, u_2 source) {
        this.contentType   = contentType;
        this.contentLength = contentLength;
        this.source        = source;
    }


    @Override
    public final MediaType c() {
        // A null content type gives a null media type; otherwise a new value is built through
        // MediaType.a_2.b on every call.
        return (contentType != null) ? MediaType.a_2.b(contentType) : null;
    }

    @Override
    public final long b() {
        return contentLength;
    }

    @Override
    public final i_2 d() {
        return source;
    }
}
