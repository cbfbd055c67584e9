/*
 * Builds a NotificationChannel from an ID, a display name and an importance level, passing them
 * through unchanged.
 */
package app.dialog;

import android.app.NotificationChannel;

/**
 * Creates notification channels.
 */
public final class NotificationChannelFactory {

    public static NotificationChannel createChannel(final String channelId, final CharSequence channelName, final int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
