package net.jalvovia.codec;

import ge.x_2;
import ge.z_2;

import okhttp3.Response;

import wd.j_2;

/**
 * Splits one exchange into request writing, response reading and cancel steps; callers drive the
 * order.
 */
public
interface HttpCodec {

    x_2 createRequestSink(sd.z_2 request, long contentLength);

    void flushRequest();

    void finishRequest();

    Response.a_2 readResponseHeaders(boolean expectContinue);

    z_2 openResponseSource(Response response);

    long reportedContentLength(Response response);

    void cancel();

    void prepareRequest(sd.z_2 request);

    j_2 getConnection();
}
