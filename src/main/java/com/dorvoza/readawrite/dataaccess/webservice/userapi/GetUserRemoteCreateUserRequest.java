/*
 * Request object for creating a user, filled once by the constructor and read back through
 * getters. It carries names, gender, email, display name, an agreement flag, a line_access_token
 * and a secure_key.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class GetUserRemoteCreateUserRequest extends BaseRequest {

    int accept_agreement;
    String display_name;
    String email;
    String firstname;
    int gender;
    String lastname;
    String password;
    String username;
    String line_access_token;
    String secure_key;

    /**
     * The parameters come in a different order from the field declarations, and several are
     * adjacent Strings. A swapped firstname and lastname, or email and display_name, still
     * compiles, so check the order at each call site.
     */
    public GetUserRemoteCreateUserRequest(String line_access_token, String firstname, String lastname, int gender, String email, String display_name, int accept_agreement, String secure_key) {
        this.line_access_token = line_access_token;
        this.firstname = firstname;
        this.lastname = lastname;
        this.gender = gender;
        this.email = email;
        this.display_name = display_name;
        this.accept_agreement = accept_agreement;
        this.secure_key = secure_key;
    }

    public int getAccept_agreement() {
        return accept_agreement;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getGender() {
        return gender;
    }

    public String getLastname() {
        return lastname;
    }

    public String getLine_access_token() {
        return line_access_token;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }
}
