/*
 * Retrofit interface declaring the book store calls: search, book detail, account removal and
 * editing, account verification, password-strength rules and the cached book list. Each method
 * returns an unexecuted Call that the caller must run with execute or enqueue. Most of them wrap
 * their payload in ResponseBody.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi;

import retrofit2.Call;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;

public interface MebAPI {
    @POST("index.php?api=Store&method=userSearchBooks2")
    Call<ResponseBody<UserSearchBooks.Data>> userSearchMebBooks2(@Body UserSearchBooks.Request param);

    /**
     * Uses an absolute address, so Retrofit ignores the configured base URL for this call alone.
     * book_id goes into the query string.
     */
    @GET("https://api.mebmarket.com/book_detail.php")
    Call<BookDetail> getBookDetail(@Query("book_id") String book_id);

    /**
     * Takes a raw okhttp RequestBody, so the caller builds the body and its encoding itself.
     */
    @POST("index.php?api=Users&method=userRequestRemoveAccount")
    Call<ResponseBody<Void>> userRequestRemoveAccount(@Body RequestBody param);

    @POST("index.php?api=Users&method=userEditUsernameAndPassword")
    Call<ResponseBody<Void>> userEditUsernameAndPassword(@Body UserEditUsernameAndPassword.Request param);

    @POST("index.php?api=Users&method=userVerifyAccount")
    Call<ResponseBody<Object>> userVerifyAccount(@Body UserVerifyAccountRequest param);

    @POST("index.php?api=Users&method=userGetLibPasswordStrength")
    Call<ResponseBody<UserGetLibPasswordStrengthData.Data>> userGetLibPasswordStrength(@Body UserGetLibPasswordStrengthData.Request param);

    @POST("index.php?api=Store&method=userGetCacheBooks")
    Call<ResponseBody<ListMebBookCacheData>> getListCacheBookDeatil(@Body GetListCacheBookRequest param);
}
