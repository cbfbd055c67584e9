package com.dorvoza.readawrite.dataaccess.webservice.userapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

/**
 * The data part of a profile picture upload (UploadAPI.userEditProfilePicture): the user's token;
 * the image travels as its own part.
 */
public class UserEditProfilePictureRequest extends BaseRequest {
    String token;

    public UserEditProfilePictureRequest(String token) {
        this.token = token;
    }
}
