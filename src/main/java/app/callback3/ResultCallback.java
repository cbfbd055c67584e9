/*
 * Delivers an asynchronous result of type T, or an error code, message and cause.
 */
package app.callback3;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(int errorCode, String errorMessage, Throwable throwable);
}
