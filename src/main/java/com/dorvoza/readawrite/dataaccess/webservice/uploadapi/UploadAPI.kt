/*
 * Declares Retrofit calls that post multipart forms to one PHP entry point, where the api and
 * method query values pick the server action. Every method takes a prebuilt token part plus a data
 * part, which the configured converter turns into a request body. Each returns a Call that the
 * caller must execute or enqueue. Results come wrapped in the shared ResponseBody type, with the
 * payload type set per method.
 */
package com.dorvoza.readawrite.dataaccess.webservice.uploadapi

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.CreateArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCreateChapterData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCreateChapterRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditChapterRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherUploadCartoonToUserFileServerData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherUploadCartoonToUserFileServerRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherUploadChatStoryToUserFileServerResponse
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserCheckAdultImageData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserCheckAdultImageRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.EditArticleRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.PublisherCreateArticleData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.UploadChatImageRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserCreateListData
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserCreateListRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserEditListRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UploadImageRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UploadfileData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserEditProfilePictureRequest
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserRemoteAddImgIdentificationCardRequest
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadAPI {
    /**
     * The token part has no name in its annotation, so the caller must build it as a
     * MultipartBody.Part that carries its own form name.
     */
    @Multipart
    @POST("index.php?api=Article&method=publisherUploadChatStoryToUserFileServer")
    fun publisherUploadChatStoryToUserFileServer(
            @Part token: MultipartBody.Part,
            @Part("data") data: UploadChatImageRequest
    ): Call<ResponseBody<PublisherUploadChatStoryToUserFileServerResponse>>

    /**
     * Same shape as the chat story upload, but typed to return cartoon upload data.
     */
    @Multipart
    @POST("index.php?api=Article&method=publisherUploadCartoonToUserFileServer")
    fun publisherUploadCartoonToUserFileServer(
            @Part token: MultipartBody.Part,
            @Part("data") data: PublisherUploadCartoonToUserFileServerRequest
    ): Call<ResponseBody<PublisherUploadCartoonToUserFileServerData>>

    /**
     * Sends an image check request and reads the answer as UserCheckAdultImageData.
     */
    @Multipart
    @POST("index.php?api=Article&method=userCheckAdultImage")
    fun userCheckAdultImage(
            @Part token: MultipartBody.Part,
            @Part("data") data: UserCheckAdultImageRequest
    ): Call<ResponseBody<UserCheckAdultImageData>>

    /**
     * Filed under the Users api rather than Article, and returns the uploaded file data as
     * UploadfileData.
     */
    @Multipart
    @POST("index.php?api=Users&method=userUploadAssetImage")
    fun userUploadAssetImage(
            @Part token: MultipartBody.Part,
            @Part("data") data: UploadImageRequest
    ): Call<ResponseBody<UploadfileData>>

    /**
     * The payload is typed Any, so callers get whatever the converter produces and cannot rely on
     * a field layout.
     */
    @Multipart
    @POST("index.php?api=Users&method=userEditProfilePicture")
    fun userEditProfilePicture(
            @Part token: MultipartBody.Part,
            @Part("data") data: UserEditProfilePictureRequest
    ): Call<ResponseBody<Any>>

    /**
     * The cover picture of the user's publisher page, sent as userEditProfilePicture sends the
     * profile picture.
     */
    @Multipart
    @POST("index.php?api=Users&method=userEditProfileCoverPicture")
    fun userEditProfileCoverPicture(
            @Part token: MultipartBody.Part,
            @Part("data") data: UserEditProfilePictureRequest
    ): Call<ResponseBody<Any>>

    /**
     * userToken is nullable, and Retrofit skips a null part, so the form may carry only token and
     * data.
     */
    @Multipart
    @POST("index.php?api=Article&method=publisherCreateArticle")
    fun publisherCreateArticle(
            @Part token: MultipartBody.Part,
            @Part userToken: MultipartBody.Part?,
            @Part("data") data: CreateArticleRequest
    ): Call<ResponseBody<PublisherCreateArticleData>>

    /**
     * Mirrors publisherCreateArticle, including the optional userToken part, but returns an
     * untyped payload.
     */
    @Multipart
    @POST("index.php?api=Article&method=publisherEditArticle")
    fun publisherEditArticle(
            @Part token: MultipartBody.Part,
            @Part userToken: MultipartBody.Part?,
            @Part("data") data: EditArticleRequest
    ): Call<ResponseBody<Any>>

    /**
     * Returns PublisherCreateChapterData, which holds the server's reply for the new chapter.
     */
    @Multipart
    @POST("index.php?api=Article&method=publisherCreateChapter")
    fun publisherCreateChapter(
            @Part token: MultipartBody.Part,
            @Part("data") data: PublisherCreateChapterRequest
    ): Call<ResponseBody<PublisherCreateChapterData>>

    /**
     * Declares Void as the payload type, so callers read only the wrapper's own fields.
     */
    @Multipart
    @POST("index.php?api=Article&method=publisherEditChapter")
    fun publisherEditChapter(
            @Part token: MultipartBody.Part,
            @Part("data") data: PublisherEditChapterRequest
    ): Call<ResponseBody<Void>>

    /**
     * Goes to the RemoteUsers api, unlike the other user calls, and returns an untyped payload.
     */
    @Multipart
    @POST("index.php?api=RemoteUsers&method=userRemoteAddImgIdentificationCard")
    fun userRemoteAddImgIdentificationCard(
            @Part token: MultipartBody.Part,
            @Part("data") data: UserRemoteAddImgIdentificationCardRequest
    ): Call<ResponseBody<Any>>

    /**
     * Here the token itself is nullable, and a null token part is left out of the form.
     */
    @Multipart
    @POST("index.php?api=MyList&method=userCreateList")
    fun userCreateList(
            @Part token: MultipartBody.Part?,
            @Part("data") data: UserCreateListRequest
    ): Call<ResponseBody<UserCreateListData>>

    /**
     * Also accepts a null token, and expects a Boolean payload as the result of the edit.
     */
    @Multipart
    @POST("index.php?api=MyList&method=userEditList")
    fun userEditList(
            @Part token: MultipartBody.Part?,
            @Part("data") data: UserEditListRequest
    ): Call<ResponseBody<Boolean>>
}
