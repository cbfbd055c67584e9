/*
 * Immutable record of the user's answer to an update prompt, stored so the same minimum version
 * does not prompt again.
 */
package com.dorvoza.readawrite.business.setting;

public class UpdateAppUserAction {
    public final float minAppVersion;
    public final float userAppVersion;
    public final boolean isUpdateClicked;

    public UpdateAppUserAction(float minAppVersion, float userAppVersion, boolean isUpdateClicked) {
        this.minAppVersion = minAppVersion;
        this.userAppVersion = userAppVersion;
        this.isUpdateClicked = isUpdateClicked;
    }
}
