package app.calendar;

import httpclient.RequestPayload;
import httpclient.ResponseBodyWrapper;

import rest.ApiCall;

import httpapi.BodyParam;
import httpapi.GetRequest;
import httpapi.PathParam;
import httpapi.PostRequest;
import httpapi.PutRequest;

public interface EventApi {

    @PostRequest("/v1/events/sync/")
    ApiCall<ResponseBodyWrapper> syncEvents(@BodyParam RequestPayload body);

    @GetRequest("/v1/events/recent/")
    ApiCall<ResponseBodyWrapper> fetchRecentEvents();

    @PutRequest("/v1/events/{event_id}/auto_record/")
    ApiCall<ResponseBodyWrapper> updateAutoRecord(@PathParam("event_id") long id, @BodyParam RequestPayload body);

}
