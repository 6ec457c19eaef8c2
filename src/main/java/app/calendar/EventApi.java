/*
 * Declares Retrofit calls for the events endpoints: a POST that syncs events from a raw request
 * body, a GET for recent events, and a PUT that updates auto-recording for one event.
 * syncCalendars only forwards to syncEvents.
 */
package app.calendar;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface EventApi {

    @POST("/v1/events/sync/")
    Call<ResponseBody> syncEvents(@Body RequestBody body);

    /** syncEvents under the name the calendar sync uses. */
    default Call<ResponseBody> syncCalendars(RequestBody body) {
        return syncEvents(body);
    }

    @GET("/v1/events/recent/")
    Call<ResponseBody> fetchRecentEvents();

    /**
     * The long id fills the {event_id} path segment, and the body is sent as given.
     */
    @PUT("/v1/events/{event_id}/auto_record/")
    Call<ResponseBody> updateAutoRecord(@Path("event_id") long id, @Body RequestBody body);

}
