/*
 * Declares the steps of an HTTP exchange over a RealConnection: preparing and writing the request
 * body, flushing and finishing it, reading response headers, opening the response body, and
 * cancelling.
 */
package net.jalvovia.codec;

import okio.Sink;
import okio.Source;

import okhttp3.Response;

import okhttp3.internal.connection.RealConnection;

public
interface HttpCodec {

    Sink createRequestSink(okhttp3.Request request, long contentLength);

    void flushRequest();

    void finishRequest();

    Response.Builder readResponseHeaders(boolean expectContinue);

    Source openResponseSource(Response response);

    long reportedContentLength(Response response);

    void cancel();

    void prepareRequest(okhttp3.Request request);

    RealConnection getConnection();
}
