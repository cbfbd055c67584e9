package version;

public final class VersionUtils {

    private VersionUtils() {
    }

    /** A version given as its code is already the number the checks compare. */
    public static int toVersionNumber(int code) {
        return code;
    }
}
