/*
 * Holds one notification setting's text and a stored int value, and reads that value as a switch
 * state: 1 is off, 2 is on, and 3 is on with FCM as well.
 */
package com.dorvoza.readawrite.business.setting.model;

public class SettingNotification {
    public static final int TURN_OFF = 1;
    public static final int TURN_ON = 2;
    public static final int TURN_ON_PLUS_FCM = 3;

    public final String type;
    public final String title;
    public final String description;
    public final int value;

    public SettingNotification(String type, String title, String description, int value) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.value = value;
    }

    /**
     * Both on values count here, so a value outside 1 to 3, such as 0, reads as neither on nor
     * off.
     */
    public boolean isTurnOn() {
        return this.value == TURN_ON ||this.value == TURN_ON_PLUS_FCM;
    }

    public boolean isTurnOff() {
        return this.value == TURN_OFF;
    }

    public boolean isFcmEnabled() {
        return this.value ==TURN_ON_PLUS_FCM;
    }
}
