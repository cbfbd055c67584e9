package app.utils;

/**
 * Another name the callers use for {@link DeviceId}, the holder of the application context.
 */
public final class AppContextHolder {
    public static final DeviceId instance = DeviceId.instance;

    private AppContextHolder() {
    }

    public static DeviceId getInstance() {
        return DeviceId.getInstance();
    }

    public static DeviceId get() {
        return DeviceId.getInstance();
    }
}
