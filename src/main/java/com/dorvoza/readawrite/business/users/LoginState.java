/*
 * Names the four sign-in stages, two of them in progress.
 */
package com.dorvoza.readawrite.business.users;

public enum LoginState {
    LOGGED_OUT,
    LOGGING_IN,
    LOGGED_IN,
    LOGGING_OUT
}
