// Stand-in for the LINE SDK's com.linecorp.linesdk.LineApiResponse (the SDK is not served by any
// registry here).
package com.linecorp.linesdk;

/** The answer of a LINE API call: data on success, none otherwise. */
public final class LineApiResponse<T> {
    private final T responseData;

    private LineApiResponse(T responseData) {
        this.responseData = responseData;
    }

    /** The answer when nobody is signed in with LINE: no data. */
    public static <T> LineApiResponse<T> createAsNotSignedIn() {
        return new LineApiResponse<>(null);
    }

    public T getResponseData() {
        return responseData;
    }
}
