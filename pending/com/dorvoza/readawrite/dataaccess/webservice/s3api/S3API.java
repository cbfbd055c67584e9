package com.dorvoza.readawrite.dataaccess.webservice.s3api;

import retrofit2.Call;

import http.GET;
import http.Url;

import com.dorvoza.readawrite.business.comments.model.EventRatingModel;

public interface S3API {
    @GET
    Call<DonateCodeEventModel> getDonateCodeEventDetail(@Url String requestUrl);

    @GET
    Call<EventRatingModel> getEventRatingDetail(@Url String requestUrl);
}
