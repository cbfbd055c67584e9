package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Holds the application context and this install's device id: a random UUID made on first use
 * and kept in the private preferences file "device_id". The application hands its context in
 * through {@link #initialize(Context)} when it starts.
 */
public final class DeviceId {
    public static final DeviceId instance = new DeviceId();

    private static final String PREFERENCES = "device_id";
    private static final String KEY_UUID = "uuid";

    private volatile Context context;
    private volatile UUID uuid;

    private DeviceId() {
    }

    public static DeviceId getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        getUuid();
    }

    public Context getContext() {
        return context;
    }

    public synchronized UUID getUuid() {
        if (uuid == null) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String stored = preferences.getString(KEY_UUID, null);
            if (stored == null) {
                stored = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_UUID, stored).apply();
            }
            uuid = UUID.fromString(stored);
        }
        return uuid;
    }

    public String getDeviceId() {
        return getUuid().toString();
    }

    public String getId() {
        return getDeviceId();
    }

    public String get() {
        return getDeviceId();
    }

    public String getClientId() {
        return getDeviceId();
    }

    /**
     * The device UUID as sent to the server: the SHA-256 of its text, in lowercase hex, so the
     * UUID itself never leaves the device.
     */
    public String getEncDeviceUUID() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(getDeviceId().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
