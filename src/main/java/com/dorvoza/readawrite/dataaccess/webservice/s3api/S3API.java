/*
 * Declares Retrofit GET calls that take the full request URL at call time through @Url. Each
 * parses the body directly into an event model, with no ResponseBody envelope.
 */
package com.dorvoza.readawrite.dataaccess.webservice.s3api;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Url;

import com.dorvoza.readawrite.business.comments.model.EventRatingModel;

public interface S3API {
    @GET
    Call<DonateCodeEventModel> getDonateCodeEventDetail(@Url String requestUrl);

    @GET
    Call<EventRatingModel> getEventRatingDetail(@Url String requestUrl);
}
