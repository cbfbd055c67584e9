/*
 * Receives one String result, or a failure with a type, message and throwable.
 */
package app.article;

public interface StringCallback {

    void onResult(String result0);

    void onFailure(int type, String str, Throwable th);

}
