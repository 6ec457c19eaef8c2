package net.jalvovia.codec;

import ge.i_2;
import ge.u_2;

import sd.e0_2;
import sd.v_2;

public final
class CachedResponseBody extends e0_2 {

    public final i_2 source;
    public final String contentType;
    public final long contentLength;

    public CachedResponseBody(String contentType, long contentLength, u_2 source) {
        this.contentType   = contentType;
        this.contentLength = contentLength;
        this.source        = source;
    }


    @Override
    public final v_2 c() {
        // A null content type yields a null media type instead of being parsed.
        return (contentType != null) ? v_2.a_2.b(contentType) : null;
    }

    @Override
    public final long b() {
        // Returned exactly as given to the constructor, never checked against the source.
        return contentLength;
    }

    @Override
    public final i_2 d() {
        return source;
    }
}
